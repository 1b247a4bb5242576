package com.alneren.api;

import com.alneren.model.AbstractModel;
import com.alneren.model.Location;
import com.utils.Logger;
import com.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The Class ApiModelForTask.
 * 
 */
public class ApiModelForTask {

	/**
	 * Gets the model for city.
	 * 
	 * @param stateId
	 *            the state id
	 * @return the model for city
	 */
	public static AbstractModel getModelForCity(String stateId) {
		AbstractModel abstractModel = new AbstractModel();
		String postData = "<CitiesDataInfo>"
				+ "<state_id>" + stateId
				+ "</state_id>" + "</CitiesDataInfo>";
		abstractModel.setPostString(postData);
		abstractModel
				.setRquestUrl("http://api.service.example/index.php/api/cities_data");
		return abstractModel;
	}

	/**
	 * Gets the post string for city and state.
	 * 
	 * @param city
	 *            the city
	 * @param state
	 *            the state
	 * @param location
	 *            the location
	 * @return the post string for city and state
	 */
	public static String getPostStringForCityAndState(String city, String state,
			Location location) {
		String currentStateCity = " <organizationInfo>" + "<type>CITY</type>"
				+ "<city>" + city + "</city>" + " <state>" + state
				+ "</state>" + "<latitude>" + location.getLat()
				+ "</latitude>" + "<longitude>" + location.getLng()
				+ "</longitude>" + "</organizationInfo>";
		return currentStateCity;
	}

	/**
	 * Gets the post string for zip code.
	 * 
	 * @param zipCode
	 *            the zip code
	 * @param location
	 *            the location
	 * @return the post string for zip code
	 */
	public static String getPostStringForZipCode(String zipCode, Location location) {
		String currentzipcode = " <organizationInfo>"
				+ "<type>ZIPCODE</type>" + " <zipcode>" + zipCode + "</zipcode>"
				+ "<latitude>" + location.getLat() + "</latitude>"
				+ "<longitude>" + location.getLng() + "</longitude>"
				+ "</organizationInfo>";

		return currentzipcode;
	}

	/**
	 * Gets the post string for lat long.
	 * 
	 * @param lat
	 *            the lat
	 * @param lng
	 *            the lng
	 * @return the post string for lat long
	 */
	public static String getPostStringForLatLong(Double lat, Double lng) {
		String currentlocation = " <organizationInfo>" + "<type>GPS</type>"
				+ "<latitude>" + lat + "</latitude>" + "<longitude>" + lng
				+ "</longitude>" + "</organizationInfo>";
		return currentlocation;
	}

	/**
	 * Gets the api model for file info.
	 * 
	 * @param language
	 *            the language
	 * @param lastDownloaded
	 *            the last downloaded
	 * @param fileType
	 *            the file type
	 * @return the api model for file info
	 */
	public static AbstractModel getApiModelForFileInfo(String language,
			String lastDownloaded, String fileType) {
		String postString = "<fileInfo><filetype>" + fileType
				+ "</filetype><language>" + language
				+ "</language><lastDownloaded>" + lastDownloaded
				+ "</lastDownloaded></fileInfo>";
		Logger.debug("postString-->" + postString);
		Logger.debug("url-->"
				+ "http://api.service.example/index.php/api/fileinfo_update");
		AbstractModel apiModel = new AbstractModel();
		apiModel.setPostString(postString);
		apiModel.setRquestUrl("http://api.service.example/index.php/api/fileinfo_update");
		apiModel.setHeaderKey("");
		apiModel.setHeaderValue("");
		return apiModel;
	}

	public static AbstractModel getApiModelForRequestUrl(String requestUrl) {
		AbstractModel model = new AbstractModel();
		String encodedAuthorizationString = Utils.encode(Utils
				.concatUserNameNPasswordForEncode("YOUR_USERNAME",
						"YOUR_PASSWORD"));
		model.setRquestUrl(requestUrl);
		model.setHeaderKey("Authorization");
		model.setHeaderValue("Basic " + encodedAuthorizationString);
		return model;
	}

	public static AbstractModel getApiModeForEvent(String requestUrl) {
		AbstractModel model = new AbstractModel();
		model.setRquestUrl(requestUrl);
		model.setHeaderKey("Authorization");

		String encodedAuthorizationString = Utils.encode(Utils
				.concatUserNameNPasswordForEncode("YOUR_USERNAME",
						"YOUR_PASSWORD"));

		model.setHeaderValue("Basic " + encodedAuthorizationString);
		return model;
	}

	public static AbstractModel getApiModelForPoll(int pollOffset, String language) {
		AbstractModel abstractModel = new AbstractModel();
		abstractModel.setHeaderKey("");
		abstractModel.setHeaderValue("");
		abstractModel
				.setRquestUrl("http://api.service.example/index.php/api/poll_list?offset="
						+ pollOffset + "&lang=" + language);
		return abstractModel;
	}
	
	public static AbstractModel getApiModelForPollResut(String questionID, String language) {
		String postString = "<PollResultInfo>"
				+ "<question_id>"+ questionID
				+ "</question_id>"+"<lang>"
				+ language+"</lang>"
				
				+ "</PollResultInfo>";
		Logger.debug("String submit poll-->" + postString);

		AbstractModel abstractModel = new AbstractModel();
		abstractModel.setPostString(postString);
		abstractModel.setHeaderKey("");
		abstractModel.setHeaderValue("");
		abstractModel
				.setRquestUrl("http://api.service.example/index.php/api/poll_result");

		return abstractModel;
	}

	public static AbstractModel getApiModeForSubmitPoll(String selectedOptionId,
			String questiID, String language) {
		String postString = "<PollSubmitInfo>"
				+ "<question_id>"+ questiID
				+ "</question_id>"+"<option_id>"
				+ selectedOptionId+"</option_id><lang>"+language+"</lang></PollSubmitInfo>";

		AbstractModel abstractModel = new AbstractModel();
		abstractModel.setPostString(postString);
		abstractModel.setHeaderKey("");
		abstractModel.setHeaderValue("");
		abstractModel
				.setRquestUrl("http://api.service.example/index.php/api/poll_submit");

		return abstractModel;
	}

	public static AbstractModel getApiModelForOrganization(String postString) {

		AbstractModel abstractModel = new AbstractModel();
		abstractModel.setHeaderKey("");
		abstractModel.setHeaderValue("");
		abstractModel.setPostString(postString);
		abstractModel
				.setRquestUrl("http://api.service.example/index.php/api/organization");

		return abstractModel;
	}

	public static InputStream getApiErrorForUnknownHost() {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><response><message>Unknow host error.</message></response></root>";
		InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
		return inputStream;
	}

}
