/*
 * Callback for how the login that initSDK starts ends.
 */
package mobi.zendanix.sdk.game;

import mobi.zendanix.sdk.game.object.UserInfo;

public interface GameSDKLoginListener {

	public void onLoginSucess(UserInfo userInfo);

	public void onLoginCancelled();
}
