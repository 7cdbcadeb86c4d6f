/*
 * Data holder for a store package name; PromotedApp adds a title to it.
 */
package com.seltavio.recommend.model;

/**
 * An app the settings screen can point to in the store.
 */
public class RecommendApp {
	public String packageName;
}
