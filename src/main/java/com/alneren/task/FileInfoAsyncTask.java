/*
 * Fetches file info for a request model off the UI thread and reports the outcome to a delegate.
 * doInBackground posts the model through APICallXml and parses the XML into a FeedModel, yielding
 * null on any request or parse failure; onPostExecute turns that result into exactly one delegate
 * callback.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.api.APICallXml;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.FileInfo;
import com.alneren.xmlparser.FileUpdateInfoParser;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class FileInfoAsyncTask extends AsyncTask<Void, Void, FeedModel> {

    private AbstractModel model;

    private FileInfoDeligate deligate = null;

    public FileInfoAsyncTask(AbstractModel model,
                             FileInfoDeligate deligate) {

        this.model = model;
        this.deligate = deligate;

    }

    @Override
    protected FeedModel doInBackground(Void... params) {
        InputStream inputStream = null;
        APICallXml apiCall = new APICallXml();
        try {
            // Any exception from the request is only printed, leaving inputStream null so the task
            // ends with a null result.
            inputStream = apiCall.xmlStreamFromPostRequest(model);

        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedModel feedModel = null;
        FileUpdateInfoParser parser = new FileUpdateInfoParser();
        if (inputStream != null) {
            try {
                // An XML or I/O error while parsing falls through to the final return with
                // feedModel still null.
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
            Logger.debug("File info response --->" + result.getResponse());
            // The match ignores case, so "OK" also succeeds; an ok response that carries no file
            // info still goes to the fail callback.
            if (result.getResponse().equalsIgnoreCase("ok")) {

                if (result.getFileInfo() != null) {
                    deligate.onFileInfoResultSuccess(result.getFileInfo());
                } else {
                    deligate.onFileInfoResultFail();
                }
            } else {
                deligate.onFileInfoResultFail();
            }
        } else {
            // Null means the request or parsing failed, which keeps transport errors apart from
            // server-reported failures.
            deligate.onError();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

    }

    /**
     * Called from onPostExecute on the UI thread, so implementations may touch views directly.
     */
    public interface FileInfoDeligate {

        public void onFileInfoResultSuccess(FileInfo fileInfo);

        public void onFileInfoResultFail();

        public void onError();
    }
}
