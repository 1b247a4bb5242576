/*
 * Reads the answer to a vote into a FeedModel by reusing PollsParser's option reading. readPayload
 * hands its element, the options list, to readOptions, and parse replaces a missing option list
 * with an empty one. The polls list that the parent class fills is not touched here.
 */
package com.alneren.xmlparser;

import com.alneren.model.FeedModel;
import com.alneren.model.PollOptionModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the answer on a vote: its message and every option's share of the
 * votes, <options><option><option_id/><option_text/><vote_per/></option>...</options>.
 */
public class SubmitPollsParser extends PollsParser {

	@Override
	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		FeedModel feedModel = readRoot(in);
		if (feedModel.getPollOptionList() == null) {
			feedModel.setPollOptionList(new ArrayList<PollOptionModel>());
		}
		return feedModel;
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		feedModel.setPollOptionList(readOptions(parser));
	}
}
