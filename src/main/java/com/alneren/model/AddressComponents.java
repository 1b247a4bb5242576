/*
 * One entry of GecodeModel's results, exposing only its geometry.
 */
package com.alneren.model;

public class AddressComponents {

	private Geometry geometry;

	public Geometry getGeometry() {
		return geometry;
	}

}
