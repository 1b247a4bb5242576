/*
 * Loads organization data off the main thread. doInBackground passes the AbstractModel to
 * APICallXml.xmlStreamFromPostRequest and parses the stream with DACAOrganizationParser into a
 * FeedModel. onPostExecute reports to an OrganizationDataDeligate on the UI thread. A null result
 * from a failed request or parse maps to onError. A result succeeds only when its trimmed response
 * equals "ok", ignoring case, and its organization list is non-empty. Otherwise the raw response
 * text is passed to onOrganizationResultFail.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.xmlparser.DACAOrganizationParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class OrganizationDataAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	private AbstractModel model;
	private OrganizationDataDeligate deligate = null;

	public OrganizationDataAsyncTask(AbstractModel model,
			OrganizationDataDeligate deligate) {
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... params) {

		InputStream inputStream = null;
		APICallXml apiCall = new APICallXml();
		try {
			inputStream = apiCall.xmlStreamFromPostRequest(model);

		} catch (Exception e) {
			e.printStackTrace();
		}
		FeedModel feedModel = null;
		DACAOrganizationParser parser = new DACAOrganizationParser();
		if (inputStream != null) {
			try {
				feedModel = parser.parse(inputStream);
				return feedModel;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			feedModel = null;
		}
		return feedModel;
	}

	@Override
	protected void onPostExecute(FeedModel result) {
		super.onPostExecute(result);
		if (result != null) {

			// Trimming lets a padded reply such as " OK " still match.
			if (result.getResponse().trim().equalsIgnoreCase("ok")) {
				if (result.getOrganizationlist().size() > 0) {
					deligate.onOrganizationResultSuccess(result);

				} else {
					// The response was "ok" but no organizations came back, so the fail callback
					// receives that same text.
					deligate.onOrganizationResultFail(result.getResponse());

				}

			} else {
				deligate.onOrganizationResultFail(result.getResponse());
			}
		} else {
			deligate.onError();

		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

	public interface OrganizationDataDeligate {

		public void onOrganizationResultSuccess(FeedModel feedModel);

		public void onOrganizationResultFail(String response);

		public void onError();
	}

}
