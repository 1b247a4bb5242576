/*
 * Submits a poll request in the background and reports the returned option list to a delegate.
 * doInBackground posts the model and parses the XML with PollResultParser, ending with null if the
 * request or parsing throws; onPostExecute maps that result to a success, fail or error callback.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.PollOptionModel;
import com.alneren.xmlparser.PollResultParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class PollResultAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	private AbstractModel model;
	private SubmitPollDeligate deligate = null;

	public PollResultAsyncTask(AbstractModel model, SubmitPollDeligate deligate) {
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... params) {
		FeedModel feedModel = null;
		InputStream inputStream = null;
		APICallXml apiCall = new APICallXml();
		try {
			// A failed request is only printed, leaving the stream null and the result null.
			inputStream = apiCall.xmlStreamFromPostRequest(model);

		} catch (Exception e) {
			e.printStackTrace();
		}
		PollResultParser parser = new PollResultParser();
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

			Logger.debug("Get response:" + result.getResponse());
			// Either response string counts as accepted, both compared without case, e.g. "VOTED
			// SUCCESSFULLY" passes.
			if (result.getResponse().equalsIgnoreCase("Voted Successfully")
					|| result.getResponse().equalsIgnoreCase("ok")) {
				// An accepted response with an empty option list is still reported as a fail, so
				// the success callback never receives an empty list.
				if (result.getPollOptionList().size() > 0) {
					deligate.onSubmitResultSuccess(result.getPollOptionList());
				} else {
					deligate.onSubmitResultFail();
				}

			} else {
				deligate.onSubmitResultFail();

			}
		} else {
			// Reached only when the request or parsing failed, as doInBackground then returns
			// null.
			deligate.onError();
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

	public interface SubmitPollDeligate {

		public void onSubmitResultSuccess(
				ArrayList<PollOptionModel> pollOptionList);

		public void onSubmitResultFail();

		public void onError();

	}

}
