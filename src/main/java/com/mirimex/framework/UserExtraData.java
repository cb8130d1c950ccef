/*
 * Carries one snapshot of a player's role and server state as a mutable bean whose fields start
 * empty (null strings, zero numbers) until setters fill them; DxDefault.submitExtraData passes
 * such an object on to the default plugin. The dataType field tags which kind of event the
 * snapshot describes, using the TYPE_ codes, and toString renders every field for logging.
 */
package com.mirimex.framework;

public class UserExtraData {

	/**
	 * The type codes are plain ints, and setDataType does not check a value against them, so any
	 * int is stored as given.
	 */
	public static final int TYPE_CREATE_ROLE = 2;
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ENTER_GAME = 1;
	public static final int TYPE_EXIT_GAME = 4;
	public static final int TYPE_LEVEL_UP = 3;

	/**
	 * Starts at TYPE_DEFAULT (0), so a snapshot submitted without calling setDataType carries that
	 * code.
	 */
	private int dataType = TYPE_DEFAULT;
	private String serverId = null;
	private String serverName = null;
	private String roleId = null;
	private String roleName = null;
	private int roleLevel = 0;
	private int roleVip = 0;
	private String rolePartyId = null;
	private String rolePartyName = null;
	/**
	 * Being a float, toString prints it with a decimal part, so 0 prints as 0.0.
	 */
	private float roleBalance = 0;

	public int getDataType() {
		return dataType;
	}

	public float getRoleBalance() {
		return roleBalance;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRolePartyId() {
		return rolePartyId;
	}

	public String getRolePartyName() {
		return rolePartyName;
	}

	public int getRoleVip() {
		return roleVip;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setRoleBalance(float roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolePartyId(String rolePartyId) {
		this.rolePartyId = rolePartyId;
	}

	public void setRolePartyName(String rolePartyName) {
		this.rolePartyName = rolePartyName;
	}

	public void setRoleVip(int roleVip) {
		this.roleVip = roleVip;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	@Override
	public String toString() {
		// Builds a brace-delimited key:value list in field order, with a field that was never set
		// printing as null or 0, so a fresh object yields
		// {dataType:0,serverId:null,...,roleBalance:0.0}.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{dataType:").append(this.dataType);
		stringBuilder.append(",serverId:").append(this.serverId);
		stringBuilder.append(",serverName:").append(this.serverName);
		stringBuilder.append(",roleId:").append(this.roleId);
		stringBuilder.append(",roleName:").append(this.roleName);
		stringBuilder.append(",roleLevel:").append(this.roleLevel);
		stringBuilder.append(",roleVip:").append(this.roleVip);
		stringBuilder.append(",rolePartyId:").append(this.rolePartyId);
		stringBuilder.append(",rolePartyName:").append(this.rolePartyName);
		stringBuilder.append(",roleBalance:").append(this.roleBalance)
				.append("}");
		return stringBuilder.toString();
	}

}
