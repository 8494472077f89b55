/*
 * Holds one list heading and the child labels shown under it.
 */
package com.telsalin.tkdcpns1;

import java.util.ArrayList;
import java.util.List;

public class Group {

	public String string;
	public final List<String> children = new ArrayList<String>();

	public Group(String string) {
		this.string = string;
	}

}
