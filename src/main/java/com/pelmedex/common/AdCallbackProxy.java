/*
 * Bridges a callback interface that is only found at run time to an AdCallback. A dynamic proxy
 * routes each call to invoke, which forwards it by method name.
 */
package com.pelmedex.common;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AdCallbackProxy implements InvocationHandler {
	private final AdCallback callback;

	public AdCallbackProxy(final AdCallback callback) {
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		Object result = null;
		if (callback != null) {
			// Matching on the name rather than the Method object lets calls declared on the other
			// interface reach the same-named AdCallback methods, with their arguments dropped.
			if (method.getName().equals("onAdFailed")) {
				callback.onAdFailed();
			} else if (method.getName().equals("onAdClicked")) {
				callback.onAdClicked();
			} else if (method.getName().equals("onAdShow")) {
				callback.onAdShow();
			} else if (method.getName().equals("onAdDismissed")) {
				callback.onAdDismissed();
			} else {
				// Other methods are invoked reflectively on callback; any exception is printed and
				// null is returned.
				try {
					result = method.invoke(callback, args);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
