/*
 * Fetches an XML feed over a GET request built from an AbstractModel, parses it into a FeedModel
 * with StateListParser, and routes the outcome to one of three callbacks. Network and parse run in
 * doInBackground; the decision runs on the UI thread in onPostExecute. A null feed, from a failed
 * request or a parse error, yields onError. A feed whose response text is not accepted, or whose
 * state list is empty, yields onStateListFail.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.StatesModel;
import com.alneren.xmlparser.StateListParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class StateListAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	public interface StateListDeligate {
		public void onError();
		public void onStateListSuccess(ArrayList<StatesModel> stateList);
		public void onStateListFail();
	}

	private StateListDeligate deligate = null;
	/**
	 * Passed unchanged to APICallXml to build the request.
	 */
	private AbstractModel model;	

	public StateListAsyncTask(AbstractModel model, StateListDeligate deligate) {
		super();
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... arg0) {
		InputStream inputStream = null;

		APICallXml apiCall = new APICallXml();
		try {
			// Any exception from the request is logged and leaves the stream null, so parsing is
			// skipped.
			inputStream = apiCall.xmlStreamFromGetRequest(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StateListParser parser = new StateListParser();
		FeedModel feedModel = null;
		if(inputStream!=null){
			try {
				feedModel =  parser.parse(inputStream);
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

		// Null here means no feed at all, which is reported through onError rather than
		// onStateListFail.
		if(result!=null){
			Logger.debug("Get response:"+result.getResponse());
			// The response text is compared case-insensitively against two accepted values; for
			// example "OK" passes, while "error" goes to onStateListFail.
			if (result.getResponse().equalsIgnoreCase("Voted Successfully")||result.getResponse().equalsIgnoreCase("ok")) {
				// An accepted response is still a failure if it carries no states; for example
				// "ok" with three states calls onStateListSuccess with those three.
				if(result.getStateList().size()>0){
					deligate.onStateListSuccess(result.getStateList());
				}
				else{
					deligate.onStateListFail();
				}
			}
			else{
				deligate.onStateListFail();
			}
		}
		else{
			deligate.onError();
		}

	}

	/**
	 * When the task is cancelled, onPostExecute is not run, so none of the callbacks fire; only a
	 * debug line is logged.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

}
