package app.ui.switches

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

import belritec.flashlight.flashalertapp.flashlightapp.R

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.R as AppR
import app.permission.ConfigStrings

object NotificationHelper {
    private val CHANNEL_ID = ConfigStrings.decode("", "")

    @JvmStatic
    fun createNotification(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            var notificationChannel =
                notificationManager.getNotificationChannel(CHANNEL_ID)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    getDefaultString(context, R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        val name = getDefaultString(context, R.string.app_name)
        val smallIcon = AppR.drawable.logo_notification
        val remoteSmallView = RemoteViews(
            context.packageName,
            AppR.layout.aa_notification_remote_small_view
        )
        val remoteBigView = RemoteViews(
            context.packageName,
            AppR.layout.aa_notification_remote_big_view
        )
        remoteSmallView.setTextViewText(
            AppR.id.aa_tv1,
            context.getString(AppR.string.flahs_notification_text1)
        )
        remoteSmallView.setTextViewText(
            AppR.id.aa_tv2,
            context.getString(AppR.string.flahs_notification_text2)
        )
        remoteSmallView.setTextViewText(
            AppR.id.aa_tv3,
            context.getString(AppR.string.flahs_notification_text3)
        )
        remoteSmallView.setTextViewText(
            AppR.id.aa_tv4,
            context.getString(AppR.string.flahs_notification_text4)
        )
        remoteSmallView.setOnClickPendingIntent(
            AppR.id.aa_v1,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1233
            )
        )
        remoteSmallView.setOnClickPendingIntent(
            AppR.id.aa_v2,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1234
            )
        )
        remoteSmallView.setOnClickPendingIntent(
            AppR.id.aa_v3,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1235
            )
        )
        remoteSmallView.setOnClickPendingIntent(
            AppR.id.aa_v4,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1236
            )
        )
        remoteBigView.setTextViewText(
            AppR.id.aa_tv1,
            context.getString(AppR.string.flahs_notification_text1)
        )
        remoteBigView.setTextViewText(
            AppR.id.aa_tv2,
            context.getString(AppR.string.flahs_notification_text2)
        )
        remoteBigView.setTextViewText(
            AppR.id.aa_tv3,
            context.getString(AppR.string.flahs_notification_text3)
        )
        remoteBigView.setTextViewText(
            AppR.id.aa_tv4,
            context.getString(AppR.string.flahs_notification_text4)
        )
        remoteBigView.setOnClickPendingIntent(
            AppR.id.aa_v1,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1233
            )
        )
        remoteBigView.setOnClickPendingIntent(
            AppR.id.aa_v2,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1234
            )
        )
        remoteBigView.setOnClickPendingIntent(
            AppR.id.aa_v3,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1235
            )
        )
        remoteBigView.setOnClickPendingIntent(
            AppR.id.aa_v4,
            MainActivity.NotificationIntents.createPersistentPendingIntent(
                context,
                ConfigStrings.decode("", ""),
                1236
            )
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setSilent(true)
            .setTicker(name)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(remoteSmallView)
            .setCustomBigContentView(remoteBigView)
            .setCustomHeadsUpContentView(remoteBigView)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        return notification
    }
}
