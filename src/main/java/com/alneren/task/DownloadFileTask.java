/*
 * Downloads the content at a URL to a local file path on a background thread and reports the
 * outcome to a DownloadFileDeligate. doInBackground copies the stream into the file and returns a
 * status string. It returns "yes" on completion, "not found" when a FileNotFoundException is
 * thrown, and "no" for any other exception. onPostExecute maps these three strings to
 * onDownloadDownloadSuccess, onDownloadError and onError respectively.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileTask extends AsyncTask<Void, Void, String> {

    private String donwloadUrl;
    private String donwloadPath;
    private DownloadFileDeligate deligate = null;

    public DownloadFileTask(DownloadFileDeligate deligate, String donwloadUrl,
                            String donwloadPath) {
        this.deligate = deligate;
        this.donwloadUrl = donwloadUrl;
        this.donwloadPath = donwloadPath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        String isSuccess = "no";
        try {
            URL url = new URL(donwloadUrl);

            URLConnection connection = url.openConnection();
            connection.connect();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream());
            // Output stream
            File zipFile = new File(donwloadPath);
            // This creates or truncates the file at donwloadPath. A FileNotFoundException from
            // here or from opening the URL stream ends up as "not found".
            OutputStream output = new FileOutputStream(zipFile);

            // Copies in chunks of up to 1024 bytes, writing only the count that read returns. For
            // example, a 2500-byte body may be written as 1024, 1024 and 452 bytes, and -1 ends
            // the loop.
            byte data[] = new byte[1024];

            int count;

            while ((count = input.read(data)) != -1) {
                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();
            Logger.debug("File downloaded------------->successfully");

            isSuccess = "yes";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = "not found";
        } catch (Exception e) {
            isSuccess = "no";
        }

        return isSuccess;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The only remaining value, "no", falls through to onError.
        if (result.equalsIgnoreCase("yes")) {
            deligate.onDownloadDownloadSuccess();
        } else if (result.equalsIgnoreCase("not found")) {
            deligate.onDownloadError();
        } else {
            deligate.onError();
        }

    }


    public interface DownloadFileDeligate {

        public void onDownloadDownloadSuccess();

        public void onDownloadError();

        public void onError();

    }

}
