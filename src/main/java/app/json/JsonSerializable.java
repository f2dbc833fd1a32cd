/*
 * Contract for objects that convert themselves into an org.json JSONObject through toJson.
 */
package app.json;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
