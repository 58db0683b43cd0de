/*
 * Holds the text name of the seconds unit as a shared static string.
 */
package app.config;

public class TimeUnits {

	public static String secondsUnit = "seconds";
	
}
