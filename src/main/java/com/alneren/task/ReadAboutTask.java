/*
 * Reads text from a local XML file off the main thread. doInBackground opens filePath, hands the
 * stream to AboutusParser.readAboutus and returns the string it produces. onPostExecute passes
 * that string to onReadAboutSuccess, or calls onReadAboutFailed when it is null.
 */
package com.alneren.task;

import android.os.AsyncTask;

import com.alneren.xmlparser.AboutusParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReadAboutTask extends AsyncTask<Void, Void, String> {

	String filePath;

	public interface ReadAboutDeligate {

		public void onReadAboutSuccess(String aboutUs);

		public void onReadAboutFailed();
	}

	ReadAboutDeligate deligate;

	public ReadAboutTask(String filepath, ReadAboutDeligate deligate) {
		this.filePath = filepath;
		this.deligate = deligate;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		FileInputStream fileInputStream = null;
		AboutusParser parser = new AboutusParser();
		String aboutUs = null;

		try {
			fileInputStream = new FileInputStream(filePath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// A missing file or a parse exception leaves aboutUs null, which onPostExecute reports as
		// onReadAboutFailed.
		if (fileInputStream != null) {
			try {
				aboutUs = parser.readAboutus(fileInputStream);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return aboutUs;
	}

	@Override
	protected void onPostExecute(String result) {
		// Only null counts as failure, so an empty string is still passed to onReadAboutSuccess.
		if (result != null)
			deligate.onReadAboutSuccess(result);
		else
			deligate.onReadAboutFailed();
		super.onPostExecute(result);
	}

}
