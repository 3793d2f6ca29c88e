/*
 * Forwards each alarm broadcast, with all its extras, to ActivityAlarmService and holds a wake
 * lock until that service completes the intent.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ActivityAlarmWakefulReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, new Intent(context, ActivityAlarmService.class).putExtras(intent));
    }
}
