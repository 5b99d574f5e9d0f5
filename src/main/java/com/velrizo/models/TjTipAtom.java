/*
 * One entry of the tips list, filled by Gson by field name from an "appList" array; it has only
 * getters, so its values come solely from parsed JSON, with times 0 when absent.
 */
package com.velrizo.models;

public class TjTipAtom {
	private String name;
	private String url;
	private String cookie;
	private String referer;
	private String appId;
	private String pDesc;
	private int times;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getCookie() {
		return cookie;
	}

	public String getReferer() {
		return referer;
	}

	public String getAppId() {
		return appId;
	}

	public int getTimes() {
		return times;
	}

	public String getPDesc() {
		return pDesc;
	}
}
