package mobi.zendanix.sdk.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the SDK's self-built views: every constructor ends in init, which subclasses override
 * to build their content.
 */
public class BasicView extends LinearLayout {

	protected String title;

	public BasicView(Context context) {
		super(context);
		init(context);
	}

	public BasicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BasicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BasicView(Context context, String title) {
		super(context);
		this.title = title;
		init(context);
	}

	protected void init(Context context) {
	}
}
