/*
 * Result of GameSDK.register: the new UserInfo or the server's error.
 */
package mobi.zendanix.sdk.game.callback;

import mobi.zendanix.sdk.game.object.UserInfo;

public interface RegisterCallback {

	public void onRegisterSuccess(UserInfo userInfo);

	public void onFailure(int errorCode, String errorMessage);
}
