/*
 * Gives the AIR runtime a map from the five callable names to function objects, which the caller
 * then looks up and calls by name.
 */
package com.pelvelor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the names an AIR app calls to the functions.
 */
public class AdContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Built anew on each call, so every lookup gets fresh function instances.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("Init", new Init());
		functions.put("StartBanner", new StartBanner());
		functions.put("CloseBanner", new CloseBanner());
		functions.put("ShowChaPing", new ShowChaPing());
		functions.put("ShowIconList", new ShowIconList());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
