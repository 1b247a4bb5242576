/*
 * Sends one HTTP GET or POST built from an AbstractModel's URL, optional single header and, for
 * POST, optional body, and hands back the response body as an InputStream. Each call creates its
 * own DefaultHttpClient with one-minute connect and read timeouts. The stream is returned only for
 * status 200. An unknown host yields the stream from ApiModelForTask instead, and any other
 * failure yields null. The statusCode field is shared by both methods and rewritten by each
 * completed request.
 */
package com.alneren.api;

import com.alneren.model.AbstractModel;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * The Class APICallXml.
 * 
 */
public class APICallXml {

	/** The status code. */
	private int statusCode;

	/**
	 * Xml stream from get request.
	 * 
	 * @param requestModel
	 *            the request model
	 * @return the input stream
	 */
	public InputStream xmlStreamFromGetRequest(AbstractModel requestModel) {

		// Stays null unless a 200 response or an unknown host sets it, so callers get null for any
		// other status and for protocol or I/O failures.
		InputStream result = null;
		HttpGet httpGet;
		httpGet = new HttpGet(requestModel.getRquestUrl());

		HttpParams httpParameters = new BasicHttpParams();
		// Both timeouts are 60000 milliseconds, that is 60 seconds to connect and 60 seconds of
		// silence allowed while reading.
		int timeoutConnection = 60000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 60000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

		// getHeaderKey must not return null, since equals is called on it; an empty key sends no
		// custom header.
		if (!requestModel.getHeaderKey().equals("")) {
			httpGet.setHeader(requestModel.getHeaderKey(),
					requestModel.getHeaderValue());
		}

		Logger.debug("xmlStreamFromGetRequest----------------->");

		try {

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream getResponseInputStream = entity.getContent();
			// Overwrites the shared field on every request that gets a response, so after a 404 it
			// holds 404 while the method returns null.
			statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				result = getResponseInputStream;

			}
		} catch (ClientProtocolException e) {
			Logger.debug("ClientProtocolException " + e.toString());
			e.printStackTrace();

		}

		catch (UnknownHostException e) {

			// UnknownHostException is a subclass of IOException, so this handler has to come
			// before the IOException one or it would never run.
			Logger.debug("UnknownHostException " + e.toString());

			e.printStackTrace();

			result = ApiModelForTask.getApiErrorForUnknownHost();

		}

		catch (IOException e) {
			Logger.debug("IOException  " + e.toString());
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Xml stream from post request.
	 * 
	 * @param requestModel
	 *            the request model
	 * @return the input stream
	 */
	public InputStream xmlStreamFromPostRequest(AbstractModel requestModel) {

		// Follows the same steps as the GET method, adding an optional request body.
		InputStream result = null;
		Logger.debug("requestModel.getRquestUrl() : "
				+ requestModel.getRquestUrl());
		HttpPost httpPost = new HttpPost(requestModel.getRquestUrl());

		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 60000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 60000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

		if (!requestModel.getHeaderKey().equals("")) {
			httpPost.setHeader(requestModel.getHeaderKey(),
					requestModel.getHeaderValue());
		}
		// getPostString must not return null; an empty string sends the POST with no body.
		if (!requestModel.getPostString().equals("")) {
			Logger.debug("requestModel.getPostString() : "
					+ requestModel.getPostString());
			StringEntity se;
			try {
				// The body text is encoded as UTF-8 before it is attached.
				se = new StringEntity(requestModel.getPostString(), HTTP.UTF_8);
				httpPost.setEntity(se);
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}

		}

		Logger.debug("xmlStreamFromGetRequest----------------->");

		try {

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			InputStream getResponseInputStream = entity.getContent();
			// Records the status before the 200 check, as in the GET method, so the field reflects
			// this POST.
			statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				result = getResponseInputStream;

			}
		} catch (ClientProtocolException e) {
			Logger.debug("ClientProtocolException " + e.toString());
			e.printStackTrace();

		}

		catch (UnknownHostException e) {

			Logger.debug("UnknownHostException " + e.toString());

			e.printStackTrace();

			// As in the GET method, the stream from ApiModelForTask replaces null so callers can
			// still read a response.
			result = ApiModelForTask.getApiErrorForUnknownHost();

		}

		catch (IOException e) {
			Logger.debug("IOException  " + e.toString());
			e.printStackTrace();
		}

		return result;
	}

}
