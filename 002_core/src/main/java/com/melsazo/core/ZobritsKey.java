package com.melsazo.core;

/** SKELETON */
public class ZobritsKey {
	public static void generateValues() {}
}
