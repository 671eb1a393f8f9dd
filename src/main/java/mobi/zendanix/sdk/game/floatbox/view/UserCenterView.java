/*
 * Builds a user center screen with an avatar, the login account name, a scrolling list of six menu
 * entries and a logout button at the bottom. Clicking an entry hides the screen held in lastView,
 * builds the matching sub-view once, adds it over the Activity content and shows it. Every
 * sub-view returns here through one shared back listener. Four entries need the SDK to report a
 * logged-in user. Forum and about share one web view. The context must be an Activity, since it is
 * cast for addContentView and finish.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mobi.zendanix.sdk.components.button.Orange1Button;
import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.DebugSetting;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.MetricUtilMain;

/**
 * Acts as the single click listener for all seven clickable children, and onClick tells them apart
 * by reference.
 */
public class UserCenterView extends FloatBaseView implements OnClickListener {

	private UserCenterMenuItem consumeMenuView;// 消费明细菜单项
	private UserCenterMenuItem accountMenuView;// 账户安全菜单项
	private UserCenterMenuItem clientCenterMenuView;// 客户中心菜单项
	private UserCenterMenuItem messageCenterMenuView;// 消息中心菜单项
	private UserCenterMenuItem gamesForumMenuView;// 游戏论坛菜单项
	private UserCenterMenuItem aboutUsMenuView;// 关于我们菜单项

	private Button btnLogout;// 注销帐号按钮

	private UserRecordsView mUserRecordsView;// 用户消费记录界面
	private AccountSecurityView mAccountSecurityView;// 账号安全界面
	private ClientCenterView mClientCenterView;// 客户中心界面
	private UserMessageCenterView mUserMessageCenterView;// 消息中心界面
	private NormalWebView mNormalWebView;// 普通网页界面

	/**
	 * The screen now on top, either this view or one sub-view; onClick hides it before showing
	 * another, and the back listener hides it to come back here.
	 */
	private View lastView;

	/**
	 * Set only by the UserInfo constructor before init runs; otherwise init fills it from GameSDK,
	 * so it stays null if nobody is logged in at creation.
	 */
	private UserInfo userInfo;

	public UserCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public UserCenterView(Context context, String tittle) {
		super(context, tittle);

		init(context);
	}

	public UserCenterView(Context context) {
		super(context);

		init(context);
	}

	/**
	 * Assigns userInfo before init, so the passed account rather than the SDK's current one is
	 * shown and later handed to the records view.
	 */
	public UserCenterView(Context context, UserInfo userInfo) {
		super(context);
		this.userInfo = userInfo;
		init(context);
	}

	public void init(Context context) {

		// 5 dp in pixels; spacing and margins are multiples of it, e.g. pading_5 * 4 gives 20 dp
		// and pading_5 * 2 gives 10 dp.
		int pading_5 = MetricUtilMain.getDip(context, 5);

		ImageView userImg = new ImageView(context);
		LinearLayout.LayoutParams userImgLp = new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 100),
				MetricUtilMain.getDip(context, 100));
		userImgLp.gravity = Gravity.CENTER_HORIZONTAL;// 用户图片居中显示
		userImg.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("sm_Avatar.png"));
		userImg.setLayoutParams(userImgLp);
		this.addView(userImg);

		TextView userNameTxt = new TextView(context);
		LinearLayout.LayoutParams userNameTxtLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		userNameTxt.setLayoutParams(userNameTxtLp);
		// The constructors without user info take the account signed in, if any.
		if (userInfo == null) {
			userInfo = GameSDK.getInstance().getUserInfo();
		}
		if (userInfo != null) {
			// With no user the name text stays empty, but the view is still added, so the child
			// order stays avatar, name, scroll area.
			userNameTxt.setText(userInfo.getLoginAccount());
		}
		userNameTxt.setTextColor(Color.BLACK);
		this.addView(userNameTxt);

		ScrollView mScrollView = new ScrollView(context);
		LinearLayout.LayoutParams mScrollViewLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(mScrollViewLp);
		// Stretches operationsLayout to at least the scroll view's height, which lets the
		// bottom-gravity layout added last push the logout button toward the bottom when the menu
		// is short.
		mScrollView.setFillViewport(true);
		this.addView(mScrollView);

		LinearLayout operationsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams operationsLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		operationsLayout.setLayoutParams(operationsLayoutLp);
		operationsLayout.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(operationsLayout);

		consumeMenuView = new UserCenterMenuItem(context, "消费明细",
				"sm_Mall.png", 1);// 图标：购物

		System.out.println(consumeMenuView.getParent());

		operationsLayout.addView(consumeMenuView);
		consumeMenuView.setOnClickListener(this);

		// The account and forum entries pass pading_5 * 4 (20 dp) as the last argument where the
		// other four pass 1.
		accountMenuView = new UserCenterMenuItem(context, "账户安全",
				"sm_Safety.png", pading_5 * 4);// 图标：安全
		operationsLayout.addView(accountMenuView);
		accountMenuView.setOnClickListener(this);

		clientCenterMenuView = new UserCenterMenuItem(context, "客户中心",
				"sm_Account.png", 1);// 图标：帐号
		operationsLayout.addView(clientCenterMenuView);
		clientCenterMenuView.setOnClickListener(this);

		messageCenterMenuView = new UserCenterMenuItem(context, "消息中心",
				"sm_E-mail.png", 1);// 图标：邮件
		operationsLayout.addView(messageCenterMenuView);
		messageCenterMenuView.setOnClickListener(this);

		gamesForumMenuView = new UserCenterMenuItem(context, "游戏论坛",
				"sm_Chat.png", pading_5 * 4);// 图标：聊天
		operationsLayout.addView(gamesForumMenuView);
		gamesForumMenuView.setOnClickListener(this);

		aboutUsMenuView = new UserCenterMenuItem(context, "关于我们",
				"sm_Question.png", 1);// 图标：问号
		operationsLayout.addView(aboutUsMenuView);
		aboutUsMenuView.setOnClickListener(this);

		LinearLayout bottomLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bottomLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bottomLayoutLp.gravity = Gravity.BOTTOM;
		bottomLayout.setLayoutParams(bottomLayoutLp);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		bottomLayout.setGravity(Gravity.BOTTOM);
		operationsLayout.addView(bottomLayout);

		btnLogout = new Orange1Button(context);
		btnLogout.setText("注销帐号");
		LinearLayout.LayoutParams btnLogoutLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 45));
		btnLogoutLp.setMargins(pading_5 * 2, pading_5, pading_5 * 2, pading_5);
		btnLogout.setLayoutParams(btnLogoutLp);
		btnLogout.setOnClickListener(this);
		bottomLayout.addView(btnLogout);

		// Starts with the center itself as the current screen, so the first click that opens a
		// sub-view hides the center.
		lastView = this;
	}

	/**
	 * Shared by every sub-view: hides the one in lastView and shows the center again, which
	 * becomes lastView.
	 */
	private OnBackButtonClickListener mOnBackButtonClickListener = new OnBackButtonClickListener() {

		@Override
		public void onBackButtonClicked() {
			// When lastView is already the center, this hides and reshows it in one step, leaving
			// it visible.
			lastView.setVisibility(View.GONE);
			setVisibility(View.VISIBLE);
			lastView = UserCenterView.this;
		}
	};

	/**
	 * The code reaches the account security screen only after that screen has been opened once;
	 * before that it is dropped.
	 */
	public void setBindPhoneVerifyCode(String code) {
		if (mAccountSecurityView != null) {
			mAccountSecurityView.setBindPhoneVerifyCode(code);
		}
	}

	@Override
	public void onClick(View v) {
		// Full-screen parameters, used only on the click that first adds a sub-view to the
		// Activity.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Logout leaves the current screen visible because the dialog may be cancelled, and so
		// does an entry that needs a login while nobody is logged in.
		if (v != btnLogout && lastView != null && (GameSDK.getInstance().getUserInfo() != null
				|| v == gamesForumMenuView || v == aboutUsMenuView)) {
			lastView.setVisibility(View.GONE);
		}

		// The cancel handler is empty, so cancelling only closes the dialog and the current screen
		// stays as it was.
		if (v == btnLogout) {
			new AlertDialog.Builder(getContext())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("注销帐号")
					.setMessage("确定要注销帐号?")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								// Confirming finishes the hosting Activity first and then calls
								// the game's logout listener, which is skipped when none is
								// registered.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									((Activity) getContext()).finish();
									if (GameSDK.getInstance()
											.getGameSDKLogoutListener() != null) {
										GameSDK.getInstance()
												.getGameSDKLogoutListener()
												.onGameSDKLogout();
									}
								}
							}).show();
		} else if (v == consumeMenuView) {
			// Login is checked against the SDK's current user, but the records view is given the
			// userInfo field captured when this center was built.
			if (GameSDK.getInstance().getUserInfo() == null) {
				GameSDK.getInstance().makeToast("您还未登录910帐号,请先登录.");
			} else {
				// Each sub-view is built, wired to the shared back listener and added over the
				// Activity content once; later clicks only make it visible again.
				if (mUserRecordsView == null) {
					mUserRecordsView = new UserRecordsView(getContext(), "消费记录",
							userInfo);
					mUserRecordsView
							.setOnBackButtonClickListener(mOnBackButtonClickListener);
					((Activity) getContext()).addContentView(mUserRecordsView,
							lp);
				}
				mUserRecordsView.setVisibility(View.VISIBLE);
				lastView = mUserRecordsView;
			}
		} else if (v == accountMenuView) {// 账户安全
			DebugSetting.toLog("to accountMenuView");
			if (GameSDK.getInstance().getUserInfo() == null) {
				GameSDK.getInstance().makeToast("您还未登录910帐号,请先登录.");
			} else {
				if (mAccountSecurityView == null) {
					mAccountSecurityView = new AccountSecurityView(
							getContext(), "帐号安全");
					mAccountSecurityView
							.setOnBackButtonClickListener(mOnBackButtonClickListener);
					((Activity) getContext()).addContentView(
							mAccountSecurityView, lp);
				}
				mAccountSecurityView.setVisibility(View.VISIBLE);
				lastView = mAccountSecurityView;
			}
		} else if (v == clientCenterMenuView) {// 客户中心
			if (GameSDK.getInstance().getUserInfo() == null) {
				GameSDK.getInstance().makeToast("您还未登录910帐号,请先登录.");
			} else {
				if (mClientCenterView == null) {
					mClientCenterView = new ClientCenterView(getContext(),
							"客户中心");
					mClientCenterView
							.setOnBackButtonClickListener(mOnBackButtonClickListener);
					((Activity) getContext()).addContentView(mClientCenterView,
							lp);
				}
				mClientCenterView.setVisibility(View.VISIBLE);
				lastView = mClientCenterView;
			}
		} else if (v == messageCenterMenuView) {// 消息中心
			if (GameSDK.getInstance().getUserInfo() == null) {
				GameSDK.getInstance().makeToast("您还未登录910帐号,请先登录.");
			} else {
				if (mUserMessageCenterView == null) {
					mUserMessageCenterView = new UserMessageCenterView(
							getContext(), "消息中心");
					mUserMessageCenterView
							.setOnBackButtonClickListener(mOnBackButtonClickListener);
					((Activity) getContext()).addContentView(
							mUserMessageCenterView, lp);
				}
				mUserMessageCenterView.setVisibility(View.VISIBLE);
				lastView = mUserMessageCenterView;
			}
		} else if (v == gamesForumMenuView) {// 游戏论坛
			// Whichever of forum or about is opened first creates the shared web view; both
			// branches reset the title and reload their URL on every click, so it shows the last
			// entry chosen.
			if (mNormalWebView == null) {
				mNormalWebView = new NormalWebView(getContext(), "游戏论坛");
				mNormalWebView
						.setOnBackButtonClickListener(mOnBackButtonClickListener);
				((Activity) getContext()).addContentView(mNormalWebView, lp);
			}
			mNormalWebView.setTittle("游戏论坛");
			mNormalWebView.webView.loadUrl(Constants.GAMES_BBS_URL);
			mNormalWebView.setVisibility(View.VISIBLE);
			lastView = mNormalWebView;
		} else if (v == aboutUsMenuView) {// 关于我们
			if (mNormalWebView == null) {
				mNormalWebView = new NormalWebView(getContext(), "关于我们");
				mNormalWebView
						.setOnBackButtonClickListener(mOnBackButtonClickListener);
				((Activity) getContext()).addContentView(mNormalWebView, lp);
			}
			mNormalWebView.setTittle("关于我们");
			mNormalWebView.webView.loadUrl(Constants.ABOUT_UP_URL);
			mNormalWebView.setVisibility(View.VISIBLE);
			lastView = mNormalWebView;
		}
	}
}
