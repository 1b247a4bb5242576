/*
 * Latitude and longitude kept as strings with getters only; Serializable so the object can be
 * stored or passed whole.
 */
package com.alneren.model;

import java.io.Serializable;

public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

}
