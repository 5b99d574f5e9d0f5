/*
 * Holds one advertised app's fields, filled by Gson from cached JSON by field name or through the
 * setters, and read back by the dialogs for name and icon and by the download service for package
 * and URL.
 */
package com.velrizo.models;

import java.io.Serializable;

/**
 * One advertised app. It travels to the download service as an Intent extra, so it is
 * Serializable.
 */
public class TjAtom implements Serializable {
	/**
	 * Fixed so that an atom written into an Intent extra reads back as the same class version.
	 */
	private static final long serialVersionUID = 1L;

	private String appName;
	/**
	 * PullLoadService builds both cache file names from this, "<packageName>.apk" and
	 * "<packageName>.normal".
	 */
	private String packageName;
	/**
	 * Opened as a URL by PullLoadService; a null or malformed value ends in its catch block.
	 */
	private String downloadUrl;
	private String iconUrl;
	private String cookie;
	private String referer;
	private String pDesc;
	private String adType;
	private String keyTag;
	private int times;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setPDesc(String pDesc) {
		this.pDesc = pDesc;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getKeyTag() {
		return keyTag;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
