/*
 * A started service that, on each start, sets a one-shot wakeup alarm. The alarm sends a broadcast
 * to ScheduleReceiver a given number of seconds later. Destroying the service cancels that alarm.
 */
package com.ixtevan.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import app.config.TimeUnits;

public class ScheduleService extends Service {

    private Service context = this;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager = null;

    private void cancelAlarm() {
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    private void scheduleAlarm(int time) {
        Intent intent = new Intent(context, ScheduleReceiver.class);
        // The same request code and intent are used each time, so a later start replaces any
        // pending alarm instead of adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is in seconds, counted from elapsed time since boot. For example, 30 gives now
        // plus 30000 ms, and changes to the wall clock don't move it.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time * 1000, alarmIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {
        // This needs an intent carrying the seconds extra.
        scheduleAlarm(intent.getExtras().getInt(TimeUnits.secondsUnit));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelAlarm();
    }

}
