/*
 * Holds one result's Location, readable only through its getter.
 */
package com.alneren.model;

public class Geometry {

	private Location location;

	public Location getLocation() {
		return location;
	}

}
