/*
 * Builds a list of FAQModel from the XML, one entry per child of the root element, mapping the
 * question and answer fields to title and description, and closes the stream afterwards.
 */
package com.alneren.xmlparser;

import com.alneren.model.FAQModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the FAQs: <faqs><faq><question/><answer/></faq>...</faqs>, both HTML.
 */
public class FAQParser extends AbstractXmlParser {

	public ArrayList<FAQModel> parse(InputStream in)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = newParser(in);
			ArrayList<FAQModel> faqList = new ArrayList<FAQModel>();
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				// Every child element becomes an entry without its name being checked, and missing
				// fields become null.
				HashMap<String, String> fields = readFields(parser);
				FAQModel faqModel = new FAQModel();
				faqModel.setQuestionTitle(fields.get("question"));
				faqModel.setDescription(fields.get("answer"));
				faqList.add(faqModel);
			}
			return faqList;
		} finally {
			in.close();
		}
	}
}
