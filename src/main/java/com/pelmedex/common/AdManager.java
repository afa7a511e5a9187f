/*
 * Shows banner, interstitial and splash ads through AdInstanceImpl, which is looked up by name at
 * run time. Each method resolves AdInstanceImpl and its nested AdCallback interface. It wraps the
 * caller's AdCallback in a dynamic proxy backed by AdCallbackProxy, then invokes a static method
 * with the stored Activity. Call getInstance with the current screen first, because later calls
 * pass along whatever Activity it stored last.
 */
package com.pelmedex.common;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reaches com.pelmedex.libdex.AdInstanceImpl only by reflection, so a missing class or method is
 * printed and ignored rather than failing the build or crashing.
 */
public final class AdManager {

	/**
	 * Created lazily on the first getInstance call and shared by every caller afterwards.
	 */
	private static AdManager instance = null;

	public static AdManager getInstance(final Activity activity) {
		if (instance == null) instance = new AdManager();
		// Replaced on every call, so ad methods use the Activity from the most recent getInstance.
		instance.activity = activity;
		return instance;
	}

	private Activity activity = null;

	public final void addBannerAd(final ViewGroup container, final AdCallback callback) {

        try {

			Class adManagerClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl");
			Class callbackClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl$AdCallback");
			Method method = adManagerClass.getMethod("addBannerView", Activity.class, ViewGroup.class, callbackClass);
			// The proxy is defined in the callback interface's own class loader. It therefore
			// implements the exact interface type that addBannerView declares as its third
			// parameter.
			method.invoke(null, this.activity, container, Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[] {callbackClass}, new AdCallbackProxy(callback)));

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public final void showInterstitialAd(final AdCallback callback) {

        try {

			Class adManagerClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl");
			Class callbackClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl$AdCallback");
			Method method = adManagerClass.getMethod("showInterstitialAd", Activity.class, callbackClass);
			method.invoke(null, this.activity, Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[] {callbackClass}, new AdCallbackProxy(callback)));

        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * Returns false if any step throws, including a missing class or method, or an exception
	 * raised inside addSplashAd. Otherwise it returns true.
	 */
	public final boolean addSplashAd(final ViewGroup container, final AdCallback callback) {

		boolean supportSplashAd = true;

        try {

			Class adManagerClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl");
			Class callbackClass = Class.forName("com.pelmedex.libdex.AdInstanceImpl$AdCallback");
			Method method = adManagerClass.getMethod("addSplashAd", Activity.class, ViewGroup.class, callbackClass);
			method.invoke(null, this.activity, container, Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[] {callbackClass}, new AdCallbackProxy(callback)));

        } catch (Exception e) {
            e.printStackTrace();
			supportSplashAd = false;
        }

		return supportSplashAd;
	}
}
