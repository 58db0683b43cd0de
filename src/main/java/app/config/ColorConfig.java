/*
 * Holds the app's shared background color, parsed once from a hex string when the class loads.
 */
package app.config;

import android.graphics.Color;

public class ColorConfig {
	public static int backgroundColor=Color.parseColor("#fdfdfd");
	
}
