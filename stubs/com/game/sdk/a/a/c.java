// Stand-in for HuoSDK (not served by any registry): the account store, kept in memory.
package com.game.sdk.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class c {
	private static c instance;
	private final Map<String, String> accounts = new HashMap<String, String>();

	public static c a(Context context) {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Whether the account is stored. */
	public boolean a(String name) {
		return accounts.containsKey(name);
	}

	/** Stores the account with its password. */
	public void a(String name, String password) {
		accounts.put(name, password);
	}

	/** Removes the account. */
	public void b(String name) {
		accounts.remove(name);
	}

	/** The stored password of the account, or null. */
	public String c(String name) {
		return accounts.get(name);
	}
}
