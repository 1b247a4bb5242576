package com.alneren.xmlparser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the About text: the HTML of the document's first element,
 * e.g. <content><![CDATA[...]]></content>.
 */
public class AboutusParser extends AbstractXmlParser {

	public String readAboutus(InputStream in) throws XmlPullParserException,
			IOException {
		return readContent(in);
	}
}
