package mobi.zendanix.sdk.game.object.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server reply into its object.
 */
public interface JsonParser<T> {

	public T parse(JSONObject json) throws JSONException;
}
