/*
 * Schedules the app's alarm again after the device finishes booting, because Android clears alarms
 * on reboot. Any other broadcast action is ignored.
 */
package vn.zendevio.scofutbol.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import vn.zendevio.scofutbol.configs.Alarm

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                // Set the alarm here.
                Alarm.setAlarm(context)
            }
        }
    }
}
