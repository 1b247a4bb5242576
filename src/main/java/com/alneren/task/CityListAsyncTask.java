/*
 * Fetches a city list off the main thread. doInBackground passes the AbstractModel to
 * APICallXml.xmlStreamFromPostRequest and parses the stream with CityListParser into a FeedModel.
 * onPostExecute then routes the outcome to a CityListDeligate on the UI thread. A request or parse
 * failure is printed and yields null, which becomes onError. A non-null result succeeds only when
 * its response text matches one of two accepted values and its city list is non-empty; otherwise
 * onCityListFail is called.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.CityModel;
import com.alneren.model.FeedModel;
import com.alneren.xmlparser.CityListParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class CityListAsyncTask extends AsyncTask<Void, Void, FeedModel> {

	private CityListDeligate deligate = null;
	private AbstractModel model;

	public CityListAsyncTask(AbstractModel model, CityListDeligate deligate) {
		this.model = model;
		this.deligate = deligate;

	}

	@Override
	protected FeedModel doInBackground(Void... params) {
		FeedModel feedModel = null;
		InputStream inputStream = null;
		APICallXml apiCall = new APICallXml();
		try {
			inputStream = apiCall.xmlStreamFromPostRequest(model);

		} catch (Exception e) {
			e.printStackTrace();
		}
		CityListParser parser = new CityListParser();
		// A null stream means the request threw, so parsing is skipped and null is returned.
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
			// The comparison ignores case, so "OK" passes as well as "ok".
			if (result.getResponse().equalsIgnoreCase("Voted Successfully")
					|| result.getResponse().equalsIgnoreCase("ok")) {
				if (result.getCityList().size() > 0) {
					deligate.onCityListSuccess(result.getCityList());
				} else {
					deligate.onCityListFail();

				}

			} else {
				deligate.onCityListFail();

			}
		} else

		{
			deligate.onError();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug("AsyncTask cancelled.........");
	}

	public interface CityListDeligate {

		public void onCityListSuccess(ArrayList<CityModel> cityModelList);

		public void onCityListFail();

		public void onError();

	}

}
