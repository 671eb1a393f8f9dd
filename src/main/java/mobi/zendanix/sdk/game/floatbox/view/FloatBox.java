/*
 * Places a small button in its own application-level window at the left edge. The user can drag
 * it, it snaps towards a screen edge on release, and a tap opens a popup menu. The screen size is
 * read once into width_x and height_y, swapped on each touch-down to match the current
 * orientation, and used by the snapping and menu-placement code. The move handler, updatePosition
 * and alignButton share the drag point in mStartX and mStartY. The window can then be shown,
 * hidden or removed through the public methods at the end.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import mobi.zendanix.sdk.components.BasicView;
import mobi.zendanix.sdk.game.DebugSetting;
import mobi.zendanix.sdk.game.floatbox.button.FloatButton;
import mobi.zendanix.sdk.util.MetricUtilMain;

public class FloatBox extends BasicView {

	WindowManager mWindowManager;
	LinearLayout mFloatLayout;
	WindowManager.LayoutParams windowParams;
	
	FloatButton floatView;
	PopupWindow floatPopupMenu;
	public FloatBoxMenuView menuView;
	
	/**
	 * Screen width and height in pixels as read from the default display; they are swapped in
	 * place whenever the orientation at touch-down disagrees with them.
	 */
	int width_x , height_y;
	
	final String TAG = "FloatBox";


	/**
	 * The last accepted raw touch point, which also serves as the button's centre; it starts at
	 * the origin and keeps its value between drags.
	 */
	float mStartX = 0 , mStartY = 0 ;
	
	public FloatBox(Context context) {
		super(context);
	}

	public FloatBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FloatBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public FloatBox(Context context , String title) {
		super(context, title);
	}
	

	@Override
	protected void init(Context context) {
		initWindowBox(context);
	}

	private void initWindowBox(Context context) {
		windowParams = new WindowManager.LayoutParams();
		
		///set the window.
		mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display=mWindowManager.getDefaultDisplay();
		width_x=display.getWidth();
		height_y= display.getHeight();
		DebugSetting.toLog("FloatBoxx = "+  width_x  +",y = "+ height_y);
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; //设置window type
        windowParams.format = PixelFormat.RGBA_8888; //设置图片格式，效果为背景透明
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;   //调整悬浮窗口至做上角
        //以屏幕左上角为原点，设置x、y初始值
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        mFloatLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mFloatLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFloatLayout.setLayoutParams(mFloatLayoutLP);
        mFloatLayout.setOrientation(LinearLayout.VERTICAL) ;//set mFloatLayout align to the vertical
        windowParams.token = mFloatLayout.getWindowToken();
        
        // The layout becomes a separate window here, before the button is added to it.
        mWindowManager.addView(mFloatLayout, windowParams);
        
        floatView = new FloatButton(context);
        LinearLayout.LayoutParams floatViewLp = new LinearLayout.LayoutParams(
				                                                 MetricUtilMain.getDip(context, 50), 
				                                                 MetricUtilMain.getDip(context, 50));
		floatView.setLayoutParams(floatViewLp);
		mFloatLayout.addView(floatView);
        
    	// Measuring with UNSPECIFIED specs fills in the button's measured size at once, and
    	// updatePosition reads that size to centre the button on the finger.
    	mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		
        // Alpha 125 dims the idle button; the touch handler raises it to 255 while the button is
        // pressed and sets it back to 125 on release.
        floatView.getBackground().setAlpha(125);
        
        // The button starts at the left edge, halfway down the screen, for example y = 640 on a
        // display 1280 pixels tall.
        windowParams.x = 0;
        windowParams.y = height_y/2;
        mWindowManager.updateViewLayout(mFloatLayout, windowParams);
        
        floatView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
		    	    case MotionEvent.ACTION_DOWN:
		    	    	// keep width_x/height_y matching the current orientation
		    	    	if(getContext().getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
							// Example: sizes read as 720 x 1280 in portrait become 1280 x 720 on
							// the first touch-down after a rotation to landscape.
							if(width_x<height_y){
								int height;
								height=width_x;
								width_x=height_y;
								height_y=height;
							}
						}else{
							if(width_x>height_y){
								int height;
								height=width_x;
								width_x=height_y;
								height_y=height;
							}
						}
		    	    	DebugSetting.toLog("FloatBoxx = "+  width_x  +",y = "+ height_y);
		    	    	v.getBackground().setAlpha(255); 
		    	    	break;
		    	    case MotionEvent.ACTION_MOVE: 
		    	    	// A coordinate is accepted only when it moves more than 30 pixels from the
		    	    	// stored one, so the button follows in steps: with mStartX at 100, a raw x
		    	    	// of 120 is ignored and 140 is stored.
		    	    	if(Math.abs(event.getRawX() - mStartX) > 30){
		    	    		mStartX = event.getRawX() ;
		    	    	}
		    	    	if(Math.abs(event.getRawY() - mStartY) > 30){
		    	    		mStartY = event.getRawY() ;
		    	    	}
	    	    		updatePosition();
		    	    	break;
		    	    case MotionEvent.ACTION_UP:
		    	    	v.getBackground().setAlpha(125);
		    	    	alignButton(); break;
		    	}
				// Returning false lets the view's own touch handling continue, so the click
				// listener below still fires on a tap.
				return false;
			}
		});

		floatView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMenus() ;

			}
		});
	}

	private void updatePosition() {
		// Subtracting half the measured size centres the button on the stored touch point.
		windowParams.x=(int) (mStartX-floatView.getMeasuredWidth()/2);
		windowParams.y=(int) (mStartY-floatView.getMeasuredHeight()/2);
		mWindowManager.updateViewLayout(mFloatLayout, windowParams);
	}



	private void alignButton() {
		// The release point as a fraction of the screen size on each axis; the smaller fraction
		// picks the axis to snap along.
		double scaleX=mStartX/width_x;
		double scaleY=mStartY/height_y;
		int[] location = new int[2];
		floatView.getLocationOnScreen(location);
		
		DebugSetting.toLog("FloatBox : mStartX = " + mStartX);
		DebugSetting.toLog("FloatBox : mStartY = " + mStartY);
		DebugSetting.toLog("FloatBox : scaleX = " + scaleX);
		DebugSetting.toLog("FloatBox : scaleY = " + scaleY);
		DebugSetting.toLog("FloatBox : width_x = " + width_x);
		DebugSetting.toLog("FloatBox : height_y = " + height_y);
		DebugSetting.toLog("FloatBox : location_x = " + location[0]);
		DebugSetting.toLog("FloatBox : location_y = " + location[1]);
		DebugSetting.toLog("FloatBox : floatView.getWidth() = " + floatView.getWidth());
		DebugSetting.toLog("FloatBox : floatView.getHeight() = " + floatView.getHeight());
		
		// snap the button to the nearest screen edge when it is fully inside the screen
		if(location[0] != 0 && location[0] + floatView.getWidth()<width_x &&location[1] != 0 && location[1] + floatView.getHeight() < height_y){
			// This runs only when the button is off both the left and top edges and ends inside
			// the right and bottom edges. Example on 720 x 1280: a release at (600, 400) gives
			// 0.83 against 0.31, so y goes to 0, the top edge; a release at (100, 900) gives 0.14
			// against 0.70, so x goes to 0, the left edge.
			if(scaleX < scaleY){
				if(scaleX > 0.5){
					windowParams.x = width_x;
				}else{
					windowParams.x = 0;
				}
			}else if(scaleX == scaleY){
				// Equal fractions, such as a release on the screen diagonal, always go to the top
				// edge.
				windowParams.y = 0;
			}else{
				if(scaleY > 0.5){
					windowParams.y = height_y;
				}else{
					windowParams.y = 0;
				}
			}
			mWindowManager.updateViewLayout(mFloatLayout, windowParams);
		}
	}

	private void showMenus() {
		// The popup is built on the first tap and reused afterwards.
		if (floatPopupMenu == null) {
			int[] location = new int[2];
			floatView.getLocationOnScreen(location);
			DebugSetting.toLog("x = "+location[0]+",y = "+location[1]);
			menuView = new FloatBoxMenuView(getContext() , 160);
			// Both sides use the size getDip gives for 160, which floatPopupMenu.getHeight later
			// returns.
			floatPopupMenu = new PopupWindow(menuView , MetricUtilMain.getDip(getContext(), 160) , MetricUtilMain.getDip(getContext(), 160)) ;
			floatPopupMenu.setFocusable(true);
	        floatPopupMenu.setAnimationStyle(android.R.style.Animation_Toast);
	        ColorDrawable mColorDrawable = new ColorDrawable(0);
	        floatPopupMenu.setBackgroundDrawable(mColorDrawable);
			// On the first show, a button in the lower half gets the popup at its own screen
			// position; otherwise the popup drops down beneath the button.
			if(height_y/2 < location[1]){
				floatPopupMenu.showAtLocation(floatView, Gravity.NO_GRAVITY , location[0], location[1]);
			}else{
				floatPopupMenu.showAsDropDown(floatView);
			}
			
		}else{
			int[] location = new int[2];
			floatView.getLocationOnScreen(location);
			DebugSetting.toLog("x = "+location[0]+",y = "+location[1]+ " get height = "+floatPopupMenu.getHeight());
			// Later shows open above the button when too little room is left beneath it. With
			// height_y 1280, the button at y 1100, a popup height of 320 and a button height of
			// 100, 180 < 420, so the popup is offset by -320.
			if(height_y - location[1] < floatPopupMenu.getHeight() + floatView.getHeight()){
				floatPopupMenu.showAtLocation(floatView, Gravity.NO_GRAVITY, 0, -(floatPopupMenu.getHeight()));
			}else{
				floatPopupMenu.showAtLocation(floatView, Gravity.NO_GRAVITY, 0, floatView.getHeight());
			}
		}
	}
	/**
	 * Only the visibility changes here; the window stays attached to the WindowManager.
	 */
	public void showBox(){
		mFloatLayout.setVisibility(View.VISIBLE);
	}
	public void hideBox(){
		mFloatLayout.setVisibility(View.GONE);
	}
	/**
	 * Nothing in this class adds mFloatLayout again, so after this call showBox and hideBox no
	 * longer affect anything on screen.
	 */
	public void removeBox(){
		mWindowManager.removeView(mFloatLayout);
	}
}
