/*
 * Turns the reply's records array into ConsumeRecord objects in array order; a missing records key
 * gives an empty list, which UserRecordsView shows as its placeholder.
 */
package mobi.zendanix.sdk.game.object.parser;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.sdk.game.object.ConsumeRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRecordParser implements JsonParser<List<ConsumeRecord>> {

	@Override
	public List<ConsumeRecord> parse(JSONObject json) throws JSONException {
		List<ConsumeRecord> records = new ArrayList<ConsumeRecord>();
		JSONArray array = json.optJSONArray("records");
		for (int i = 0; array != null && i < array.length(); i++) {
			// All four item fields are required, so a missing or mistyped one throws and
			// HttpRequest reports a parse error instead of a partial list.
			JSONObject item = array.getJSONObject(i);
			ConsumeRecord record = new ConsumeRecord();
			record.setOrderNo(item.getString("order_no"));
			record.setPrice(item.getInt("price"));
			record.setTime(item.getLong("time"));
			record.setPaid(item.getBoolean("paid"));
			records.add(record);
		}
		return records;
	}
}
