/*
 * Sends the backend's POST requests as JSON through a Volley request queue and reports each
 * outcome to an HttpCallback. postData builds a body that starts with device and locale fields:
 * app version, Android ID, language, platform, country and time zone. It then copies the caller's
 * parameters over that body and hands it to postJsonObjectRequest. That method wraps the map in a
 * JsonObjectRequest, sets a longer timeout with Volley's default retry count and backoff, and adds
 * it to the queue held by the application singleton, so results arrive through Volley's listeners
 * rather than as return values.
 */
package backend.connections;

import android.provider.Settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.cyvarel.player.android.SelsaViaApplication;
import net.selsavia.backend.Http;
import net.selsavia.backend.HttpCallback;

import org.json.JSONObject;

public class AndroidHttp extends Http {

	private Executor mExecutor;
	/**
	 * The success listener gets no status code from Volley, so every successful response is
	 * reported to the callback with this fixed value.
	 */
	private static final short HTTP_STATUS_CODE = 200;
	/**
	 * Initial per-attempt timeout in milliseconds handed to DefaultRetryPolicy.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 30000;
	private static final String PLATFORM_CODE = "1";
	private static final String LANGUAGE_JP = "ja";
	private static final String LANGUAGE_EN = "en";

	public AndroidHttp() {
		mExecutor = new ThreadPoolExecutor(1, 20, 60,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	private void postJsonObjectRequest(final int requestMethod, final String url, final Map<String, Object> formatParameter, final HttpCallback callback) {

		// The merged parameter map becomes the JSON request body.
		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requestMethod, url, new JSONObject(formatParameter), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				callback.onSuccess(HTTP_STATUS_CODE, response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("JsonReuest error : " + error);
				// An HTTP error status reaches the caller with its status and body; only a request
				// that got no answer is a network error.
				if (error.networkResponse != null) {
					// The body bytes are decoded with the platform default charset.
					callback.onSuccess(error.networkResponse.statusCode, new String(error.networkResponse.data));
				} else {
					callback.onNetworkError();
				}
			}
		}) {
		};
		// The retry policy has to be replaced before the request is queued, or Volley's shorter
		// default timeout would apply.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		SelsaViaApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	@Override
	public void postData(final String url, final String method, final HashMap<String, String> parameters, final HttpCallback callback) {
		final Map<String, Object> formatParameter = new HashMap<>();
		// Device and locale fields go in first, so a caller parameter with the same key, for
		// example "language", overwrites the default value in the loop below.
		formatParameter.put("version", SelsaViaApplication.getInstance().getVersion());
		formatParameter.put("device_id", Settings.Secure.getString(
				SelsaViaApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
		formatParameter.put("language", language());
		formatParameter.put("platform", PLATFORM_CODE);
		formatParameter.put("country",country());
		formatParameter.put("timezone",timezone());
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			formatParameter.put(parameter.getKey(), parameter.getValue());
		}

		postJsonObjectRequest(Request.Method.POST, url, formatParameter, callback);
	}

	/**
	 * Only the exact ja_JP locale yields "ja". Japanese without a country, or any other locale,
	 * falls back to "en".
	 */
	protected String language() {
		String languageName = LANGUAGE_EN;
		final Locale locale = Locale.getDefault();
		if (locale.equals(Locale.JAPAN)) {
			languageName = LANGUAGE_JP;
		}
		return languageName;
	}

	protected String country(){
		// Country code of the default locale; it may be empty when the locale names no country.
		return Locale.getDefault().getCountry();
	}

	protected String timezone(){
		// Sends the zone's long display name in the default locale rather than its ID, so the text
		// changes with the device language.
		return TimeZone.getDefault().getDisplayName();
	}
}
