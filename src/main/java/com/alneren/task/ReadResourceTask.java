/*
 * Loads a list of ResourceModel from an XML file off the UI thread with ResourceParser and returns
 * it to a callback. Opening the file and parsing run in sequence in doInBackground. A failure at
 * either step is logged and leaves the list null. onPostExecute then chooses success or failure
 * from that null check alone.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.model.ResourceModel;
import com.alneren.xmlparser.ResourceParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ReadResourceTask extends AsyncTask<Void, Void, ArrayList<ResourceModel>> {

	public interface ReadResourceDeligate {
		public void onReadResourceSuccess(ArrayList<ResourceModel> resourceList);
		public void onReadResourceFailed();
	}

	String filePath;
	ReadResourceDeligate deligate;


	public ReadResourceTask(String filePath, ReadResourceDeligate deligate) {
		this.filePath = filePath;
		this.deligate = deligate;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<ResourceModel> doInBackground(Void... params) {

		ArrayList<ResourceModel> resourceList = null;
		ResourceParser resouceParser = new ResourceParser();
		FileInputStream inputStream = null;
		// FileNotFoundException is only logged; the null stream stops the parse below.
		try {
			inputStream = new FileInputStream(new File(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}


		if (inputStream != null) {
				try {
					// All exceptions are caught, so parser errors of any type become a null list
					// rather than a crashed task.
					resourceList =  resouceParser.parse(inputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

		return resourceList;
	}

	@Override
	protected void onPostExecute(ArrayList<ResourceModel> resourceList) {
		 super.onPostExecute(resourceList);
		 // A non-null list, even with zero entries, goes to the success callback.
		 if(resourceList!=null){
			 deligate.onReadResourceSuccess(resourceList);
		 }
		 else{
			 deligate.onReadResourceFailed();
		 }
	}

}
