/*
 * Reads a page of polls into a FeedModel. readPayload turns each child of the element it gets into
 * a PollsModel through readPoll, which reads the question fields and calls readOptions for the
 * options. parse makes sure the polls list is not null. readOptions is protected so
 * SubmitPollsParser can reuse it on a bare options element.
 */
package com.alneren.xmlparser;

import com.alneren.model.FeedModel;
import com.alneren.model.PollOptionModel;
import com.alneren.model.PollsModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a page of polls: <polls><poll><question_id/><question_text/>
 * <options><option><option_id/><option_text/></option>...</options></poll>...</polls>.
 */
public class PollsParser extends AbstractXmlParser {

	public FeedModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		FeedModel feedModel = readRoot(in);
		// Null here means no payload set the list; replacing it with an empty list spares callers
		// a null check.
		if (feedModel.getPollsModels() == null) {
			feedModel.setPollsModels(new ArrayList<PollsModel>());
		}
		return feedModel;
	}

	@Override
	protected void readPayload(XmlPullParser parser, FeedModel feedModel)
			throws XmlPullParserException, IOException {
		ArrayList<PollsModel> pollsModels = new ArrayList<PollsModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			// Children are not checked by name; each one is read as a poll.
			pollsModels.add(readPoll(parser));
		}
		// Replaces any earlier list rather than appending to it.
		feedModel.setPollsModels(pollsModels);
	}

	private PollsModel readPoll(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		PollsModel pollsModel = new PollsModel();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("question_id")) {
				pollsModel.setQuestionId(readText(parser));
			} else if (name.equals("question_text")) {
				pollsModel.setQuestionText(readText(parser));
			} else if (name.equals("options")) {
				// An empty <options/> element yields an empty option list.
				pollsModel.setOptionModels(readOptions(parser));
			} else {
				skip(parser);
			}
		}
		return pollsModel;
	}

	/**
	 * Reads <options><option><option_id/><option_text/><vote_per/></option>...</options>.
	 */
	protected ArrayList<PollOptionModel> readOptions(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		ArrayList<PollOptionModel> optionList = new ArrayList<PollOptionModel>();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			// Each option is read as a flat field map, so vote_per is null whenever that element
			// is absent.
			HashMap<String, String> fields = readFields(parser);
			PollOptionModel optionModel = new PollOptionModel();
			optionModel.setOptionId(fields.get("option_id"));
			optionModel.setOptionText(fields.get("option_text"));
			optionModel.setOptionVotePer(fields.get("vote_per"));
			optionList.add(optionModel);
		}
		return optionList;
	}
}
