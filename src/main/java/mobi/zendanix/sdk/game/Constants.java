/*
 * Holds the SDK's fixed settings: a log tag, version numbers, service addresses, key names, a
 * contact number and username prefixes, all static so callers read them without an instance.
 */
package mobi.zendanix.sdk.game;

public class Constants {
	
	public static final String TAG = "GameSDK";
	public static final int GAME_SDK_VERSION=1;//游戏SDK版本 
	public static final String SERVER_MOBILE_URL="http://www.gameportal.example/service/mobile/";
		/**
		 * The %s is a String.format-style slot, so this value must be formatted before it is a
		 * usable address.
		 */
		public static final String SERVER_URL="http://www.sdkapi.example/api/v1/%s";
	public static final String PASSWORD = "password"; 
	public static final String DEVICE_ID = "device_id"; 
	public static final String LOGIN_ACCOUNT = "login_account";
	public static final String ZENDANIX_PHONE="10650000000001"; // 联系电话
	public static final String SDK_VERSION_NAME="1.9";
	public static final int SDK_PLATFORM=4;//SDK支持平台
	public static final String MANUALPAYPAGE="http://www.gameportal.example/service/bank";
	public static final String HOMEPAGE="http://m.gameportal.example";  //手机主页网址
	public static final String[] REGISTER_PREFIX={"","zjs","jhlt","fytx","mh","ydzs","ygzg","xlqy"}; // 注册用户名前缀
	
    /**
     * These fields are not final, unlike those above, so any code can reassign them at runtime.
     */
    public static String paymentUrl="http://203.0.113.10:8085";
    public static String paymentUrl_test="http://203.0.113.10:8083";
    
    public static String GAMES_BBS_URL="http://bbs.gameportal.example";
    public static String GAMES_PRIVATE_AREA_URL="http://m.gameportal.example";
    public static String ABOUT_UP_URL="http://www.gameportal.example/service/mobile/aboutus"; //公司关于我们
	
}
