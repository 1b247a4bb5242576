/*
 * Parses a FAQ XML file off the UI thread into a list of FAQModel and reports that list to a
 * callback. The file path and callback are fixed at construction. Any failure to open or parse
 * leaves the result null, which onPostExecute maps to onReadFAQFailed.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.model.FAQModel;
import com.alneren.xmlparser.FAQParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ReadFAQTask extends AsyncTask<Void, Void, ArrayList<FAQModel>> {

	public interface ReadFAQDeligate {
		public void onReadFAQSuccess(ArrayList<FAQModel> faqList);
		public void onReadFAQFailed();
	}
	String filePath;
	ReadFAQDeligate deligate;
	
	
	public ReadFAQTask(String filePath, ReadFAQDeligate deligate) {
		this.filePath = filePath;
		this.deligate = deligate;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<FAQModel> doInBackground(Void... params) {

		ArrayList<FAQModel> faqList = null;
		FAQParser faqParser = new FAQParser();
		FileInputStream inputStream = null;
		// A missing file is only logged; the null stream then skips parsing.
		try {
			inputStream = new FileInputStream(new File(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		
		if (inputStream != null) {
				try {
					// Every exception from the parser is caught here, so the task itself never
					// fails; a failure shows up only as a null list.
					faqList =  faqParser.parse(inputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		
		return faqList;
	}

	@Override
	protected void onPostExecute(ArrayList<FAQModel> faqList) {
		 super.onPostExecute(faqList);
		 // An empty but non-null list still counts as success.
		 if(faqList!=null){
			 deligate.onReadFAQSuccess(faqList);
		 }
		 else{
			 deligate.onReadFAQFailed();
		 }
	}

}
