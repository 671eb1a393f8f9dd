/*
 * Stand-in for the analytics SDK's game user record.
 */
package com.tencent.stat;

public class StatGameUser {

	private String account;
	private String level;
	private String worldName;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setWorldName(String worldName) {
		this.worldName = worldName;
	}

	@Override
	public String toString() {
		return "StatGameUser{account=" + account + ", level=" + level + ", worldName=" + worldName + "}";
	}
}
