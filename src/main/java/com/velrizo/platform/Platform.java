package com.velrizo.platform;

/**
 * One entry of a platform list: {"name": "..."}. The MARKET_ names are the stores that market
 * data may list.
 */
public class Platform {
	public static final String MARKET_360HELP = "360help";
	public static final String MARKET_360SAFE = "360safe";
	public static final String MARKET_WANDOUJIA = "wandoujia";
	public static final String MARKET_YINGYONGBAO = "yingyongbao";

	private String name;

	public String getName() {
		return name;
	}
}
