/*
 * Copies the activation reply's fields into an ActivateResult, including the notice that
 * UserMessageCenterView later shows. Every field is read with optString or optInt, so a missing
 * key yields an empty string or 0 rather than an exception; a min_amount of 0 can therefore mean
 * the key was absent.
 */
package mobi.zendanix.sdk.game.object.parser;

import mobi.zendanix.sdk.game.object.ActivateResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateResultParser implements JsonParser<ActivateResult> {

	@Override
	public ActivateResult parse(JSONObject json) throws JSONException {
		ActivateResult result = new ActivateResult();
		result.setLoginUrl(json.optString("login_url"));
		result.setRegisterUrl(json.optString("register_url"));
		result.setPayways(json.optString("payways"));
		result.setNew_unionpay_time(json.optString("new_unionpay_time"));
		result.setOld_unionpay_time(json.optString("old_unionpay_time"));
		result.setWechatAccount(json.optString("wechat_account"));
		result.setGameName(json.optString("game_name"));
		result.setNotice(json.optString("notice"));
		result.setDescription(json.optString("description"));
		result.setAlipayWapUrl(json.optString("alipay_wap_url"));
		result.setMinAount(json.optInt("min_amount"));
		result.setVerifyCodePattern1(json.optString("verify_code_pattern1"));
		result.setVerifyCodePattern2(json.optString("verify_code_pattern2"));
		return result;
	}
}
