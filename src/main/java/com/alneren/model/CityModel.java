/*
 * Holds the name of one city, as CityListParser fills it.
 */
package com.alneren.model;

public class CityModel {

	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
