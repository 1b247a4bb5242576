package com.alneren.xmlparser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the Disclaimer text: the HTML of the document's first element,
 * e.g. <content><![CDATA[...]]></content>.
 */
public class ReadDisclaimerParser extends AbstractXmlParser {

	public String readDisclaimer(InputStream in) throws XmlPullParserException,
			IOException {
		return readContent(in);
	}
}
