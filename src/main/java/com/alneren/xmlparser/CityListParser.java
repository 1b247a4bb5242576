/*
 * Turns the backend's XML answer into a FeedModel whose city list holds one CityModel per element
 * under the payload, named from its city_name. readRoot reads the response message and hands each
 * other top-level element to readPayload here.
 */
package com.alneren.xmlparser;

import com.alneren.model.CityModel;
import com.alneren.model.FeedModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the cities of a state:
 * <cities><city><city_id/><state_id/><city_name/></city>...</cities>.
 */
public class CityListParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		FeedModel feedModel = readRoot(in);
		// When the answer had no payload element, the list is set to empty so callers get an empty
		// list, not null.
		if (feedModel.getCityList() == null) {
			feedModel.setCityList(new ArrayList<CityModel>());
		}
		return feedModel;
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		ArrayList<CityModel> cityList = new ArrayList<CityModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			HashMap<String, String> fields = readFields(parser);
			CityModel cityModel = new CityModel();
			// readFields yields "" for an absent city_name, so such a city gets "" rather than
			// null.
			cityModel.setCity(fields.get("city_name"));
			cityList.add(cityModel);
		}
		// A later payload element replaces the list built from an earlier one.
		feedModel.setCityList(cityList);
	}
}
