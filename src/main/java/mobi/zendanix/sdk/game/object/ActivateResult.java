/*
 * Carries the values of an activation result in plain fields, with getters and setters that store
 * and return them without checks or conversion. Every field is a String except minAount, an int,
 * so unset fields read as null or 0.
 */
package mobi.zendanix.sdk.game.object;

public class ActivateResult {
	private String loginUrl;
	private String registerUrl;
	private String payways;
	
	/**
	 * Both times and the WeChat account are kept as raw Strings; nothing here parses them.
	 */
	private String new_unionpay_time;
	private String old_unionpay_time;
	private String wechatAccount;
	
	
	public String getWechatAccount() {
		return wechatAccount;
	}

	public void setWechatAccount(String wechatAccount) {
		this.wechatAccount = wechatAccount;
	}

	public String getOld_unionpay_time() {
		return old_unionpay_time;
	}

	public void setOld_unionpay_time(String old_unionpay_time) {
		this.old_unionpay_time = old_unionpay_time;
	}

	public String getNew_unionpay_time() {
		return new_unionpay_time;
	}

	public void setNew_unionpay_time(String new_unionpay_time) {
		this.new_unionpay_time = new_unionpay_time;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String getRegisterUrl() {
		return registerUrl;
	}

	public void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}

	public String getPayways() {
		return payways;
	}

	public void setPayways(String payways) {
		this.payways = payways;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAlipayWapUrl() {
		return alipayWapUrl;
	}

	public void setAlipayWapUrl(String alipayWapUrl) {
		this.alipayWapUrl = alipayWapUrl;
	}

	public int getMinAount() {
		return minAount;
	}

	public void setMinAount(int minAount) {
		this.minAount = minAount;
	}

	/**
	 * These fields come after their accessors, which Java allows for fields, so the order has no
	 * effect.
	 */
	private String gameName;
	private String notice;
	private String description;

	private String alipayWapUrl;
	private int minAount;

	/**
	 * The patterns are stored as text only; no matching or compiling happens in this class.
	 */
	private String verifyCodePattern1;
	private String verifyCodePattern2;

	public String getVerifyCodePattern1() {
		return verifyCodePattern1;
	}

	public void setVerifyCodePattern1(String verifyCodePattern1) {
		this.verifyCodePattern1 = verifyCodePattern1;
	}

	public String getVerifyCodePattern2() {
		return verifyCodePattern2;
	}

	public void setVerifyCodePattern2(String verifyCodePattern2) {
		this.verifyCodePattern2 = verifyCodePattern2;
	}

	@Override
	public String toString() {
		// Prints only loginUrl, registerUrl, payways, alipayWapUrl and minAount, the last under
		// the label minAmount and quoted, e.g. minAmount='0' when unset; the other eight fields
		// never appear in its output.
		return "ActivateResult{" + "loginUrl='" + loginUrl + '\''
				+ ", registerUrl='" + registerUrl + '\'' + ", payways='"
				+ payways + '\'' + ", alipayWapUrl='" + alipayWapUrl + '\''
				+ ", minAmount='" + minAount + '\'' + '}';
	}
}
