/*
 * Schedules a broadcast to AlarmReceiver that repeats every thirty minutes and wakes the device.
 * setAlarm first calls cancelAlarm, so an earlier schedule is cleared before the new one is armed.
 * Both methods build the PendingIntent from the same receiver intent and request code 0, which is
 * what lets cancel find the alarm.
 */
package vn.zendevio.scofutbol.configs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import vn.zendevio.scofutbol.receivers.AlarmReceiver

object Alarm {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, used both as the delay before the first fire and as the
     * repeat interval.
     */
    private const val TIME_REPEAT = 30 * 60 * 1000L

    fun setAlarm(context: Context) {
        cancelAlarm(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Inexact repeating lets the system batch deliveries, so fires can drift from exact
        // half-hour marks.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIME_REPEAT, TIME_REPEAT, pendingIntent)
    }

    private fun cancelAlarm(context: Context) {
        val intent = Intent(context, AlarmReceiver::class.java)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent)
        }
    }
}
