package com.velrizo.platform;

/**
 * Base of the ad platform helpers; MarketLogic holds one and calls nothing on it yet.
 */
public class BaseAdHelper {
}
