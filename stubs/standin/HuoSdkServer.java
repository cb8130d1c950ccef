// Stand-in for the HuoSDK server (a game server, not rebuilt): answers in process, at the URLs of
// com.game.sdk.http.a, the third-party login, the order and the order query. Orders are not paid
// through it (this build pays through YSDK), and an order query answers paid only after a test's
// own call to setPaid(true).
package standin;

import com.game.sdk.http.a;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class HuoSdkServer {
	private static HuoSdkServer instance;
	private static boolean paid = false;
	private final Gson gson = new Gson();

	public static HuoSdkServer getInstance() {
		if (instance == null) {
			instance = new HuoSdkServer();
		}
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** The reply to a POST of json to url, or null for an unknown url. */
	public String handle(String url, String json) {
		JsonObject request = gson.fromJson(json, JsonObject.class);
		if (a.t().equals(url)) {
			return login(request);
		}
		if (a.u().equals(url)) {
			JsonObject data = new JsonObject();
			data.addProperty("status", "2");
			data.addProperty("hd_order_id", UUID.randomUUID().toString().replace("-", ""));
			return reply(200, "ok", data);
		}
		if (a.v().equals(url)) {
			JsonObject data = new JsonObject();
			data.addProperty("status", paid ? "1" : "0");
			return reply(200, "ok", data);
		}
		return null;
	}

	private String login(JsonObject request) {
		String openid = text(request, "openid");
		if (openid.isEmpty()) {
			return reply(400, "openid is empty", null);
		}
		String username = text(request, "userfrom") + "_" + openid;
		JsonObject data = new JsonObject();
		data.addProperty("mem_id", "mem_" + username);
		data.addProperty("username", username);
		data.addProperty("password", "");
		data.addProperty("cp_user_token", UUID.randomUUID().toString().replace("-", ""));
		for (String key : new String[] { "nickname", "head_img", "sex", "city", "province", "country", "year" }) {
			data.addProperty(key, text(request, key));
		}
		return reply(200, "ok", data);
	}

	private static String text(JsonObject request, String key) {
		JsonElement value = request.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private String reply(int code, String msg, JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		if (data != null) {
			reply.add("data", data);
		}
		return gson.toJson(reply);
	}
}
