// Stand-in for the Adobe AIR runtime's FREObject (a host program that can't be had here):
// the value the runtime passes to and from an extension's functions. This project's
// functions take and return none, so it carries nothing.
package com.adobe.fre;

public class FREObject {
}
