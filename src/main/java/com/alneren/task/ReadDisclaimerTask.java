/*
 * Opens the file at a given path on a background thread, hands the stream to ReadDisclaimerParser,
 * and delivers the resulting text to a callback on the UI thread. doInBackground returns null when
 * the file cannot be opened or parsing throws. onPostExecute turns any null result, including one
 * the parser returns itself, into the failure callback.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.xmlparser.ReadDisclaimerParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReadDisclaimerTask extends AsyncTask<Void, Void, String> {

	/**
	 * When the task completes without being cancelled, onPostExecute calls exactly one of these on
	 * the UI thread.
	 */
	public interface ReadDisclaimerDeligate {
		public void onReadDisclaimerSuccess(String disclaimer);
		public void onReadDisclaimerFailed();
	}
	String filePath;
	ReadDisclaimerDeligate deligate;
	
	
	public ReadDisclaimerTask(String filepath, ReadDisclaimerDeligate deligate) {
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
		ReadDisclaimerParser parser = new ReadDisclaimerParser();
		
		try {
			inputStream = new FileInputStream(filePath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		// Skipped when opening failed, so aboutUs stays null and the caller is told of failure.
		if (inputStream != null) {
				try {
					aboutUs =parser.readDisclaimer(inputStream);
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
		
		if(readFaq!=null){
			deligate.onReadDisclaimerSuccess(readFaq);
		}
		else{
			deligate.onReadDisclaimerFailed();
		}
		
			super.onPostExecute(readFaq);
	}

}
