package com.alneren.model;

import java.util.ArrayList;

public class GecodeModel {

	private ArrayList<AddressComponents> results = new ArrayList<AddressComponents>();
	private String status;

	public ArrayList<AddressComponents> getResults() {
		return results;
	}

	public void setResults(ArrayList<AddressComponents> results) {
		this.results = results;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
