package com.pelvelor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class the AIR runtime creates from extension.xml; its context hands out the functions.
 */
public class AdExtension implements FREExtension {
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new AdContext();
	}

	@Override
	public void dispose() {
	}
}
