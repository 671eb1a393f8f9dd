/*
 * Receives a request's outcome from HttpRequest on the main thread.
 */
package mobi.zendanix.sdk.http;

public interface HttpCallback<T> {

	public void onSuccess(T object);

	public void onFailure(int errorCode, String errorMessage);
}
