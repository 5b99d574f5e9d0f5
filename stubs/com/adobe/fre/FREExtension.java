// Stand-in for the Adobe AIR runtime's FREExtension: the class the runtime creates from the
// extension descriptor's initializer, asked for one context per extension context type.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
