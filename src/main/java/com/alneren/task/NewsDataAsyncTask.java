/*
 * Loads news data off the main thread. doInBackground passes the AbstractModel to
 * APICallXml.xmlStreamFromGetRequest and parses the stream with DACANewsParser into a FeedModel.
 * onPostExecute reports to a NewsDataDeligate on the UI thread. A request or parse failure is
 * printed and produces null, which maps to onError. A non-empty news list maps to
 * onNewsResultSuccess and an empty one to onNewResultFail.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.xmlparser.DACANewsParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class NewsDataAsyncTask extends AsyncTask<Void, Void, FeedModel> {

    private AbstractModel model;
    private NewsDataDeligate deligate = null;

    public NewsDataAsyncTask(AbstractModel model, NewsDataDeligate deligate) {
        this.model = model;
        this.deligate = deligate;
    }

    @Override
    protected FeedModel doInBackground(Void... params) {
        InputStream inputStream = null;
        APICallXml apiCall = new APICallXml();
        try {
            inputStream = apiCall.xmlStreamFromGetRequest(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DACANewsParser parser = new DACANewsParser();
        // Skipping the parser when the request threw keeps a null stream from reaching it.
        if (inputStream != null) {
            try {
                return parser.parse(inputStream);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    @Override
    protected void onPostExecute(FeedModel result) {
        super.onPostExecute(result);
        if (result != null) {
            // No response text is checked; the size of the news list alone decides success, so
            // zero items means onNewResultFail.
            if (result.getNewsList().size() > 0) {
                deligate.onNewsResultSuccess(result);
            } else {
                deligate.onNewResultFail();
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

    public interface NewsDataDeligate {

        public void onNewsResultSuccess(FeedModel feedModel);

        public void onNewResultFail();

        public void onError();
    }
}
