package com.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Shows the list items of the content's HTML, which Html.fromHtml leaves out,
 * each on a line of its own with a bullet.
 * 
 */
public class HtmlTagHandler implements Html.TagHandler {

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		if (tag.equalsIgnoreCase("li") && opening) {
			if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
				output.append("\n");
			}
			output.append("\u2022 ");
		} else if ((tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol"))
				&& !opening) {
			output.append("\n");
		}
	}
}
