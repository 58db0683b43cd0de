/*
 * Turns every broadcast it receives into a start of OverlayService. The intent's contents are
 * never read.
 */
package com.ixtevan.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reached by ScheduleService's alarm when the scheduled time comes; starts the overlay.
 */
public class ScheduleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, OverlayService.class));
    }
}
