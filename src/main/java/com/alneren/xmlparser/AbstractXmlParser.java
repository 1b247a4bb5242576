package com.alneren.xmlparser;

import android.util.Xml;

import com.alneren.model.FeedModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the parsers of the app's documents share: the parser on a stream, the
 * text of an element, skipping one, and the backend's answer
 * <root><response><message/></response>...</root>.
 * 
 */
public abstract class AbstractXmlParser {

	protected static final String ns = null;

	protected XmlPullParser newParser(InputStream in)
			throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		parser.nextTag();
		return parser;
	}

	/**
	 * Reads the backend's answer: the message of its response, and its other
	 * elements through readPayload.
	 */
	protected FeedModel readRoot(InputStream in) throws XmlPullParserException,
			IOException {
		try {
			XmlPullParser parser = newParser(in);
			FeedModel feedModel = new FeedModel();
			feedModel.setResponse("");
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("response")) {
					feedModel.setResponse(readFields(parser).get("message"));
				} else {
					readPayload(parser, feedModel);
				}
			}
			return feedModel;
		} finally {
			in.close();
		}
	}

	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		skip(parser);
	}

	/**
	 * The text of the document's first element under its root.
	 */
	protected String readContent(InputStream in) throws XmlPullParserException,
			IOException {
		try {
			XmlPullParser parser = newParser(in);
			parser.nextTag();
			return readText(parser);
		} finally {
			in.close();
		}
	}

	/**
	 * The texts of the children of the element the parser is on, by their
	 * names; an element that holds others gives its children as
	 * "element.child". A missing one reads as "".
	 */
	protected HashMap<String, String> readFields(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		HashMap<String, String> fields = new HashMap<String, String>() {
			@Override
			public String get(Object key) {
				return containsKey(key) ? super.get(key) : "";
			}
		};
		readElement(parser, "", fields);
		return fields;
	}

	private String readElement(XmlPullParser parser, String prefix,
			HashMap<String, String> fields) throws XmlPullParserException,
			IOException {
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (parser.getEventType() == XmlPullParser.START_TAG) {
				String name = prefix + parser.getName();
				fields.put(name, readElement(parser, name + ".", fields));
			}
		}
		return text.toString().trim();
	}

	protected String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result.trim();
	}

	protected void skip(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}
}
