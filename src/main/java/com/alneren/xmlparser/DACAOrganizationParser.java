/*
 * Turns the backend's XML answer into a FeedModel holding one OrganizationModel per element in the
 * payload. readRoot takes the response message and passes the payload element to readPayload.
 * readPayload flattens each organization with readFields into names such as contact.email and
 * location.city, then builds the author, contact and location models from them. An answer without
 * a payload still gets an empty list.
 */
package com.alneren.xmlparser;

import com.alneren.model.AuthorModel;
import com.alneren.model.ContactModel;
import com.alneren.model.FeedModel;
import com.alneren.model.LocationModel;
import com.alneren.model.OrganizationModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the organizations near a point: <organizations><organization><name/>
 * <url/><private_nonp/><distance/><contact><name/><email/><phone/><website/></contact>
 * <location><streetaddress/><streetaddress2/><city/><state/><zipcode/><country/>
 * <latitude/><longitude/></location></organization>...</organizations>.
 */
public class DACAOrganizationParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		FeedModel feedModel = readRoot(in);
		if (feedModel.getOrganizationlist() == null) {
			feedModel.setOrganizationlist(new ArrayList<OrganizationModel>());
		}
		return feedModel;
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		ArrayList<OrganizationModel> organizationlist = new ArrayList<OrganizationModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			// readFields consumes the organization element through its end tag, so the loop
			// resumes at the next organization.
			organizationlist.add(readOrganization(readFields(parser)));
		}
		// A second payload element would replace the list built from the first.
		feedModel.setOrganizationlist(organizationlist);
	}

	private OrganizationModel readOrganization(HashMap<String, String> fields) {
		AuthorModel authorModel = new AuthorModel();
		// The organization's own name and url go into an AuthorModel; an absent field reads as ""
		// through readFields.
		authorModel.setName(fields.get("name"));
		authorModel.setUrl(fields.get("url"));
		ContactModel contactModel = new ContactModel();
		contactModel.setName(fields.get("contact.name"));
		contactModel.setEmail(fields.get("contact.email"));
		contactModel.setPhone(fields.get("contact.phone"));
		contactModel.setWebsite(fields.get("contact.website"));
		// a part of the location that is left out or empty stays null, as the screens leave it out
		HashMap<String, String> location = new HashMap<String, String>(fields);
		location.values().removeAll(Collections.singleton(""));
		LocationModel locationModel = new LocationModel();
		locationModel.setStreetAddress(location.get("location.streetaddress"));
		locationModel.setStreetAddress2(location.get("location.streetaddress2"));
		locationModel.setCity(location.get("location.city"));
		locationModel.setState(location.get("location.state"));
		locationModel.setZipcode(location.get("location.zipcode"));
		locationModel.setCountry(location.get("location.country"));
		locationModel.setLat(location.get("location.latitude"));
		locationModel.setLog(location.get("location.longitude"));
		OrganizationModel organizationModel = new OrganizationModel();
		organizationModel.setAuthorModel(authorModel);
		organizationModel.setContactModel(contactModel);
		organizationModel.setLocationModel(locationModel);
		organizationModel.setPrivateNonp(fields.get("private_nonp"));
		// distance must be numeric text. An absent one reads as "" and, like any non-numeric text,
		// makes Float.parseFloat throw NumberFormatException, which leaves parse after readRoot
		// has closed the stream.
		organizationModel.setOrgDistance(Float.parseFloat(fields.get("distance")));
		return organizationModel;
	}
}
