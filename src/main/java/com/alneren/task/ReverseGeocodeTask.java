/*
 * Fetches the given URL on a background thread and reads the whole body as UTF-8 text. On the UI
 * thread it passes that text to the delegate's onGecodeSuccess, or calls onError when there is no
 * text. A status other than 200 and an IOException both end as null, so the delegate cannot tell
 * them apart.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gets the geocoder's answer on an address, as the JSON text.
 * 
 */
public class ReverseGeocodeTask extends AsyncTask<Void, Void, String> {

	public interface ReverseGeocodeDeligate {
		public void onGecodeSuccess(String jsonString);

		public void onError();
	}

	private String requestUrl;
	private ReverseGeocodeDeligate deligate = null;

	public ReverseGeocodeTask(String requestUrl, ReverseGeocodeDeligate deligate) {
		this.requestUrl = requestUrl;
		this.deligate = deligate;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					requestUrl).openConnection();
			// Only 200 counts as success; a redirect or error status returns null before the body
			// is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks until read returns -1; a read may return fewer bytes, so
			// only count bytes are written each time.
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}
			input.close();
			// The bytes are decoded only once they are all collected, so a multi-byte character
			// split across two chunks still decodes correctly.
			return output.toString("UTF-8");
		} catch (IOException e) {
			Logger.debug("Geocode error " + e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			deligate.onGecodeSuccess(result);
		} else {
			deligate.onError();
		}
	}
}
