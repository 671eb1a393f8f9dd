/*
 * Holds the signed-in account's session, filled by UserInfoParser from four required reply fields.
 * UserRecordsView sends loginAccount and sessionId back with its request; the timestamp and verify
 * values stay as unparsed text.
 */
package mobi.zendanix.sdk.game.object;

/**
 * The account signed in, as the login or register reply gives it.
 */
public class UserInfo {
	private String loginAccount;
	private String sessionId;
	private String timeStamp;
	private String verify;

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
