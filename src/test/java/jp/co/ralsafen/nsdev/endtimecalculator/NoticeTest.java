/*
 * Checks how the end-time notice reaches the user and how the end menu item leaves the app. Each
 * notice test enters two readings one second apart so an end time is projected, then follows one
 * path. The paths are deferred work queued when the activity is destroyed, an alarm that starts
 * ActivityAlarmService while the SDK level is faked below 24, and the on-screen alert as the clock
 * passes the end. soundsPlayed is reset before each test and counts the media players the app
 * creates. Posted notifications are read from the notification manager's shadow.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** End-time notice and leaving the app: M8, M9. */
public class NoticeTest extends AppTestBase {
    /**
     * Number of MediaPlayer objects created since the last reset; each test reads it as the number
     * of alert sounds.
     */
    private int soundsPlayed;

    @Before
    public void registerSound() {
        // The host's part: the media player knows the app's sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(
                "android.resource://" + context.getPackageName() + "/" + R.raw.alerm1)),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Resetting here keeps counts from earlier tests out of this one.
        soundsPlayed = 0;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> soundsPlayed++);
    }

    /**
     * Every notification posted so far, read from the notification manager's shadow.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Readings 10 and 20 one second apart give a projected end time.
     */
    private MainActivity startWithTwoReadings() {
        MainActivity main = startMain();
        record(main, 1, 0);
        idle(1000);
        record(main, 2, 0);
        return main;
    }

    @Test
    public void m8_workerPostsTheNoticeAtTheEnd() throws Exception {
        MainActivity main = startWithTwoReadings();
        // Ending the activity's life cycle must leave exactly one queued work under the tag for
        // slot 2, and no notification yet.
        mainController.pause().stop().destroy();
        String tag = PgCommon.getOneTimeWorkTag(context, 2);
        List<WorkInfo> works = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
        assertEquals(1, works.size());
        assertTrue(notifications().isEmpty());

        // Marking the initial delay as met lets the work run now, and the notice is expected at
        // once.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(works.get(0).getId());
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("End Time Calculator", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.notification_msg_title), notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notice reopens MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, soundsPlayed);
        // One sound and a running vibration go with the notice.
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void m8_alarmBelowApi24ReachesTheServiceWithItsSlot() throws Exception {
        // bNotice is saved as on before the start.
        preferences().edit().putBoolean("bNotice", true).commit();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked as API 23 only during start-up, so the alarm path is scheduled. finally
        // restores it even if start-up throws, which keeps later tests on the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            startWithTwoReadings();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm is set for the projected end time.
        assertEquals(PgCommon.PgInfo.lng_endTime, alarm.getTriggerAtMs());
        // Sending the alarm's pending intent and idling once delivers it, which must start
        // ActivityAlarmService.
        alarm.operation.send();
        idle(0);
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(ActivityAlarmService.class.getName(), started.getComponent().getClassName());

        // The service is built and its intent handled directly, since Robolectric only records
        // started services.
        Robolectric.buildIntentService(ActivityAlarmService.class, started).create().get().onHandleIntent(started);
        assertEquals(1, notifications().size());
        // The notice is posted under id 2, the same number the worker test passes to
        // getOneTimeWorkTag.
        assertNotNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2));
    }

    @Test
    public void m8_screenAlertsOnceAtZero() {
        startWithTwoReadings();
        // Time left from the second reading to the projected end.
        long remaining = PgCommon.PgInfo.lng_endTime - PgCommon.PgInfo.arrayList_timeInfo.get(1).ltime;
        // Half a second before the end, nothing has sounded.
        idle(remaining - 500);
        assertEquals(0, soundsPlayed);
        // Passing the end plays the sound once and saves bNoticeCheck.
        idle(1500);
        assertEquals(1, soundsPlayed);
        assertTrue(preferences().getBoolean("bNoticeCheck", false));
        // Another second passes without a second sound.
        idle(1000);
        assertEquals(1, soundsPlayed);
    }

    @Test
    public void m9_endShowsTheFinishMessageWhileAnEndIsPending() {
        MainActivity main = startWithTwoReadings();
        // With an end pending, the end item asks first, and the activity keeps running until the
        // positive button.
        shadowOf(main).clickMenuItem(R.id.menu_end);
        assertEquals(main.getString(R.string.msg_finish), shadowOf(latestDialog()).getMessage().toString());
        assertFalse(main.isFinishing());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void m9_endWithNothingPendingClosesAtOnce() {
        MainActivity main = startMain();
        // The dialog shown at start-up is kept to prove that the end item adds none.
        AlertDialog startupMessage = latestDialog();
        shadowOf(main).clickMenuItem(R.id.menu_end);
        // With no readings, the end item finishes at once.
        assertTrue(main.isFinishing());
        assertEquals(startupMessage, latestDialog());
    }
}
