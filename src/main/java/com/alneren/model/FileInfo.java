/*
 * A plain holder of four strings that describe a file: an updated date, a type, a link and a
 * download flag. Each value is stored exactly as given and starts as null, and the flag is kept as
 * text rather than a boolean.
 */
package com.alneren.model;

public class FileInfo {

	private String updatedDate;
	private String filetype;
	private String link;
	public String getIsDownload() {
		return isDownload;
	}


	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}


	private String isDownload;
	
	
	public String getFiletype() {
		return filetype;
	}
	
	public String getLink() {
		return link;
	}
	
	public String getUpdatedDate() {
		return updatedDate;
	}
	
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	
}
