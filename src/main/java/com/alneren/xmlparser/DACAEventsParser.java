/*
 * Builds a FeedModel from an XML feed read off an InputStream, walking it with an XmlPullParser:
 * the root "feed" gives paging links and a list of "entry" elements, and each entry becomes an
 * EventsModel with nested author, contact and location objects. Every read helper starts with the
 * parser on its element's start tag and returns with it on the matching end tag, so the calling
 * loop can go on with next(). Namespace processing is off, so prefixed names such as
 * "pbn:startDate" are matched as literal strings. Elements no branch asks for are stepped over
 * whole by skip, and the stream is closed when parsing ends.
 */
package com.alneren.xmlparser;

import android.util.Xml;

import com.alneren.model.AuthorModel;
import com.alneren.model.ContactModel;
import com.alneren.model.EventsModel;
import com.alneren.model.FeedModel;
import com.alneren.model.LocationModel;
import com.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DACAEventsParser {

	/**
	 * Passing null as the namespace to require means the namespace is not checked, so only event
	 * type and element name must match.
	 */
	private static final String ns = null;
	/**
	 * Returns the parsed feed or lets the parser's exception propagate; either way the finally
	 * block closes the input stream.
	 */
	public FeedModel parse(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(in, null);
			// Moves past the prolog to the root start tag, which readFeed then requires to be
			// "feed".
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	private FeedModel readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		FeedModel feedModel=new FeedModel();
		ArrayList<EventsModel> eventsModel=new ArrayList<EventsModel>();
		String relStrStartVal=null;
		String relStrPrevVal=null;
		String relStrNextVal=null;
		String relStrSelfVal=null;
		parser.require(XmlPullParser.START_TAG, ns, "feed");
		// The first END_TAG this loop sees is the feed's closing tag, because every branch below
		// consumes its child element through that child's own end tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			// Text and whitespace between children are passed over; only start tags are
			// dispatched.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("entry")) {
				eventsModel.add(readEntry(parser));
			}else if (name.equals("link")) {
				parser.require(XmlPullParser.START_TAG, ns, "link");
				String tag = parser.getName();
				// The rel attribute picks which paging link the href fills; a link whose rel
				// matches none of the four is skipped.
				String relType = parser.getAttributeValue(null, "rel");  
				if(tag.equals("link")){
					if(relType.equals("start")){
						relStrStartVal = parser.getAttributeValue(null, "href");
						// nextTag moves from the link's start tag to its end tag, which works for
						// a self-closing or whitespace-only link; non-whitespace text inside the
						// link makes nextTag throw.
						parser.nextTag();
						feedModel.setLinkStart(relStrStartVal);
					}else if(relType.equals("prev")){
						relStrPrevVal = parser.getAttributeValue(null, "href");
						feedModel.setLinkPrevious(relStrPrevVal);
						parser.nextTag();
					}else if(relType.equals("next")){
						relStrNextVal = parser.getAttributeValue(null, "href");
						feedModel.setLinkNext(relStrNextVal);
						parser.nextTag();
					}else if(relType.equals("self")){
						relStrSelfVal = parser.getAttributeValue(null, "href");
						feedModel.setLinkSelf(relStrSelfVal);
						parser.nextTag();
					}else{
						skip(parser);
					}
				}
				// Confirms the branch left the parser on the link's end tag before the loop calls
				// next() again.
				parser.require(XmlPullParser.END_TAG, ns, "link");
			}else {
				skip(parser);
			}
		}
		// The list is empty, not null, when the feed has no entries.
		feedModel.setEventsList(eventsModel);
		return feedModel;
	}

	/**
	 * Reads one entry into local values and builds the EventsModel only after the entry's end tag
	 * is reached; any child that never appears leaves its field null.
	 */
	private EventsModel readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "entry");
		String id = null;
		String title = null;
		String updated = null;
		String published = null;
		String content = null;
		AuthorModel author = null;
		String category = null;
		String link=null;
		String startDate=null;
		String endDate=null;
		String dailyStartDate=null;
		String dailyEndDate=null;
		ContactModel contactModel= null;
		LocationModel locationModel=null;
		String cleCredit=null;
		String sponsor=null;
		String lscFunded=null;
		String coverage=null;
		String strAudience=null;
		// As in readFeed, the first END_TAG reached here is the entry's own, since each branch
		// consumes its child completely.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("id")) {
				id = readId(parser);
			} else if (name.equals("title")) {
				title = readTitle(parser);
			} else if (name.equals("updated")) {
				updated = readUpdated(parser);
			} else if (name.equals("published")) {
				published = readPublished(parser);
			} else if (name.equals("content")) {
				content = readContent(parser);
			} else if (name.equals("author")) {
				author = readAuthor(parser);
			} else if (name.equals("category")) {
				// The category element is stepped over, so the category variable is never assigned
				// and setCategory always receives null.
				skip(parser);
			} else if (name.equals("link")) {
				parser.require(XmlPullParser.START_TAG, ns, "link");
				String tag = parser.getName();
				String relType = parser.getAttributeValue(null, "rel");  
				// For a self-closing link, skip only advances to its end tag. A link therefore
				// sets the link field only when it has separate start and end tags and
				// rel="source"; a self-closing source link leaves it null.
				if (parser.isEmptyElementTag()) {
					skip(parser);
				}else{
					if(tag.equals("link")){
						// Comparing with the literal on the left keeps a missing rel attribute,
						// which the parser reports as null, from throwing here.
						if("alternate".equals(relType)){
							// The alternate href is read but not stored.
							parser.getAttributeValue(null, "href");
							parser.nextTag();
						}else if("source".equals(relType)){
							link = parser.getAttributeValue(null, "href");
							parser.nextTag();
						}else{
							skip(parser);
						}
					}
				}
				parser.require(XmlPullParser.END_TAG, ns, "link");
			} else if (name.equals("pbn:startDate")) {
				startDate = readStartDate(parser);
				Logger.debug("StartDate:---->"+ startDate);
			}else if (name.equals("pbn:endDate")) {
				endDate=readEndDate(parser);
				Logger.debug("EndDate:---->"+ endDate);
			}else if (name.equals("pbn:dailyStartTime")) {
				dailyStartDate=readDailyStartTime(parser);
				Logger.debug("dailyStartTime:---->"+ dailyStartDate);
			}else if (name.equals("pbn:dailyEndTime")) {
				dailyEndDate=readDailyEndTime(parser);
				Logger.debug("dailyEndTime:---->"+ dailyEndDate);
			}else if (name.equals("pbn:contact")) {
				contactModel=readContact(parser);
			}else if (name.equals("pbn:location")) {
				locationModel=readLocation(parser);
			}
			else if (name.equals("pbn:cleCredit")) {
				cleCredit=readCleCredit(parser);
			}else if (name.equals("pbn:sponsor")) {
				sponsor=readSponsor(parser);
			}else if (name.equals("pbn:lscFunded")) {
				lscFunded=readlscFunded(parser);
			}else if (name.equals("pbn:coverage")) {
				// Coverage is skipped too, so the coverage variable stays null when passed to
				// setCoverage.
				skip(parser);
			}
			else if (name.equals("pbn:audience")) {
				strAudience=readAudience(parser);
			}
			else {
				skip(parser);
			}
		}
		EventsModel entryModel=new EventsModel();
		entryModel.setId(id);
		entryModel.setTitle(title);
		entryModel.setUpdatedAt(updated);
		entryModel.setPublishedAt(published);
		entryModel.setContent(content);
		entryModel.setAuthorModel(author);
		entryModel.setCategory(category);
		entryModel.setLink(link);
		entryModel.setStartDate(startDate);
		entryModel.setEndDate(endDate);
		entryModel.setDailyStartTime(dailyStartDate);
		entryModel.setDailyEndTime(dailyEndDate);
		entryModel.setContactModel(contactModel);
		entryModel.setLocationModel(locationModel);
		entryModel.setCleCredit(cleCredit);
		entryModel.setSponsor(sponsor);
		entryModel.setLscFunded(lscFunded);
		entryModel.setCoverage(coverage);
		entryModel.setAudience(strAudience);
		return entryModel;
	}

	/**
	 * Reads contact children in any order; names other than name, email, organization and phone
	 * are skipped.
	 */
	private ContactModel readContact(XmlPullParser parser) throws XmlPullParserException, IOException {
		String strName=null;
		String strOrganization=null;
		String strEmail=null;
		String strPhone=null;
		parser.require(XmlPullParser.START_TAG, ns, "pbn:contact");
		// Moves to the first child's start tag, or straight to the contact's end tag when it has
		// no children, in which case the loop body never runs.
		parser.nextTag();
		// The loop stops on the contact's end tag; each handler ends on its child's end tag, and
		// nextTag then moves to the next child's start tag or to the closing tag.
		while (!parser.getName().equals("pbn:contact")) {
			if (parser.getName().equals("name")) {
				strName=parseName(parser);
			}else if (parser.getName().equals("email")) {
				strEmail=readEmail(parser);
			}else if (parser.getName().equals("organization")) {
				strOrganization = readOrganization(parser);
			}else if (parser.getName().equals("phone")) {
				strPhone=readPhone(parser);
			}else {
				skip(parser);
			}
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, ns, "pbn:contact");
		ContactModel contactModel=new ContactModel();
		contactModel.setName(strName);
		contactModel.setOrganization(strOrganization);
		contactModel.setEmail(strEmail);
		contactModel.setPhone(strPhone);
		Logger.debug("Contact Name:"+strName);
		Logger.debug("Contact Org:"+strOrganization);
		Logger.debug("Contact Emial:"+strEmail);
		Logger.debug("Contact Phone:"+strPhone);
		return contactModel;
	}

	private String readPhone(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "phone");
		String phone = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "phone");
		return phone;
	}

	private String readOrganization(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "organization");
		String organization = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "organization");
		return organization;
	}

	/**
	 * Same loop pattern as readContact, over the address children of a location; unknown children
	 * are skipped.
	 */
	private LocationModel readLocation(XmlPullParser parser) throws XmlPullParserException, IOException {
		String streetAddress=null;
		String streetAddress2=null;
		String city=null;
		String state=null;
		String country=null;
		parser.require(XmlPullParser.START_TAG, ns, "pbn:location");
		parser.nextTag();
		// Stops when the parser reaches the location's end tag; an empty location element ends the
		// loop at once.
		while (!parser.getName().equals("pbn:location")) {
			if (parser.getName().equals("streetaddress")) {
				streetAddress=readStreetAddress(parser);
			}else if (parser.getName().equals("city")) {
				city=readCity(parser);
			}else if (parser.getName().equals("state")) {
				state = readState(parser);
			}else if (parser.getName().equals("country")) {
				country=readCountry(parser);
			}else if (parser.getName().equals("streetaddress2")) {
				streetAddress2=readStreetAddress2(parser);
			} else {
				skip(parser);
			}
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, ns, "pbn:location");
		Logger.debug("street:"+streetAddress);
		Logger.debug("city:"+city);
		Logger.debug("state:"+state);
		Logger.debug("country:"+country);
		LocationModel locationModel=new LocationModel();
		locationModel.setStreetAddress(streetAddress);
		locationModel.setCity(city);
		locationModel.setState(state);
		locationModel.setCountry(country);
		locationModel.setStreetAddress2(streetAddress2);
		return locationModel;
	}

	private String readCountry(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "country");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "country");
		return email;
	}

	private String readState(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "state");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "state");
		return email;
	}

	private String readCity(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "city");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "city");
		return email;
	}

	private String readStreetAddress(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "streetaddress");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "streetaddress");
		return email;
	}
	private String readStreetAddress2(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "streetaddress2");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "streetaddress2");
		return email;
	}

	private String readEmail(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "email");
		String email = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "email");
		return email;
	}

	/**
	 * Returns the value of the "earned" attribute, not the element's text; the result is null when
	 * the attribute is absent.
	 */
	private String readCleCredit(XmlPullParser parser) throws IOException,XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:cleCredit");
		String tag = parser.getName();
		Logger.debug("Tag name------>"+tag);
		// The empty string is always replaced, because require has already ensured the tag name is
		// "pbn:cleCredit".
		String relType = "";
		if(tag.equals("pbn:cleCredit")){
			relType = parser.getAttributeValue(null, "earned");
			// A self-closing element has no text, so nextTag just moves to its end tag; otherwise
			// readText consumes the text and lands on the end tag, discarding the text.
			if (parser.isEmptyElementTag()) {
				parser.nextTag();
			}else{
				readText(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, ns, "pbn:cleCredit");
		return relType;
	}

	private String readStartDate(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:startDate");
		String startDate = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:startDate");
		return startDate;
	}

	private String readEndDate(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:endDate");
		String endDate = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:endDate");
		return endDate;
	}

	private String readDailyEndTime(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:dailyEndTime");
		String endtime = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:dailyEndTime");
		return endtime;
	}

	private String readDailyStartTime(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:dailyStartTime");
		String starttime = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:dailyStartTime");
		return starttime;
	}

	private String readSponsor(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:sponsor");
		String sponsorval = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:sponsor");
		return sponsorval;
	}
	private String readlscFunded(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:lscFunded");
		String lscFundedVal = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:lscFunded");
		return lscFundedVal;
	}
	private String readAudience(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "pbn:audience");
		String strAudience = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pbn:audience");
		return strAudience;
	}

	/**
	 * Expects exactly a name child followed by a uri child, in that order; any other layout fails
	 * one of the require checks with an XmlPullParserException.
	 */
	private AuthorModel readAuthor(XmlPullParser parser) throws XmlPullParserException, IOException {
		AuthorModel authorModel=new AuthorModel();
		String name="";
		String uri="";
		parser.require(XmlPullParser.START_TAG, ns, "author");
		// Each nextTag here moves to the next start or end tag, skipping whitespace, so the name
		// start, uri start and author end are reached in turn.
		parser.nextTag();
		name= parseName(parser);
		parser.nextTag();
		uri=parseUri(parser);
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, ns, "author");
		authorModel.setName(name);
		authorModel.setUrl(uri);
		return authorModel;
	}

	private String parseUri(XmlPullParser parser) throws XmlPullParserException, IOException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "uri");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "uri");
		return result;
	}

	private String parseName(XmlPullParser parser) throws XmlPullParserException, IOException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "name");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "name");
		return result;
	}

	private String readContent(XmlPullParser parser) throws XmlPullParserException, IOException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "content");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "content");
		return result;
	}

	private String readPublished(XmlPullParser parser) throws XmlPullParserException, IOException  {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "published");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "published");
		return result;
	}

	private String readUpdated(XmlPullParser parser) throws XmlPullParserException,IOException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "updated");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "updated");
		return result;
	}

	private String readId(XmlPullParser parser) throws XmlPullParserException, IOException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "id");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "id");
		return result;
	}

	/**
	 * Consumes the current element and everything inside it by counting depth, leaving the parser
	 * on that element's end tag. For example, starting on an "a" start tag in an a element that
	 * holds a self-closing b: b's start raises depth to 2, b's end lowers it to 1, and a's end
	 * brings it to 0 and stops. It throws IllegalStateException unless called on a start tag.
	 */
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			// Text and other events leave depth unchanged.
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

	private String readTitle(XmlPullParser parser) throws IOException,XmlPullParserException {
		String result="";
		parser.require(XmlPullParser.START_TAG, ns, "title");
		result = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "title");
		return result;
	}
	/**
	 * Called on a start tag, returns the element's text and leaves the parser on its end tag. For
	 * a city element holding Austin, next() yields TEXT "Austin" and nextTag moves to the city end
	 * tag. For an empty or self-closing element, next() already gives the end tag, so "" is
	 * returned with no extra move. If the first event is a child start tag, "" is returned and the
	 * caller's END_TAG require fails.
	 */
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}
}
