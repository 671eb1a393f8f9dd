/*
 * Keys FloatBoxMenuView sends to pick a screen; the forum and game area types also carry a URL,
 * and the rest need a logged-in user.
 */
package mobi.zendanix.sdk.game;

/**
 * Values of SMContainerActivity's "intent_type" extra.
 */
public class IntentTypes {
	public static final String TYPE_USER_CENTER = "user_center";
	public static final String TYPE_ACCOUNT_SECURITY = "account_security";
	public static final String TYPE_CONSUME_RECORD = "consume_record";
	public static final String TYPE_MESSAGE_CENTER = "message_center";
	public static final String TYPE_CLIENT_CENTER = "client_center";
	public static final String TYPE_GAME_FORUM = "game_forum";
	public static final String TYPE_GAME_AREA = "game_area";
}
