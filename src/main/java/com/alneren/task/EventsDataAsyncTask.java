/*
 * Loads event data off the main thread. doInBackground passes the AbstractModel to
 * APICallXml.xmlStreamFromGetRequest and parses the stream with DACAEventsParser into a FeedModel.
 * onPostExecute hands the result to an EventsDataDeligate on the UI thread. No response text is
 * checked: a non-null result with at least one event is a success, an empty list calls
 * onEventResultFail, and null calls onError.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.xmlparser.DACAEventsParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class EventsDataAsyncTask extends AsyncTask<Void, Void, FeedModel> {

    private AbstractModel model;
    private EventsDataDeligate deligate = null;

    public EventsDataAsyncTask(AbstractModel model,
                               EventsDataDeligate deligate) {
        this.model = model;
        this.deligate = deligate;

    }

    @Override
    protected FeedModel doInBackground(Void... params) {
        InputStream inputStream = null;
        APICallXml apiCall = new APICallXml();
        try {
            // Any exception from the request is printed and leaves inputStream null.
            inputStream = apiCall.xmlStreamFromGetRequest(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DACAEventsParser parser = new DACAEventsParser();
        if (inputStream != null) {
            try {
                return parser.parse(inputStream);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when the request or parsing failed; onPostExecute turns this null into onError.
        return null;
    }

    @Override
    protected void onPostExecute(FeedModel result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getEventsList().size() > 0) {
                deligate.onEventResultSuccess(result);
            } else {
                deligate.onEventResultFail();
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

    public interface EventsDataDeligate {

        public void onEventResultSuccess(FeedModel feedModel);

        public void onEventResultFail();

        public void onError();
    }

}
