/*
 * Adds a WebView after FloatBaseView's own views, filling the space, with JavaScript on. A plain
 * WebViewClient keeps link loads inside it instead of handing them to a browser, and webView is
 * public so callers load the page themselves.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;

/**
 * A web page under the title bar; links open inside it.
 */
public class NormalWebView extends FloatBaseView {

	public WebView webView;

	public NormalWebView(Context context) {
		super(context);
		init(context);
	}

	public NormalWebView(Context context, String tittle) {
		super(context, tittle);
		init(context);
	}

	private void init(Context context) {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(webView);
	}
}
