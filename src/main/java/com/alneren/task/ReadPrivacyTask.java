/*
 * Reads the privacy text from an XML file at the given path on a worker thread using
 * PrivacyParser, then reports it on the UI thread. Open and parse errors are logged and leave the
 * result null. onPostExecute sends any null result, whatever its cause, to onReadPrivacyFailed.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.xmlparser.PrivacyParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReadPrivacyTask extends AsyncTask<Void, Void, String> {

	/**
	 * After an uncancelled run, exactly one of these is called, on the UI thread.
	 */
	public interface ReadPrivacyDeligate {
		public void onReadPrivacySuccess(String privacy);
		public void onReadPrivacyFailed();
	}
	String filePath;
	ReadPrivacyDeligate deligate;
	
	
	public ReadPrivacyTask(String filepath, ReadPrivacyDeligate deligate) {
		this.filePath = filepath;
		this.deligate = deligate;
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
	}


	@Override
	protected String doInBackground(Void... params) {
		
		String aboutUs = null ;
		FileInputStream inputStream = null;
		PrivacyParser parser = new PrivacyParser();
		
		try {
			inputStream = new FileInputStream(filePath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		// Only XmlPullParserException and IOException are caught; an open failure already left the
		// stream null.
		if (inputStream != null) {
				try {
					aboutUs =parser.readPrivacy(inputStream);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}

		return aboutUs;
	}

	@Override
	protected void onPostExecute(String readFaq) {
		
		// An empty string is non-null, so it is reported as success.
		if(readFaq!=null){
			deligate.onReadPrivacySuccess(readFaq);
		}
		else{
			deligate.onReadPrivacyFailed();
		}
		
			super.onPostExecute(readFaq);
	}

}
