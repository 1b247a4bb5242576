/*
 * Turns the screening questionnaire XML into one ScreeningModel. parse walks the children of the
 * root screening element and hands each screen and question to readScreen and readQuestion. It
 * builds tags and the congratulation texts from field maps and attaches the three collected lists
 * at the end. readQuestion passes each option's field map to readOption. All helpers share one
 * parser cursor through nextChild, so each must return with the parser on the end tag of the
 * element it was given, and the input stream is closed whatever the outcome.
 */
package com.alneren.xmlparser;

import com.alneren.model.QuestionModel;
import com.alneren.model.QuestionOptionModel;
import com.alneren.model.ScreenModel;
import com.alneren.model.ScreeningModel;
import com.alneren.model.TagModel;
import com.alneren.model.UserOptionModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the screening questionnaire: <screening><noOfQuestions/>
 * <screens><screen><headerTitle/><screenTitle/><screenText/>
 * <userOptions><userOption type="">text</userOption>...</userOptions></screen>...</screens>
 * <questions><question><questionId/><questionNo/><controlType/><headerTitle/><questionText/>
 * <options><option><optionId/><checkDate/><checkDateAfter/><value/><note/><tag/><nextQuestionId/></option>...</options>
 * </question>...</questions> <tags><tag><tagId/><tagText/></tag>...</tags>
 * <congratulation><section1/><section2/><section3/></congratulation></screening>.
 */
public class DACAScreeningParser extends AbstractXmlParser {

	public ScreeningModel parse(InputStream in) throws XmlPullParserException,
			IOException {
		try {
			XmlPullParser parser = newParser(in);
			ScreeningModel screeningModel = new ScreeningModel();
			ArrayList<ScreenModel> screenList = new ArrayList<ScreenModel>();
			ArrayList<QuestionModel> questionList = new ArrayList<QuestionModel>();
			ArrayList<TagModel> tagList = new ArrayList<TagModel>();
			// Throws an XmlPullParserException unless the parser stands on the screening start
			// tag, so no other root element is accepted.
			parser.require(XmlPullParser.START_TAG, ns, "screening");
			// Each pass handles one direct child of screening, and the loop stops at the screening
			// end tag; this holds only because every branch consumes its child through that
			// child's own end tag.
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("noOfQuestions")) {
					screeningModel.setNoOfQuestions(readText(parser));
				} else if (name.equals("screens")) {
					// A second screens element appends to the same list rather than replacing it.
					while (nextChild(parser)) {
						screenList.add(readScreen(parser));
					}
				} else if (name.equals("questions")) {
					while (nextChild(parser)) {
						questionList.add(readQuestion(parser));
					}
				} else if (name.equals("tags")) {
					while (nextChild(parser)) {
						// A missing tagId or tagText element gives a null field, because the map
						// lookup returns null for an absent key.
						HashMap<String, String> fields = readFields(parser);
						TagModel tagModel = new TagModel();
						tagModel.setTagId(fields.get("tagId"));
						tagModel.setTagText(fields.get("tagText"));
						tagList.add(tagModel);
					}
				} else if (name.equals("congratulation")) {
					HashMap<String, String> fields = readFields(parser);
					CongratulationModel congratulationModel = new CongratulationModel();
					congratulationModel.setSection1(fields.get("section1"));
					congratulationModel.setSection3(fields.get("section3"));
					// A repeated congratulation element replaces the earlier model.
					screeningModel.setCongratulationModel(congratulationModel);
				} else {
					// Unknown root children are skipped whole, which keeps the loop at root depth.
					skip(parser);
				}
			}
			// The lists are set even when their sections are absent, so screens, questions and
			// tags come back as empty lists, never null.
			screeningModel.setScreenList(screenList);
			screeningModel.setQuestionList(questionList);
			screeningModel.setTagList(tagList);
			return screeningModel;
		} finally {
			// Closing in finally releases the stream after both success and a parse exception, so
			// the caller cannot reuse it.
			in.close();
		}
	}

	/**
	 * Moves to the next child element of the one the parser is in; false at
	 * its end.
	 */
	private boolean nextChild(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Text and other events are passed over until a start tag (a child begins, true) or an end
		// tag (false). That end tag is the parent's only if each earlier child was consumed
		// through its own end tag: after readText on <headerTitle>, the next end tag seen is
		// </screen>.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				return true;
			}
		}
		return false;
	}

	private ScreenModel readScreen(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		ScreenModel screenModel = new ScreenModel();
		ArrayList<UserOptionModel> userOptionList = new ArrayList<UserOptionModel>();
		// Empty-string defaults keep a screen's texts non-null when elements are missing; a screen
		// with only <screenTitle>Hi</screenTitle> gives "", "Hi", "".
		screenModel.setHeaderTitle("");
		screenModel.setScreenTitle("");
		screenModel.setScreenText("");
		while (nextChild(parser)) {
			String name = parser.getName();
			if (name.equals("headerTitle")) {
				screenModel.setHeaderTitle(readText(parser));
			} else if (name.equals("screenTitle")) {
				screenModel.setScreenTitle(readText(parser));
			} else if (name.equals("screenText")) {
				screenModel.setScreenText(readText(parser));
			} else if (name.equals("userOptions")) {
				while (nextChild(parser)) {
					UserOptionModel userOptionModel = new UserOptionModel();
					// The attribute has to be read while the parser is on the start tag, before
					// readText moves past it; a missing type attribute gives null.
					userOptionModel.setOptionType(parser.getAttributeValue(null, "type"));
					userOptionModel.setOptionText(readText(parser));
					userOptionList.add(userOptionModel);
				}
			} else {
				skip(parser);
			}
		}
		screenModel.setUserOptionList(userOptionList);
		return screenModel;
	}

	private QuestionModel readQuestion(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		QuestionModel questionModel = new QuestionModel();
		ArrayList<QuestionOptionModel> optionList = new ArrayList<QuestionOptionModel>();
		while (nextChild(parser)) {
			String name = parser.getName();
			if (name.equals("options")) {
				while (nextChild(parser)) {
					// Unlike readScreen, readQuestion sets no defaults, so question texts stay
					// null when their elements are absent.
					optionList.add(readOption(readFields(parser)));
				}
			} else if (name.equals("questionId")) {
				questionModel.setQuestionId(readText(parser));
			} else if (name.equals("questionNo")) {
				questionModel.setQuestionNo(readText(parser));
			} else if (name.equals("controlType")) {
				questionModel.setControlType(readText(parser));
			} else if (name.equals("headerTitle")) {
				questionModel.setHeaderTitle(readText(parser));
			} else if (name.equals("questionText")) {
				questionModel.setQuestionText(readText(parser));
			} else {
				skip(parser);
			}
		}
		questionModel.setOptionList(optionList);
		return questionModel;
	}

	private QuestionOptionModel readOption(HashMap<String, String> fields) {
		QuestionOptionModel optionModel = new QuestionOptionModel();
		// Absent elements map to null, and no value is converted: checkDate and nextQuestionId
		// stay plain strings.
		optionModel.setOptioId(fields.get("optionId"));
		optionModel.setCheckDate(fields.get("checkDate"));
		optionModel.setCheckDateAfter(fields.get("checkDateAfter"));
		optionModel.setValue(fields.get("value"));
		optionModel.setNote(fields.get("note"));
		optionModel.setTag(fields.get("tag"));
		optionModel.setNextQuestionId(fields.get("nextQuestionId"));
		return optionModel;
	}
}
