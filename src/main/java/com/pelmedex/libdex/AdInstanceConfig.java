/*
 * Public string constants giving default identifiers for ad slots: interstitial and banner IDs for
 * every group, plus an app ID and a splash ID for the last two. As compile-time constants, their
 * values are copied into any code that references them when it is compiled.
 */
package com.pelmedex.libdex;

public class AdInstanceConfig {

	public static final String DEFAULT_ADMOB_INT_ID = "YOUR_ADMOB_INT_ID";
	public static final String DEFAULT_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public static final String DEFAULT_FB_INT_ID = "YOUR_FB_INT_ID";
	public static final String DEFAULT_FB_BANNER_ID = "YOUR_FB_BANNER_ID";
	public static final String DEFAULT_BAIDU_APP_ID = "YOUR_BAIDU_APP_ID";
	public static final String DEFAULT_BAIDU_INI_ID = "YOUR_BAIDU_INT_ID";
	public static final String DEFAULT_BAIDU_BANNER_ID = "YOUR_BAIDU_BANNER_ID";
	public static final String DEFAULT_BAIDU_SPLASH_ID = "YOUR_BAIDU_SPLASH_ID";
	public static final String DEFAULT_QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String DEFAULT_QQ_INT_ID = "YOUR_QQ_INT_ID";
	public static final String DEFAULT_QQ_BANNER_ID = "YOUR_QQ_BANNER_ID";
	public static final String DEFAULT_QQ_SPLASH_ID = "YOUR_QQ_SPLASH_ID";


}
