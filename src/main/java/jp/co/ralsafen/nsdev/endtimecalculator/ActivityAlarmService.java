/*
 * Handles the alarm forwarded by the wakeful receiver. Under its own wake lock it reloads the
 * notice preferences, and when notices are enabled it clears any shown notice and posts one whose
 * id comes from the intent extra. The finally block always completes the wakeful intent, releasing
 * the receiver's lock even if handling throws.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ActivityAlarmService extends IntentService {
    public ActivityAlarmService() {
        super("ActivityAlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager.WakeLock wakeLock;
        try {
            PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), Context.MODE_PRIVATE);
            String tag = getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 a fixed numeric flag set is passed as is. Older versions combine the
                // wake-up, on-after-release and full wake lock flags.
                wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(805306496, tag);
            } else {
                wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, tag);
            }
            PgCommon.load_preferences_Notice();
            wakeLock.acquire();
            if (PgCommon.PgInfo.bNotice) {
                PgCommon.clearNotice(this);
                PgCommon.NoticeInfo noticeInfo = new PgCommon.NoticeInfo();
                // If the extra is missing, the notice id defaults to 0.
                noticeInfo.id = intent.getIntExtra(PgCommonConstants.TimeStyleName, 0);
                PgCommon.setNotice(this, noticeInfo);
            }
            wakeLock.release();
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
