/*
 * Runs one POST as an AsyncTask. onPreExecute shows the optional progress view, and doInBackground
 * sends the body and reads the whole reply as text. onPostExecute then hides the view, checks the
 * reply's result code, and either parses the reply with the given parser or reports a failure.
 * Network errors and parse errors both arrive as onFailure with code -1, while a server refusal
 * passes on its own code and message.
 */
package mobi.zendanix.sdk.http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.zendanix.sdk.game.DebugSetting;
import mobi.zendanix.sdk.game.activity.view.CustomProgressView;
import mobi.zendanix.sdk.game.object.parser.JsonParser;

import org.json.JSONObject;

/**
 * POSTs a JSON body to a URL and hands the reply to the callback on the main thread. Every reply
 * is a JSON object whose "result" is 1 on success, with a "message".
 */
public class HttpRequest<T> extends AsyncTask<String, Void, String> {

	private CustomProgressView progressView;
	private JsonParser<T> parser;
	private HttpCallback<T> callback;

	public HttpRequest(Context context, CustomProgressView progressView,
			JsonParser<T> parser, HttpCallback<T> callback) {
		this.progressView = progressView;
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (progressView != null) {
			progressView.show();
		}
	}

	/**
	 * params[0] is the URL, params[1] the JSON body. Returns the reply, or null when the request
	 * failed.
	 */
	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			DebugSetting.toLog("request " + params[0] + " " + params[1]);
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// Connect and read each give up after 15 seconds, which lands in the catch and is
			// reported as a network failure.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Output must be enabled before getOutputStream, or writing the body fails.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params[1].getBytes("UTF-8"));
			out.close();
			// For an HTTP error status getInputStream throws, so such replies count as network
			// failures, not server messages.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			DebugSetting.toLog("request failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (progressView != null && progressView.isShowing()) {
			progressView.dismiss();
		}
		if (callback == null) {
			return;
		}
		if (reply == null) {
			callback.onFailure(-1, "网络连接失败,请检查网络后重试");
			return;
		}
		try {
			JSONObject json = new JSONObject(reply);
			// optInt gives 0 when result is missing, so such a reply fails with code 0 and an
			// empty message.
			int result = json.optInt("result");
			if (result != 1) {
				callback.onFailure(result, json.optString("message"));
			} else {
				// An exception thrown inside onSuccess is also caught below and reported as a
				// parse error.
				callback.onSuccess(parser.parse(json));
			}
		} catch (Exception e) {
			callback.onFailure(-1, "数据解析错误");
		}
	}
}
