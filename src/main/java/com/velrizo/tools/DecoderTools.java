package com.velrizo.tools;

public class DecoderTools {
	/**
	 * Removes spaces, tabs and line breaks, as online parameters often carry them.
	 */
	public static String replaceBlank(String str) {
		return str.replaceAll("\\s", "");
	}
}
