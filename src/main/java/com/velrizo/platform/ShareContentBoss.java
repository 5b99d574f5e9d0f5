package com.velrizo.platform;

/**
 * The cached share content; nothing reads its fields yet.
 */
public class ShareContentBoss {
}
