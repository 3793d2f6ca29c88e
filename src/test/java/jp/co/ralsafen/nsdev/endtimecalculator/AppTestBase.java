package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * Starts the app's screens the way Android does, each test in a fresh process. The app's code
 * reads Robolectric's clock, which the tests advance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.co.ralsafen.nsdev")
public abstract class AppTestBase {
    protected Context context;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void freshProcess() {
        // The JVM is shared between tests, so static state is cleared here by hand.
        context = RuntimeEnvironment.getApplication();
        // Static state lives as long as the process: a new start of the app begins without it.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        PgCommon.PgInfoC.workManager = null;
        // The host's part: Android would start WorkManager through the manifest's provider.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // These library statics would otherwise carry hidden ads and the interstitial count over
        // from the previous test.
        NSDEV_adViewStdActivity.bAdHidden = false;
        NSDEV_adViewStdActivity.iInterstitialAdOpenCount = 0;
        // Ad availability is reset too, so an offer from one test cannot reach the next.
        InterstitialAd.offer(0);
    }

    protected MainActivity startMain() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mainController = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return mainController.get();
    }

    protected static void idle(long millis) {
        // This advances the clock and runs main-looper tasks that fall due within the time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app's clock (Robolectric's), which the app's code reads through System.currentTimeMillis. */
    protected static long now() {
        return ShadowSystem.currentTimeMillis();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static NumberPicker picker(Activity activity, int id) {
        return (NumberPicker) activity.findViewById(id);
    }

    /** Turns the ones and tens pickers of the main screen and presses Set. */
    protected static void record(MainActivity main, int tens, int ones) {
        picker(main, R.id.numberPicker3).setValue(tens);
        picker(main, R.id.numberPicker4).setValue(ones);
        main.findViewById(R.id.btn_timeset).performClick();
        idle(1);
    }

    /** Opens the screen's menu with its menu button and finds an item in it. */
    protected static MenuItem openMenuItem(Activity activity, int id) {
        activity.findViewById(R.id.btn_menu).performClick();
        // The context menu opens as a dialog whose list holds the menu items.
        ListAdapter items = latestDialog().getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getItemId() == id) {
                return (MenuItem) items.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a dialog's button; the dialog hands the press on through the main looper. */
    protected static void press(AlertDialog dialog, int whichButton) {
        dialog.getButton(whichButton).performClick();
        // idle(0) runs the click that the dialog posted.
        idle(0);
    }

    protected SharedPreferences preferences() {
        // These are the app's own preferences, separate from the library's startup-message file.
        return context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE);
    }
}
