package com.velrizo.models;

/**
 * The cached ad configuration; nothing reads its fields yet.
 */
public class TjConfig {
}
