/*
 * Holds one Context for subclasses; the constructor sets it and it is reachable as a protected
 * field.
 */
package app.web;

import android.content.Context;

/**
 * Base of the JavaScript bridges: keeps the context that their methods work with.
 */
public class BridgeBase {

	protected Context context = null;

	public BridgeBase(Context context) {
		this.context = context;
	}

}
