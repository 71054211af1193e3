// Stand-in for the Facebook SDK that the app bundles: Facebook's sign-in and Graph service can't be
// reached here. authorize grants a token in place of the login page, and request answers the Graph
// calls from the posts and photos kept in this process.
package com.selvovia.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All instances share one static store, so any valid token can read an object another session
 * posted, and nothing reaches the network.
 */
public class Facebook {

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;
	private static final Map<String, JSONObject> graphObjects = new HashMap<String, JSONObject>();
	private static int lastObjectId;

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * The activity, permissions and request code are ignored and onComplete runs at once, where
	 * the real SDK shows Facebook login first.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(TOKEN_LIFETIME / 1000));
		listener.onComplete(values);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		try {
			if (!isSessionValid()) {
				return error("An active access token must be used");
			}
			JSONObject object = new JSONObject();
			if ("photos.upload".equals(params.getString("method"))) {
				byte[] picture = params.getByteArray("picture");
				if (picture == null) {
					return error("No picture uploaded");
				}
				File photo = File.createTempFile("photo", ".jpg");
				FileOutputStream out = new FileOutputStream(photo);
				out.write(picture);
				out.close();
				object.put("src", photo.getAbsolutePath());
				return keep(object).toString();
			}
			if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
				object.put("message", params.getString("message"));
				return new JSONObject().put("id", keep(object).getString("id")).toString();
			}
			if ("me".equals(graphPath)) {
				// Returns only an id hashed from the token, not the profile fields that Graph
				// gives.
				return object.put("id", Integer.toHexString(accessToken.hashCode())).toString();
			}
			synchronized (graphObjects) {
				if (graphObjects.containsKey(graphPath)) {
					return graphObjects.get(graphPath).toString();
				}
			}
			return error("Unknown path: " + graphPath);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static JSONObject keep(JSONObject object) throws JSONException {
		synchronized (graphObjects) {
			String id = String.valueOf(++lastObjectId);
			graphObjects.put(id, object.put("id", id));
		}
		return object;
	}

	private static String error(String message) throws JSONException {
		JSONObject error = new JSONObject().put("type", "OAuthException").put("message", message);
		return new JSONObject().put("error", error).toString();
	}
}
