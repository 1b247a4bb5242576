/*
 * Loads the list of polls in the background and hands it to a delegate. Unlike the two posting
 * tasks, it fetches with a GET request, parses the XML with PollsParser, and returns null on any
 * request or parse error; onPostExecute then picks one callback.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.PollsModel;
import com.alneren.xmlparser.PollsParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class PollsDataAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	private AbstractModel model;
	private PollsDataDeligate deligate = null;

	public PollsDataAsyncTask(AbstractModel model, PollsDataDeligate deligate) {
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... params) {
		FeedModel feedModel = null;
		InputStream inputStream = null;
		APICallXml apiCall = new APICallXml();
		try {
			// Any request exception is printed and swallowed, so the task finishes with a null
			// result.
			inputStream = apiCall.xmlStreamFromGetRequest(model);

		} catch (Exception e) {
			e.printStackTrace();
		}
		PollsParser parser = new PollsParser();
		if (inputStream != null) {
			try {
				feedModel = parser.parse(inputStream);
				return feedModel;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return feedModel;
	}

	@Override
	protected void onPostExecute(FeedModel result) {
		super.onPostExecute(result);

		if (result != null) {

			// Only a case-insensitive "ok" is accepted; any other response text goes to
			// onPollsResultFail.
			if (result.getResponse().equalsIgnoreCase("ok")) {
				// An empty poll list is reported as a fail rather than as success with nothing to
				// show.
				if (result.getPollsModels().size() > 0) {
					deligate.onPollsResultSuccess(result.getPollsModels());
				} else {
					deligate.onPollsResultFail();
				}

			} else {
				deligate.onPollsResultFail();

			}
		} else {
			// Null here means the request or parsing failed, so onError is kept apart from
			// server-side failures.
			deligate.onError();
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

	public interface PollsDataDeligate {

		public void onPollsResultSuccess(ArrayList<PollsModel> pollsModels);

		public void onPollsResultFail();

		public void onError();

	}

}
