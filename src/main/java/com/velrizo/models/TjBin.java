package com.velrizo.models;

/**
 * An ad list: {"dispListAll": [TjAtom, ...]}.
 */
public class TjBin {
	private TjAtom[] dispListAll;

	public TjAtom[] getDispListAll() {
		return dispListAll;
	}
}
