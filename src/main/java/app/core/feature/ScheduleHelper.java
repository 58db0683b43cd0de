/*
 * Keeps one record, schedule_time.txt in PreferenceStore, which each call overwrites with the
 * current wall-clock time as decimal text.
 */
package app.core.feature;

import android.app.Activity;

import app.storage.PreferenceStore;

public class ScheduleHelper {

	private static String scheduleTimeKey = "schedule_time.txt";

	/**
	 * Records that a schedule was made: the time it was made, in milliseconds.
	 */
	public static void recordSchedule(Activity activity){
		new PreferenceStore(activity, scheduleTimeKey).write(System.currentTimeMillis()+"");
	}

}
