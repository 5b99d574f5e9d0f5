package com.velrizo.platform;

/**
 * A platform list: {"switcher": "on", "platforms": [Platform, ...]}.
 */
public class PlatformBoss {
	private String switcher;
	private Platform[] platforms;

	public String getSwitcher() {
		return switcher;
	}

	public Platform[] getPlatforms() {
		return platforms;
	}
}
