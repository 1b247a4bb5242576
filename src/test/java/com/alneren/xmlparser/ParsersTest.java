/*
 * Feeds hand-written XML and the files under stubs/data/content to the app's XML parsers, and a
 * JSON string to Gson, then checks the models they fill. Helpers open a string as a stream, wrap a
 * payload in the backend's success envelope, or open a content file by name. Each check builds a
 * fresh parser. The cases covered include elements that are absent (expected back as empty strings
 * or null) and a feed with no next link. They also include two parser classes reading one answer
 * format, and the unknown-host answer, which backend parsers turn into a message while the news
 * parser throws.
 */
package com.alneren.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alneren.api.ApiModelForTask;
import com.alneren.model.AddressComponents;
import com.alneren.model.FAQModel;
import com.alneren.model.FeedModel;
import com.alneren.model.GecodeModel;
import com.alneren.model.Location;
import com.alneren.model.OrganizationModel;
import com.alneren.model.QuestionOptionModel;
import com.alneren.model.ResourceModel;
import com.alneren.model.ScreeningModel;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	private static InputStream in(String xml) {
		// Uses the platform's default charset, which makes no difference here because every inline
		// XML in this class is plain ASCII.
		return new ByteArrayInputStream(xml.getBytes());
	}

	private static InputStream answer(String payload) {
		// Wraps a payload in the envelope the backend parsers expect; the envelope's message "ok"
		// is what the tests later read back through getResponse().
		return in("<root><response><type>Success</type><message>ok</message></response>" + payload + "</root>");
	}

	private static InputStream content(String file) throws Exception {
		// The path is relative, so these tests must run with the project root as the working
		// directory.
		return new FileInputStream("stubs/data/content/" + file);
	}

	@Test
	public void backendAnswers() throws Exception {
		FeedModel fileInfo = new FileUpdateInfoParser().parse(answer(
				"<fileInfo><filetype>FAQs</filetype><isDownload>yes</isDownload><link>http://h/f.xml</link></fileInfo>"));
		// The parser is expected to return the envelope's message as the response, and to keep
		// isDownload and link exactly as sent.
		assertEquals("ok", fileInfo.getResponse());
		assertEquals("yes", fileInfo.getFileInfo().getIsDownload());
		assertEquals("http://h/f.xml", fileInfo.getFileInfo().getLink());

		FeedModel states = new StateListParser().parse(answer(
				"<states><state><state_id>5</state_id><state_name>California</state_name><state_code>CA</state_code></state></states>"));
		assertEquals("5", states.getStateList().get(0).getStateId());
		assertEquals("California", states.getStateList().get(0).getStateText());
		assertEquals("CA", states.getStateList().get(0).getStateCode());

		FeedModel cities = new CityListParser().parse(answer(
				"<cities><city><city_id>1</city_id><state_id>5</state_id><city_name>Los Angeles</city_name></city></cities>"));
		assertEquals("Los Angeles", cities.getCityList().get(0).getCity());

		FeedModel polls = new PollsParser().parse(answer("<polls><poll><question_id>12</question_id>"
				+ "<question_text>Q?</question_text><options><option><option_id>1</option_id><option_text>Yes</option_text>"
				+ "</option><option><option_id>2</option_id><option_text>No</option_text></option></options></poll></polls>"));
		assertEquals("12", polls.getPollsModels().get(0).getQuestionId());
		assertEquals("Q?", polls.getPollsModels().get(0).getQuestionText());
		assertEquals("No", polls.getPollsModels().get(0).getOptionModels().get(1).getOptionText());

		// This answer has no type element, and its options sit straight under root with no poll
		// wrapper, so both parsers must take the message and options from that shape.
		String shares = "<root><response><message>Voted Successfully</message></response><options><option><option_id>1"
				+ "</option_id><option_text>Yes</option_text><vote_per>75</vote_per></option></options></root>";
		// PollResultParser fits in a SubmitPollsParser array, so it is a subtype, and the loop
		// asserts that it reads the shared answer exactly as its parent does.
		for (SubmitPollsParser parser : new SubmitPollsParser[] { new SubmitPollsParser(), new PollResultParser() }) {
			FeedModel voted = parser.parse(in(shares));
			assertEquals("Voted Successfully", voted.getResponse());
			assertEquals("Yes", voted.getPollOptionList().get(0).getOptionText());
			assertEquals("75", voted.getPollOptionList().get(0).getOptionVotePer());
		}

		OrganizationModel organization = new DACAOrganizationParser().parse(answer("<organizations><organization>"
				+ "<name>Center</name><url>http://c</url><private_nonp>Private</private_nonp><distance>3.4</distance>"
				+ "<contact><email>a@c</email><phone>123</phone></contact><location><streetaddress>1 Main</streetaddress>"
				+ "<city>LA</city><latitude>34.1</latitude><longitude>-118.2</longitude></location></organization>"
				+ "</organizations>")).getOrganizationlist().get(0);
		assertEquals("Center", organization.getAuthorModel().getName());
		assertEquals("Private", organization.getPrivateNonp());
		// The distance is read as a float, so it is compared within 0.001, because 3.4 has no
		// exact binary form.
		assertEquals(3.4f, organization.getOrgDistance(), 0.001);
		assertEquals("a@c", organization.getContactModel().getEmail());
		// No website element was sent; the parser is expected to leave an empty string rather than
		// null.
		assertEquals("", organization.getContactModel().getWebsite());
		assertEquals("1 Main", organization.getLocationModel().getStreetAddress());
		// Coordinates stay as strings, digit for digit as written in the XML.
		assertEquals("34.1", organization.getLocationModel().getLat());
		assertEquals("-118.2", organization.getLocationModel().getLog());
	}

	@Test
	public void newsFeed() throws Exception {
		// The next link sits at feed level. The first entry has both an alternate and a source
		// link, and only the source one is expected back. The second entry has neither link nor
		// pbn elements, and the pbn prefix is declared on feed.
		FeedModel feed = new DACANewsParser().parse(in("<feed xmlns:pbn=\"p\"><link rel=\"next\" href=\"http://n/news?page=2\"/>"
				+ "<entry><id>1</id><title>Title</title><summary>Sum</summary><link rel=\"alternate\" href=\"http://alt\"/>"
				+ "<link rel=\"source\" href=\"http://src\"/><pbn:originator>IAN</pbn:originator><pbn:date>2026-11-27</pbn:date>"
				+ "</entry><entry><id>2</id><title>Two</title></entry></feed>"));
		assertEquals("http://n/news?page=2", feed.getLinkNext());
		assertEquals("Title", feed.getNewsList().get(0).getTitle());
		assertEquals("http://src", feed.getNewsList().get(0).getSourceLink());
		assertEquals("IAN", feed.getNewsList().get(0).getPbn_originator());
		assertEquals("2026-11-27", feed.getNewsList().get(0).getPbn_date());
		// A missing source link on an entry comes back as an empty string, while a missing next
		// link on the feed comes back as null.
		assertEquals("", feed.getNewsList().get(1).getSourceLink());
		assertNull(new DACANewsParser().parse(in("<feed></feed>")).getLinkNext());
	}

	@Test
	public void contentFiles() throws Exception {
		// These assertions read the real content files, so any change to those files' text can
		// break them.
		ArrayList<FAQModel> faqs = new FAQParser().parse(content("faqs_en.xml"));
		assertEquals("What is DACA?", faqs.get(0).getQuestionTitle());
		// The description is expected to start with an anchor tag, so markup inside a FAQ answer
		// is kept as text rather than dropped.
		assertTrue(faqs.get(1).getDescription().startsWith("<a href=\"http://pocketdaca.example/legalhelp\">"));

		ArrayList<ResourceModel> resources = new ResourceParser().parse(content("resources_en.xml"));
		assertEquals("Government", resources.get(0).getResourceTitle());
		assertEquals("http://www.uscis.gov/i-821d", resources.get(0).getLinkList().get(1).getUrl());
		// A resource with no description is read as an empty string.
		assertEquals("", resources.get(1).getResourceDesc());

		assertTrue(new AboutusParser().readAboutus(content("about_en.xml")).startsWith("<b>About DACA</b>"));
		// The escape is an accented i, so this matches only if the Spanish file's characters are
		// decoded correctly.
		assertTrue(new PrivacyParser().readPrivacy(content("privacy_sp.xml")).startsWith("<b>Pol\u00edtica"));
		assertTrue(new ReadDisclaimerParser().readDisclaimer(content("disclaimer_en.xml")).contains("not legal advice"));

		ScreeningModel screening = new DACAScreeningParser().parse(content("screening_en.xml"));
		// The question count is kept as a string taken from the file; the lookup at index 3 below
		// shows that at least four questions were parsed.
		assertEquals("4", screening.getNoOfQuestions());
		assertEquals(3, screening.getScreenList().size());
		assertEquals("Agree", screening.getScreenList().get(1).getUserOptionList().get(1).getOptionText());
		assertEquals("Date_Picker", screening.getQuestionList().get(0).getControlType());
		QuestionOptionModel ageRule = screening.getQuestionList().get(0).getOptionList().get(0);
		// The first question's first option carries a date check, and it has no next question,
		// which is read as an empty string.
		assertEquals("after", ageRule.getCheckDate());
		assertEquals("June 15, 2012", ageRule.getCheckDateAfter());
		assertEquals("", ageRule.getNextQuestionId());
		assertEquals("9999", screening.getQuestionList().get(3).getOptionList().get(1).getNextQuestionId());
		assertEquals("school", screening.getTagList().get(1).getTagId());
		assertTrue(screening.getCongratulationModel().getSection1().contains("Congratulations"));
	}

	@Test
	public void theUnknownHostAnswerIsAFailForTheBackendAndAnErrorForTheNews() throws Exception {
		// The unknown-host stream is expected to read as a response of "Unknow host error." for
		// backend parsers and as an empty poll list for PollsParser. DACANewsParser instead throws
		// XmlPullParserException, so callers of the news feed must handle that exception.
		assertEquals("Unknow host error.", new StateListParser().parse(ApiModelForTask.getApiErrorForUnknownHost()).getResponse());
		assertEquals("Unknow host error.", new FileUpdateInfoParser().parse(ApiModelForTask.getApiErrorForUnknownHost()).getResponse());
		assertEquals(0, new PollsParser().parse(ApiModelForTask.getApiErrorForUnknownHost()).getPollsModels().size());
		// fail() is reached only if parse returns normally; the empty catch is the passing path.
		try {
			new DACANewsParser().parse(ApiModelForTask.getApiErrorForUnknownHost());
			fail();
		} catch (XmlPullParserException expected) {
		}
	}

	@Test
	public void gsonReadsTheGeocodersAnswer() {
		// lat and lng are JSON numbers here but are expected back as strings with their digits as
		// written, which Gson's String handling gives when the fields are declared as String.
		GecodeModel answer = new Gson().fromJson("{\"results\":[{\"formatted_address\":\"LA\",\"geometry\":{\"location\":"
				+ "{\"lat\":34.0614,\"lng\":-118.2385},\"location_type\":\"APPROXIMATE\"}}],\"status\":\"OK\"}", GecodeModel.class);
		// The cast is needed because the list's declared element type is wider than
		// AddressComponents.
		Location location = ((AddressComponents) answer.getResults().get(0)).getGeometry().getLocation();
		assertEquals("34.0614", location.getLat());
		assertEquals("-118.2385", location.getLng());
		// An answer with no results key is expected to give an empty list, not null, so the
		// model's list needs a non-null default.
		assertEquals(0, new Gson().fromJson("{\"status\":\"REQUEST_DENIED\"}", GecodeModel.class).getResults().size());
	}
}
