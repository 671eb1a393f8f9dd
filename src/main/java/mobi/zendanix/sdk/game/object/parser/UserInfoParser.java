/*
 * Builds a UserInfo from a reply; all four keys use getString, so any missing one throws and
 * HttpRequest turns that into a parse-error failure.
 */
package mobi.zendanix.sdk.game.object.parser;

import mobi.zendanix.sdk.game.object.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser implements JsonParser<UserInfo> {

	@Override
	public UserInfo parse(JSONObject json) throws JSONException {
		UserInfo userInfo = new UserInfo();
		userInfo.setLoginAccount(json.getString("login_account"));
		userInfo.setSessionId(json.getString("session_id"));
		userInfo.setTimeStamp(json.getString("timestamp"));
		userInfo.setVerify(json.getString("verify"));
		return userInfo;
	}
}
