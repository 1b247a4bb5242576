/*
 * Reads the backend's file info answer into a FeedModel: parse goes through readRoot, and the
 * overriding readPayload fills a FileInfo from the fields of a fileInfo element.
 */
package com.alneren.xmlparser;

import com.alneren.model.FeedModel;
import com.alneren.model.FileInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the backend's answer on a content file:
 * <fileInfo><filetype/><updatedDate/><isDownload>yes|no</isDownload><link/></fileInfo>.
 */
public class FileUpdateInfoParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		return readRoot(in);
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		// Any element other than fileInfo is skipped whole, leaving the model's file info unset by
		// this call.
		if (!parser.getName().equals("fileInfo")) {
			skip(parser);
			return;
		}
		HashMap<String, String> fields = readFields(parser);
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFiletype(fields.get("filetype"));
		fileInfo.setUpdatedDate(fields.get("updatedDate"));
		// isDownload is stored as its raw text, e.g. "yes", and is not converted to a boolean.
		fileInfo.setIsDownload(fields.get("isDownload"));
		fileInfo.setLink(fields.get("link"));
		feedModel.setFileInfo(fileInfo);
	}
}
