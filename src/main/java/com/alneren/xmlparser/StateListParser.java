/*
 * Reads the list of states into a FeedModel: readPayload turns every child of its element into a
 * StatesModel built from its fields, and parse swaps a null list for an empty one so callers
 * always get a list.
 */
package com.alneren.xmlparser;

import com.alneren.model.FeedModel;
import com.alneren.model.StatesModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the US states:
 * <states><state><state_id/><state_name/><state_code/></state>...</states>.
 */
public class StateListParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		FeedModel feedModel = readRoot(in);
		if (feedModel.getStateList() == null) {
			feedModel.setStateList(new ArrayList<StatesModel>());
		}
		return feedModel;
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		ArrayList<StatesModel> stateList = new ArrayList<StatesModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			HashMap<String, String> fields = readFields(parser);
			StatesModel statesModel = new StatesModel();
			statesModel.setStateId(fields.get("state_id"));
			// state_name is stored as the model's state text.
			statesModel.setStateText(fields.get("state_name"));
			statesModel.setStateCode(fields.get("state_code"));
			stateList.add(statesModel);
		}
		// The list is set even when it is empty, as for <states/>.
		feedModel.setStateList(stateList);
	}
}
