package com.velrizo.models;

/**
 * Tips ads: {"appList": [TjTipAtom, ...]}.
 */
public class TjTips {
	private TjTipAtom[] appList;

	public TjTipAtom[] getAppList() {
		return appList;
	}
}
