/*
 * Holds two text sections, section1 and section3, with plain getters and setters.
 */
package com.alneren.xmlparser;

public class CongratulationModel {

	private String section1;
	private String section3;

	public String getSection1() {
		return section1;
	}

	public void setSection1(String section1) {
		this.section1 = section1;
	}

	public String getSection3() {
		return section3;
	}

	public void setSection3(String section3) {
		this.section3 = section3;
	}

}
