/*
 * Reads an Atom news feed from the stream into a FeedModel. Each entry becomes a NewsModel, kept
 * in document order. The href of the feed-level link with rel="next" is kept as the next-page
 * link. Other elements are skipped whole with skip, which keeps the parser at the right depth. The
 * stream is closed on every path, including when parsing throws.
 */
package com.alneren.xmlparser;

import com.alneren.model.FeedModel;
import com.alneren.model.NewsModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the news feed: an Atom <feed> of <entry>s with <id/>, <title/>,
 * <summary/>, <link rel="source" href=""/>, <pbn:originator/> and <pbn:date/>,
 * and <link rel="next" href=""/> for the next page.
 */
public class DACANewsParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		try {
			XmlPullParser parser = newParser(in);
			FeedModel feedModel = new FeedModel();
			ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
			// Throws XmlPullParserException unless the root element is feed.
			parser.require(XmlPullParser.START_TAG, ns, "feed");
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("entry")) {
					// readEntry stops on the entry's end tag, so the loop goes on with the entry's
					// next sibling.
					newsList.add(readEntry(parser));
				} else if (name.equals("link")
						&& "next".equals(parser.getAttributeValue(null, "rel"))) {
					feedModel.setLinkNext(parser.getAttributeValue(null, "href"));
					// skip is still needed after the attributes are read, to move past the link's
					// end tag.
					skip(parser);
				} else {
					skip(parser);
				}
			}
			feedModel.setNewsList(newsList);
			return feedModel;
		} finally {
			in.close();
		}
	}

	private NewsModel readEntry(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		NewsModel newsModel = new NewsModel();
		newsModel.setSourceLink("");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("title")) {
				newsModel.setTitle(readText(parser));
			} else if (name.equals("summary")) {
				newsModel.setSummary(readText(parser));
			} else if (name.equals("pbn:originator")) {
				newsModel.setPbn_originator(readText(parser));
			} else if (name.equals("pbn:date")) {
				newsModel.setPbn_date(readText(parser));
			} else if (name.equals("link")) {
				String relType = parser.getAttributeValue(null, "rel");
				// A rel="source" link always wins, and a rel="alternate" link is taken only while
				// no link is set yet. For example, alternate A then source B gives B, and source B
				// then alternate A also keeps B.
				if ("source".equals(relType)
						|| ("alternate".equals(relType) && newsModel.getSourceLink().equals(""))) {
					newsModel.setSourceLink(parser.getAttributeValue(null, "href"));
				}
				skip(parser);
			} else {
				skip(parser);
			}
		}
		return newsModel;
	}
}
