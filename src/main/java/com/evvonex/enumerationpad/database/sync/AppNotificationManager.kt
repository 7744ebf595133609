/*
 * Builds notifications that open a given activity when tapped, and cancels shown ones by id.
 * getNotification wraps an explicit intent for the target class in a PendingIntent and passes it
 * to a NotificationCompat builder; it only returns the Notification and posts nothing itself.
 */
package com.evvonex.enumerationpad.database.sync

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.utils.Constants

class AppNotificationManager(private val context: Context) {


    private val notificationManagerCompat = NotificationManagerCompat.from(context)
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun getNotification(targetNotificationActivity:java.lang.Class<*>, title:String, autoCancel:Boolean, notificationId:Int = Constants.NOTIFICATION_ID):Notification{

        val intent = Intent(context, targetNotificationActivity)

        // With a fixed request code of 1 and flags 0, a repeat call for the same activity gets the
        // existing PendingIntent back instead of a new one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1, intent, 0)

        val builder = NotificationCompat.Builder(context, "CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_evvonex_short_logo)
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Set the intent that will fire when the user taps the notification
            .setContentIntent(pendingIntent)
            .setAutoCancel(autoCancel)

        return builder.build()
    }

    /**
     * Cancels through the platform manager; an id with nothing showing is ignored.
     */
    fun cancelNotification(notificationId:Int){
        notificationManager.cancel(notificationId)
    }
}
