/*
 * Holds endpoint address constants and a small request description for subclasses to share: a
 * target URL, a request body string, and one header key and value. The getters and setters read
 * and write four protected fields that start as empty strings. A request built without calling a
 * setter therefore carries empty values rather than null. createJson does nothing here, and
 * subclasses can override it to fill postString.
 */
package com.alneren.model;

public class AbstractModel {

	public static final String PRONOB_SERVER_BASE_API_URL="http://api.probono.net/";
	public static final String OTHER_SERVER_BASE_URL = "http://www.app-backend.example/index.php/api/";
	
	public static final String GEO_LOCATION_BASE_ADDRESS = "http://maps.googleapis.com/maps/api/geocode/json";
	
	/**
	 * Each endpoint is fixed when the class loads by appending a path to one of the two base URLs;
	 * for example, GET_POLLS is the second base followed by poll_list.
	 */
	public static final String GET_NEWS = PRONOB_SERVER_BASE_API_URL + "news?topics=1810300";
	public static final String GET_NEWS_IN_SPANISH = PRONOB_SERVER_BASE_API_URL+"news?auth_token=YOUR_AUTH_TOKEN";
	public static final String GET_EVENTS = PRONOB_SERVER_BASE_API_URL+"events/";
	public static final String GET_POLLS = OTHER_SERVER_BASE_URL+"poll_list";
	public static final String SUBMIT_POLL = OTHER_SERVER_BASE_URL+"poll_submit";
	
	public static final String FILE_UPDATE_INFO = OTHER_SERVER_BASE_URL+"fileinfo_update";
	public static final String POLL_RESULT = OTHER_SERVER_BASE_URL+"poll_result";
	public static final String POST_ORGANIZATION_REQUEST = OTHER_SERVER_BASE_URL+"organization";
	public static final String STATE_LIST = OTHER_SERVER_BASE_URL+"state_data";
	public static final String CITY_LIST = OTHER_SERVER_BASE_URL+"cities_data";
	
	/**
	 * The two message-type labels differ in letter case, so a case-sensitive comparison must match
	 * them exactly.
	 */
	public static final String RESPONSE_MESSAGE_ERROR_TYPE = "ERROR";
	public static final String RESPONSE_MESSAGE_SUCCESS_TYPE = "Success";


	/**
	 * @return the rquestUrl
	 */
	public String getRquestUrl() {
		return rquestUrl;
	}

	/**
	 * @param rquestUrl
	 *            the rquestUrl to set
	 */
	public void setRquestUrl(String rquestUrl) {
		this.rquestUrl = rquestUrl;
	}


	/**
	 * @return the postString
	 */
	public String getPostString() {
		return postString;
	}

	/**
	 * @param postJsonString
	 *            the postString to set
	 */
	public void setPostString(String postJsonString) {
		this.postString = postJsonString;
	}

	/**
	 * @return the headerKey
	 */
	public String getHeaderKey() {
		return headerKey;
	}

	/**
	 * @param headerKey
	 *            the headerKey to set
	 */
	public void setHeaderKey(String headerKey) {
		this.headerKey = headerKey;
	}

	/**
	 * @return the headerValue
	 */
	public String getHeaderValue() {
		return headerValue;
	}

	/**
	 * @param headerValue
	 *            the headerValue to set
	 */
	public void setHeaderValue(String headerValue) {
		this.headerValue = headerValue;
	}

	/**
	 * Because of these empty-string defaults, the getters return null only if a setter was passed
	 * null.
	 */
	protected String rquestUrl = "";
	protected String postString = "";
	protected String headerKey = "";
	protected String headerValue = "";

	public void createJson() {

	}

}
