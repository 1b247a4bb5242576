/*
 * Parses a screening XML file at the given path into a single ScreeningModel on a worker thread
 * with DACAScreeningParser, and reports it on the UI thread. If the file is missing or parsing
 * throws any exception, the model stays null. onPostExecute routes a null model to
 * onReadScreeingFailed and a non-null one to onReadScreeningSuccess.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.model.ScreeningModel;
import com.alneren.xmlparser.DACAScreeningParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ReadScreeningTask extends AsyncTask<Void, Void, ScreeningModel> {

	/**
	 * Exactly one of these runs per completed, uncancelled task.
	 */
	public interface ReadScreeningDeligate {
		public void onReadScreeningSuccess(ScreeningModel model);
		public void onReadScreeingFailed();
	}
	String filePath;
	ReadScreeningDeligate deligate;
	
	
	public ReadScreeningTask(String filePath, ReadScreeningDeligate deligate) {
		super();
		this.filePath = filePath;
		this.deligate = deligate;
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
	}

	@Override
	protected ScreeningModel doInBackground(Void... arg0) {

		ScreeningModel model = null;
		
		DACAScreeningParser dacaScreeningParser = new DACAScreeningParser();
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(new File(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		
		// A null stream means the open failed, so parsing is skipped and null is returned.
		if (inputStream != null) {
				try {
					model = dacaScreeningParser.parse(inputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return model;
	}

	@Override
	protected void onPostExecute(ScreeningModel model) {
		 super.onPostExecute(model);
		 if(model!=null){
			 deligate.onReadScreeningSuccess(model);
		 }
		 else{
			 deligate.onReadScreeingFailed();
		 }
	}

}
