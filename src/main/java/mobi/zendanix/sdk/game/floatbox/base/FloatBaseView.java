/*
 * Builds a full-screen vertical panel whose first child is a title bar: a back button pinned left,
 * a pay button pinned right and a centred title text laid out between them, with any later
 * children stacking beneath the bar. Click handling is split. The back button only forwards to an
 * optional OnBackButtonClickListener. The pay button forwards to its own listener and, when
 * GameSDK holds a float payment listener, also closes the hosting Activity and reports the tap to
 * that listener.
 */
package mobi.zendanix.sdk.game.floatbox.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.floatbox.button.TopBackButton;
import mobi.zendanix.sdk.game.floatbox.button.TopPayButton;
import mobi.zendanix.sdk.util.MetricUtilMain;
import mobi.zendanix.sdk.util.StringUtilMain;

@SuppressWarnings("deprecation")
public class FloatBaseView extends LinearLayout{

	/**
	 * View ids for the three title-bar children; the title's RelativeLayout rules find the buttons
	 * by these values, so the values must stay distinct within the bar.
	 */
	private int ID_TITTLE = 0x1;

	private int ID_BACKBUTTON = 0x2;
	
	private int ID_PAYBUTTON = 0x3;
	
	/**
	 * Read only once, while initTittle builds the bar; changing it later has no effect, so later
	 * titles go through setTittle.
	 */
	protected String tittle;
	
	private TextView title;
	
	protected Button backButton;
	
	protected Button payButton;
	
	private FloatBaseView.OnBackButtonClickListener onBackButtonClickListener;
	
	private FloatBaseView.OnPayButtonClickListener onPayButtonClickListener;
	
	public void setOnBackButtonClickListener(OnBackButtonClickListener listener){
		this.onBackButtonClickListener = listener ;
	}
	
	public void setOnPayButtonClickListener(OnPayButtonClickListener onPayButtonClickListener){
		this.onPayButtonClickListener = onPayButtonClickListener;
	}
	
	/**
	 * The title field is still null when initTittle runs, so the bar starts with no title text
	 * until setTittle is called.
	 */
	public FloatBaseView(Context context) {
		super(context);
		initTittle(context);
	}

	/**
	 * The field is assigned before initTittle because that method copies it into the title view;
	 * swapping the two lines would leave the title blank.
	 */
	public FloatBaseView(Context context , String tittle){
		super(context);
		this.tittle = tittle ;
		initTittle(context);
	}

	/**
	 * This constructor skips initTittle, so title, backButton and payButton stay null and the
	 * setters below must not be called on an instance built this way.
	 */
	public FloatBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Each call appends another title bar with fresh buttons, so calling it again on the same view
	 * stacks a second bar below the first.
	 */
	public void initTittle(Context context){
	    setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(0xfff0eff4);
		setOrientation(VERTICAL) ;//stack the title bar and content vertically
		RelativeLayout tittleLayout = new RelativeLayout(context);
		// The bar spans the full width at the fixed height MetricUtilMain.getDip gives for 35, and
		// the buttons of height 30 are centred vertically inside it.
		LinearLayout.LayoutParams tittleLayoutLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, MetricUtilMain.getDip(context, 35));
		tittleLayout.setLayoutParams(tittleLayoutLP);
		addView(tittleLayout);
		
		backButton = new TopBackButton(context);
		backButton.setId(ID_BACKBUTTON);
		RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 30), MetricUtilMain.getDip(context, 30));
		backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonLayoutParams.setMargins(MetricUtilMain.getDip(context, 5), 0, 0, 0);
		backButton.setLayoutParams(backButtonLayoutParams);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A tap with no registered listener is ignored.
				if(onBackButtonClickListener!=null){	
					onBackButtonClickListener.onBackButtonClicked();
				}
			}
		});

		tittleLayout.addView(backButton);
		
		payButton = new TopPayButton(context);
		payButton.setId(ID_PAYBUTTON);
		RelativeLayout.LayoutParams payButtonLayoutParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 60), MetricUtilMain.getDip(context, 30));
		payButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		payButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		payButtonLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
		payButton.setLayoutParams(payButtonLayoutParams);
		payButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onPayButtonClickListener != null){
					onPayButtonClickListener.onPayButtonClicked();
				}
				// getContext() must be an Activity or the cast fails; the host Activity is
				// finished before the SDK callback runs.
				if(GameSDK.getInstance().getGameSDKFloatPaymentListener() != null){
					((Activity)getContext()).finish();
					if(GameSDK.getInstance().getGameSDKFloatPaymentListener() != null){
						GameSDK.getInstance().getGameSDKFloatPaymentListener().onFloatPaymentClicked();
					}
				}
				
			}
		});
		

		tittleLayout.addView(payButton);
		
		title = new TextView(context);
		title.setId(ID_TITTLE);
		// RIGHT_OF and LEFT_OF confine the title to the gap between the two buttons, and
		// Gravity.CENTER centres the text inside that gap.
		RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextLayout.addRule(RelativeLayout.RIGHT_OF, ID_BACKBUTTON);
		titleTextLayout.addRule(RelativeLayout.LEFT_OF,ID_PAYBUTTON);
		titleTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		title.setLayoutParams(titleTextLayout);
		title.setGravity(Gravity.CENTER);
		// A null or empty title leaves the text unset instead of clearing it.
		if (!StringUtilMain.isEmpty(tittle)) {
			title.setText(tittle);
		}
		title.setTextColor(Color.BLACK);

		tittleLayout.addView(title);
		
	}
	
	/**
	 * Works only after initTittle has created the title view.
	 */
	public void setTittle(String strTittle){
		title.setText(strTittle);
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setPayButtonVisible(int visible){
		payButton.setVisibility(visible);
	}
	public void setBackButtonVisible(int visible){
		backButton.setVisibility(visible);
	}
	
	public interface OnBackButtonClickListener{
		public void onBackButtonClicked();
	}
	
	public interface OnPayButtonClickListener{
		public void onPayButtonClicked();
	}
}
