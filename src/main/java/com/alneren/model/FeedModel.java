/*
 * Gathers the possible results of a request into one object. It can hold lists of news, events,
 * polls, poll options, organizations, states and cities, plus location data, file info, the raw
 * response text and four paging links. Every field is a plain reference with a getter and a
 * setter, and nothing is created up front. Unset lists therefore stay null, and callers must check
 * for null before iterating.
 */
package com.alneren.model;

import java.util.ArrayList;

public class FeedModel {
	
	/**
	 * Lists are held by reference: a setter stores the caller's list and a getter returns that
	 * same list, so a change made through either side is seen by both.
	 */
	private ArrayList<NewsModel> newsList;
	private ArrayList<EventsModel> eventsList;
	private ArrayList<PollsModel> pollsModels;
	private ArrayList<PollOptionModel> pollOptionList;
	private ArrayList<OrganizationModel>  organizationlist;
	private ArrayList<StatesModel> stateList;
	private ArrayList<CityModel> cityList;
	private LocationData locationData;
	
	/**
	 * A single FileInfo, unlike the list-valued fields above.
	 */
	private FileInfo fileInfo;
	
	public LocationData getLocationData() {
		return locationData;
	}

	public void setLocationData(LocationData locationData) {
		this.locationData = locationData;
	}

	public ArrayList<StatesModel> getStateList() {
		return stateList;
	}

	public void setStateList(ArrayList<StatesModel> stateList) {
		this.stateList = stateList;
	}

	public ArrayList<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<CityModel> cityList) {
		this.cityList = cityList;
	}

	public ArrayList<OrganizationModel> getOrganizationlist() {
		return organizationlist;
	}

	public void setOrganizationlist(ArrayList<OrganizationModel> organizationlist) {
		this.organizationlist = organizationlist;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	public ArrayList<PollOptionModel> getPollOptionList() {
		return pollOptionList;
	}

	public void setPollOptionList(ArrayList<PollOptionModel> pollOptionList) {
		this.pollOptionList = pollOptionList;
	}

	/**
	 * Holds whatever text was passed to setResponse, kept apart from the typed lists.
	 */
	private String response;
	
	public String getResponse() {
		return response;
	}

	public ArrayList<PollsModel> getPollsModels() {
		return pollsModels;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setPollsModels(ArrayList<PollsModel> pollsModels) {
		this.pollsModels = pollsModels;
	}

	public ArrayList<EventsModel> getEventsList() {
		return eventsList;
	}

	public void setEventsList(ArrayList<EventsModel> eventsList) {
		this.eventsList = eventsList;
	}

	/**
	 * Each paging link stays null until its own setter runs, and the four are set independently.
	 */
	private String linkSelf;
	private String linkNext;
	private String linkPrevious;
	private String linkStart;
	
	
	public String getLinkSelf() {
		return linkSelf;
	}
	
	public void setLinkSelf(String linkSelf) {
		this.linkSelf = linkSelf;
	}
	
	public String getLinkNext() {
		return linkNext;
	}
	
	public String getLinkPrevious() {
		return linkPrevious;
	}
	
	public String getLinkStart() {
		return linkStart;
	}
	
	public ArrayList<NewsModel> getNewsList() {
		return newsList;
	}
	
	public void setLinkNext(String linkNext) {
		this.linkNext = linkNext;
	}
	
	public void setLinkPrevious(String linkPrevious) {
		this.linkPrevious = linkPrevious;
	}
	
	public void setLinkStart(String linkStart) {
		this.linkStart = linkStart;
	}
	
	public void setNewsList(ArrayList<NewsModel> newsList) {
		this.newsList = newsList;
	}


}
