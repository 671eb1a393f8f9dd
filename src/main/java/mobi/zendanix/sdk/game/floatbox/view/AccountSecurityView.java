/*
 * Shows three account actions below the inherited title bar. A tap on one swaps to a second
 * FloatBaseView, which is added straight to the hosting Activity's content and holds the form for
 * that action. Forms are created on first use and kept inside that second view; after that only
 * their visibility changes, so their state survives switching. The two panels alternate: a menu
 * tap hides this view and shows the second one, and the second one's back button reverses that.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import mobi.zendanix.sdk.game.DebugSetting;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.view.BindEMailView;
import mobi.zendanix.sdk.game.activity.view.BindPhoneNumberView;
import mobi.zendanix.sdk.game.activity.view.ModifyPasswordView;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;
import mobi.zendanix.sdk.util.MetricUtilMain;

@SuppressLint("ViewConstructor")
public class AccountSecurityView extends FloatBaseView implements View.OnClickListener {

	private UserCenterMenuItem viewModifyPassword;
	private ModifyPasswordView mModifyPasswordView;
	private UserCenterMenuItem viewBindPhoneNumber;
	private BindPhoneNumberView mBindPhoneNumberView;
	private UserCenterMenuItem viewBindMail;
	private BindEMailView mBindEMailView;
	
	/**
	 * A full-screen panel attached to the Activity, not to this view; it starts GONE and carries
	 * its own title bar, whose back button returns to the menu.
	 */
	private FloatBaseView contentView ;

	/**
	 * The form currently shown in contentView, or null before the first menu tap; it is hidden
	 * before the next form is shown, so only one form is visible at a time.
	 */
	private View lastView;

	public AccountSecurityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccountSecurityView(Context context, String tittle) {
		super(context, tittle);
		init(context);
	}

	public AccountSecurityView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * The code is dropped if the bind-phone form has not been opened yet.
	 */
	public void setBindPhoneVerifyCode(String code){
		if(mBindPhoneNumberView != null){
			mBindPhoneNumberView.setVerifyCodeEditContent(code);
		}
	}

	private void init(Context context) {
		// The bind-phone item receives margin * 4 as its last argument, while the other two items
		// receive 1.
		int margin = MetricUtilMain.getDip(context, 5);

		viewModifyPassword = new UserCenterMenuItem(context, "修改登录密码",
				"sm_Lock.png", 1);
		addView(viewModifyPassword);
		viewModifyPassword.setOnClickListener(this);
		

		viewBindPhoneNumber = new UserCenterMenuItem(context, "绑定手机号码",
				"sm_Mobile.png", margin * 4);
		addView(viewBindPhoneNumber);
		viewBindPhoneNumber.setOnClickListener(this);

		viewBindMail = new UserCenterMenuItem(context, "绑定安全邮箱",
				"sm_E-mail.png", 1);
		addView(viewBindMail);
		viewBindMail.setOnClickListener(this);

		// getContext() must be an Activity, because addContentView casts it when this panel is
		// attached at construction.
		contentView = new FloatBaseView(getContext()) ;
		contentView.setVisibility(View.GONE);
		contentView.setOnBackButtonClickListener(new OnBackButtonClickListener() {
			
			@Override
			public void onBackButtonClicked() {
				onBackButtonClickedOperations();
			}
		});
		addContentView(contentView);
	}

	private void onBackButtonClickedOperations() {
		if (contentView.getVisibility() == View.VISIBLE)
			contentView.setVisibility(View.GONE);
		if (getVisibility() == View.GONE)
			setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Example: tap the password item, press back, then tap the phone item. The last tap hides
		// the password form through lastView, creates the phone form, appends it to contentView
		// and makes it lastView.
		if (getVisibility() != View.GONE) {
			setVisibility(View.GONE);
		}
		if (contentView.getVisibility() == View.GONE) {
			contentView.setVisibility(View.VISIBLE);
		}
		// When the same item is tapped twice, its form is hidden here and then made visible again
		// in the matching else branch.
		if (lastView != null)
			lastView.setVisibility(View.GONE);
		if (v == viewModifyPassword) {
			DebugSetting.toLog("viewModifyPassword on clicked");
			if (mModifyPasswordView == null) {
				mModifyPasswordView = new ModifyPasswordView(getContext(), GameSDK.getInstance().getUserInfo());
				contentView.addView(mModifyPasswordView);
			} else {
				mModifyPasswordView.setVisibility(View.VISIBLE);
			}
			contentView.setTittle("修改密码");
			lastView = mModifyPasswordView;
		} else if (v == viewBindPhoneNumber) {
			DebugSetting.toLog("viewBindPhoneNumber on clicked");
			if (mBindPhoneNumberView == null) {
				mBindPhoneNumberView = new BindPhoneNumberView(getContext(), GameSDK.getInstance().getUserInfo());
				contentView.addView(mBindPhoneNumberView) ;
			} else {
				mBindPhoneNumberView.setVisibility(View.VISIBLE);
			}
			contentView.setTittle("绑定手机");
			lastView = mBindPhoneNumberView;
		} else if (v == viewBindMail) {
			DebugSetting.toLog("viewBindMail on clicked");
			if (mBindEMailView == null) {
				mBindEMailView = new BindEMailView(getContext() , GameSDK.getInstance().getUserInfo());
				contentView.addView(mBindEMailView) ;
			} else {
				mBindEMailView.setVisibility(View.VISIBLE);
			}
			contentView.setTittle("绑定邮箱");
			lastView = mBindEMailView;
		}
	}

	private void addContentView(View view) {
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		((Activity) getContext()).addContentView(view, lp);
	}

}
