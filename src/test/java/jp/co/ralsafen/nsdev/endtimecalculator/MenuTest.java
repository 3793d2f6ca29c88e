/*
 * Checks the main screen's menu, its help submenu, the help screen and the count screen under
 * Robolectric. Menu items are clicked through activity shadows. chosen returns the activity intent
 * a click starts, and startCountScreen builds the count screen from the for-result intent the main
 * screen records, since Robolectric only records started activities. Most tests compare the
 * started intent's action and data with the expected page, store or settings target. The rest read
 * dialog texts, submenu sizes, result codes and the saved maximum count.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Menus, the common help menu, the help screen and the count screen: M10, H1-H7, E1. */
public class MenuTest extends AppTestBase {
    /**
     * The application id, used in the expected store, vendor and settings URIs.
     */
    private static final String PACKAGE = "jp.co.ralsafen.nsdev.endtimecalculator";

    /**
     * Clicks a menu item and returns the next activity intent the shadow recorded for it.
     */
    private static Intent chosen(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the maximum count item and builds the count screen from the intent the main screen
     * asked to start for a result.
     */
    private editCountActivity startCountScreen(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_unit_max_count);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(editCountActivity.class, intent).setup().get();
    }

    @Test
    public void m10_menuButtonOpensTheMenuWithTheHelpSubmenu() {
        MainActivity main = startMain();
        MenuItem help = openMenuItem(main, R.id.menu_main_help);
        // The help submenu has nine entries, with the help screen first.
        assertEquals(9, help.getSubMenu().size());
        assertEquals(R.id.menu_help, help.getSubMenu().getItem(0).getItemId());
        // Titles carry the current settings: the percent unit and the default maximum of 100.
        assertEquals("Unit (Percent)", openMenuItem(main, R.id.menu_unit_measurement).getTitle().toString());
        assertEquals("Maximum count (100)", openMenuItem(main, R.id.menu_unit_max_count).getTitle().toString());

        // A choice in the menu goes through the screen's own handler.
        AlertDialog menu = latestDialog();
        // Entry 2 of the menu dialog leads to the unit choice, whose list has two units.
        shadowOf(menu).clickOnItem(2);
        assertEquals(2, latestDialog().getListView().getAdapter().getCount());

        editCountActivity count = startCountScreen(main);
        // The count screen has its own, shorter help submenu.
        MenuItem subHelp = openMenuItem(count, R.id.menu_main_help);
        assertEquals(3, subHelp.getSubMenu().size());
        // The count screen's menu dialog lists two entries.
        assertEquals(2, latestDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void h1_helpOpensTheHelpScreenWhoseButtonClosesIt() {
        MainActivity main = startMain();
        // The help entry starts HelpActivity.
        Intent intent = chosen(main, R.id.menu_help);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // The help screen's button finishes it.
        help.findViewById(R.id.btn_menu).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void h2_videoExplanationOpensItsSitePage() {
        Intent intent = chosen(startMain(), R.id.menu_video_explanatory);
        // The video entry opens its page with a view intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://sites.google.com/view/exampledev/endtimecalculator-movie", intent.getDataString());
    }

    @Test
    public void h3_versionInfoShowsVersionAndCopyright() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_verinfo);
        assertEquals("1.1.1\n\nCopyright (C) ralsafen", shadowOf(latestDialog()).getMessage().toString());
        assertEquals("End Time Calculator", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void h4_tellAFriendByMailOrSns() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_friends);
        AlertDialog list = latestDialog();
        // Entry 0 is mail; the started intent wraps the real one in EXTRA_INTENT, as a chooser
        // does.
        shadowOf(list).clickOnItem(0);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("End Time Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));

        // The same list dialog is reused for entry 1, a plain send with the name on the first line
        // and the store link after it.
        shadowOf(list).clickOnItem(1);
        Intent sns = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sns.getAction());
        assertTrue(sns.getStringExtra(Intent.EXTRA_TEXT).startsWith("End Time Calculator\nhttps://play.google.com/"));
    }

    @Test
    public void h5_reviewWithNoStoreOpensTheStorePage() {
        // Here the in-app review request completes unsuccessfully, and the test expects the menu
        // to open the store page instead.
        Intent intent = chosen(startMain(), R.id.menu_review);
        assertEquals("market://details?id=" + PACKAGE, intent.getDataString());
    }

    @Test
    public void h6_updateAllAppsPrivacyPolicyAndAppInfo() {
        MainActivity main = startMain();
        // Update also points at the store page.
        assertEquals("market://details?id=" + PACKAGE, chosen(main, R.id.menu_update).getDataString());
        assertEquals("https://www.appvendor.example/apps/applist.php?act=" + PACKAGE, chosen(main, R.id.menu_all_apps).getDataString());
        assertEquals("https://sites.google.com/view/exampledev/", chosen(main, R.id.menu_privacy_policy).getDataString());
        // App info opens the system details page for this package.
        Intent appInfo = chosen(main, R.id.menu_appinfo);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:" + PACKAGE, appInfo.getDataString());
    }

    @Test
    public void h7_returnClosesTheCountScreen() {
        editCountActivity count = startCountScreen(startMain());
        // The return entry finishes the count screen.
        shadowOf(count).clickMenuItem(R.id.menu_ret);
        assertTrue(count.isFinishing());
    }

    @Test
    public void e1_countScreenSavesTheClampedMaximumOrCancels() {
        MainActivity main = startMain();
        editCountActivity count = startCountScreen(main);
        // The label states the allowed range, 10 to 9999.
        assertEquals("Maximum count [10-9999]", text(count, R.id.tv_count));
        // The default maximum of 100 puts 1 on the hundreds picker.
        assertEquals(1, picker(count, R.id.numberPicker2).getValue());

        // Hundreds 0, tens 0 and units 5 ask for 5, below the minimum.
        picker(count, R.id.numberPicker2).setValue(0);
        picker(count, R.id.numberPicker4).setValue(5);
        // OK returns RESULT_OK and saves the value raised to the minimum, 10.
        count.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(count).getResultCode());
        assertTrue(count.isFinishing());
        assertEquals(10, preferences().getInt("int_MaxCount", -1));

        editCountActivity again = startCountScreen(main);
        // A fresh count screen shows the saved 10, with the tens picker at 1.
        assertEquals(1, picker(again, R.id.numberPicker3).getValue());
        picker(again, R.id.numberPicker1).setValue(9);
        // Cancel returns RESULT_CANCELED, and the changed thousands digit is dropped.
        again.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals(10, PgCommon.PgInfo.int_MaxCount);
    }
}
