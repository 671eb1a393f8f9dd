/*
 * Reads the verify and modify reply: result is required, while a missing message or email becomes
 * an empty string. HttpRequest calls this only once result equals 1.
 */
package mobi.zendanix.sdk.game.object.parser;

import mobi.zendanix.sdk.game.object.VerifyAndModifyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAndModifyResultParser implements JsonParser<VerifyAndModifyResult> {

	@Override
	public VerifyAndModifyResult parse(JSONObject json) throws JSONException {
		VerifyAndModifyResult result = new VerifyAndModifyResult();
		result.setResult(json.getInt("result"));
		result.setMessage(json.optString("message"));
		result.setEmail(json.optString("email"));
		return result;
	}
}
