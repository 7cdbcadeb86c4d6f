/*
 * Data holder: a RecommendApp's package name plus a display title.
 */
package com.seltavio.recommend.model;

/**
 * A recommended app shown with a title.
 */
public final class PromotedApp extends RecommendApp {
	public String title;
}
