// Stand-in for the Facebook SDK's Util: reads the stand-in Graph answers.
package com.selvovia.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		// Unlike the SDK, bare "true"/"false" bodies and error_code fields get no special
		// handling.
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		}
		return json;
	}
}
