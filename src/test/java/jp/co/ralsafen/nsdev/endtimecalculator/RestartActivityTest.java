/*
 * Checks that creating RestartActivity kills the current process, starts MainActivity as a
 * main-action launch and finishes itself.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

/** R1: the restart entry ends the old process and starts the launcher activity again. */
public class RestartActivityTest extends AppTestBase {
    @Test
    public void r1_restartStartsTheLauncherActivity() {
        Intent restart = RestartActivity.createIntent(context);
        // create() alone must do all three steps, and ShadowProcess records the kill instead of
        // ending the test process.
        RestartActivity activity = Robolectric.buildActivity(RestartActivity.class, restart).create().get();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(activity.isFinishing());
    }
}
