/*
 * Builds the resource list from the XML. parse reads each root child with readResource, which
 * takes the title and description texts. It also collects the nested links into a LinkModel list,
 * building each link from a field map, and the stream is closed on every exit from parse.
 */
package com.alneren.xmlparser;

import com.alneren.model.LinkModel;
import com.alneren.model.ResourceModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the resources: <resources><resource><title/><description/>
 * <links><link><title/><url/></link>...</links></resource>...</resources>.
 */
public class ResourceParser extends AbstractXmlParser {

	public ArrayList<ResourceModel> parse(InputStream in)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = newParser(in);
			ArrayList<ResourceModel> resourceList = new ArrayList<ResourceModel>();
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				resourceList.add(readResource(parser));
			}
			return resourceList;
		} finally {
			in.close();
		}
	}

	private ResourceModel readResource(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		ResourceModel resourceModel = new ResourceModel();
		// Empty-string defaults keep title and description non-null for resources that lack them.
		resourceModel.setResourceTitle("");
		resourceModel.setResourceDesc("");
		ArrayList<LinkModel> linkList = new ArrayList<LinkModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Only a title directly under resource reaches this branch; link titles are read
			// inside the links branch by readFields, so the two never mix.
			if (name.equals("title")) {
				resourceModel.setResourceTitle(readText(parser));
			} else if (name.equals("description")) {
				resourceModel.setResourceDesc(readText(parser));
			} else if (name.equals("links")) {
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					// Each link's children become a map keyed by element name, such as title and
					// url, and absent ones give null.
					HashMap<String, String> fields = readFields(parser);
					LinkModel linkModel = new LinkModel();
					linkModel.setTitle(fields.get("title"));
					linkModel.setUrl(fields.get("url"));
					linkList.add(linkModel);
				}
			} else {
				skip(parser);
			}
		}
		resourceModel.setLinkList(linkList);
		return resourceModel;
	}
}
