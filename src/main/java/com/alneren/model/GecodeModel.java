/*
 * Holds the geocoder's list of results, which starts as an empty list.
 */
package com.alneren.model;

import java.util.ArrayList;

public class GecodeModel {

	private ArrayList<AddressComponents> results = new ArrayList<AddressComponents>();

	public ArrayList<AddressComponents> getResults() {
		return results;
	}

}
