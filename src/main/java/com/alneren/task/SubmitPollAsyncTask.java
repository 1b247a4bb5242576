/*
 * Posts the poll submission built from the given model on a background thread, parses the XML
 * reply into a FeedModel, and reports the outcome to a delegate on the UI thread. A failed request
 * or parse leaves the result null, which becomes onError; a reply of "Voted Successfully" or "ok"
 * with at least one poll option becomes onSubmitResultSuccess, and any other reply becomes
 * onSubmitResultFail.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.PollOptionModel;
import com.alneren.xmlparser.SubmitPollsParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class SubmitPollAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	public interface SubmitPollDeligate {
		public void onError();
		public void onSubmitResultSuccess(ArrayList<PollOptionModel> pollOptions);
		public void onSubmitResultFail();
	}

	private SubmitPollDeligate deligate = null;
	private AbstractModel model;	

	/**
	 * The delegate must be non-null, because onPostExecute calls it without checking.
	 */
	public SubmitPollAsyncTask(AbstractModel model, SubmitPollDeligate deligate) {
		super();
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... arg0) {
		InputStream inputStream = null;

		APICallXml apiCall = new APICallXml();
		try {
			// Request exceptions are only printed, which leaves inputStream null so parsing is
			// skipped and null is returned.
			inputStream = apiCall.xmlStreamFromPostRequest(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SubmitPollsParser parser = new SubmitPollsParser();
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

		if(result!=null){
			Logger.debug("Get response:"+result.getResponse());
			if (result.getResponse().equalsIgnoreCase("Voted Successfully")||result.getResponse().equalsIgnoreCase("ok")) {
				// An accepted reply with no poll options is still reported as a failure.
				if(result.getPollOptionList().size()>0){
					deligate.onSubmitResultSuccess(result.getPollOptionList());
				}else{
					deligate.onSubmitResultFail();
				}
			}
			else{
				deligate.onSubmitResultFail();
			}
		}
		else{
			deligate.onError();
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

}
