/*
 * Drives MainActivity's main screen under Robolectric through helpers inherited from AppTestBase,
 * one test per job M1 to M7. Each test starts the activity and enters readings with record. It
 * advances the main looper clock with idle, then compares view texts, picker states, dialogs and
 * saved preferences with values recomputed from the same data. PgCommon.PgInfo is static state
 * shared by the screen and the tests: assertions read the stored readings and the projected end
 * time straight from it. m1 also replaces it, to prove that readings come back from storage after
 * a restart. Menus are clicked through activity shadows, and dialogs are answered with press.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Main screen jobs M1-M7. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void m1_startShowsTickingClockAndSettingsSurviveRestart() {
        MainActivity main = startMain();
        // The clock text is taken now and again after one simulated second, so a clock that never
        // redraws fails the next assertion.
        String first = text(main, R.id.tv_now_time);
        idle(1000);
        assertNotEquals(first, text(main, R.id.tv_now_time));
        // The shown time must equal style 3 with the true flag, applied to mNowTime, the
        // activity's own current time field.
        assertEquals(PgCommon.getDateTimeFormat(main, main.mNowTime, 3, true), text(main, R.id.tv_now_time));
        // With no readings yet, the progress reads 0%.
        assertEquals("0%", text(main, R.id.tv_now_percent));
        assertEquals(View.VISIBLE, main.findViewById(R.id.numberPicker4).getVisibility());

        // record(main, 1, 0) stores one reading whose Count, asserted below, is 10.
        record(main, 1, 0);
        mainController.pause().stop().destroy();
        // A fresh PgInfoC drops the in-memory reading, so the single reading found after startMain
        // can only have been reloaded from storage.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        MainActivity again = startMain();
        assertEquals(1, PgCommon.PgInfo.arrayList_timeInfo.size());
        assertEquals(10, PgCommon.PgInfo.arrayList_timeInfo.get(0).Count);
        // The list line for a reading starts with its percent and a dash, here "10%- ".
        assertTrue(text(again, R.id.tv_time_list).startsWith("10%- "));
    }

    @Test
    public void m2_twoReadingsProjectTheEndAndCountDown() {
        MainActivity main = startMain();
        record(main, 1, 0);
        // One reading is not enough to project an end, so the end time stays empty.
        assertEquals("", text(main, R.id.tv_end_time_value));
        // Two simulated seconds pass, so the second reading, 20, gets a later time stamp and the
        // pace below is nonzero.
        idle(2000);
        record(main, 2, 0);

        // Time stamps are read back from PgInfo rather than from the clock, so the expected values
        // match whatever idle actually advanced.
        long t1 = PgCommon.PgInfo.arrayList_timeInfo.get(0).ltime;
        long t2 = PgCommon.PgInfo.arrayList_timeInfo.get(1).ltime;
        // 10 units took t2 - t1: 80 units to go at that pace.
        long gap = (t2 - t1) / 10;
        // Example: t2 - t1 = 2000 ms gives gap = 200 ms per unit and end = t2 + 16000; integer
        // division drops any remainder, and the screen must match that exactly.
        long end = t2 + gap * 80;
        assertEquals(end, PgCommon.PgInfo.lng_endTime);
        assertEquals(PgCommon.getDateTimeFormat(main, end, 3, true), text(main, R.id.tv_end_time_value));
        // With only two readings, the minimum and maximum estimates are both expected to equal the
        // end time.
        assertEquals(text(main, R.id.tv_end_time_value), text(main, R.id.tv_min_time));
        assertEquals(text(main, R.id.tv_end_time_value), text(main, R.id.tv_max_time));
        // The list holds one line per reading.
        assertEquals(2, text(main, R.id.tv_time_list).split("\n").length);

        idle(1000);
        // Adding 999 before dividing rounds the milliseconds left up to whole seconds: both 15000
        // ms and 14001 ms give 15.
        long remainSeconds = (end - main.mNowTime + 999) / 1000;
        // The fixed "0:00:" prefix holds only while under a minute is left, about 16 s at the pace
        // in the example above.
        assertEquals(String.format("0:00:%02d", remainSeconds), text(main, R.id.tv_remain_time));
        // Progress is 20 plus the whole units passed since t2 at gap ms each; with gap 200 and
        // 1000 ms passed, it reads 25.
        assertEquals(String.valueOf((main.mNowTime - t2) / gap + 20), text(main, R.id.tv_progress_value));
    }

    @Test
    public void m2_countModeShowsOnlyTheMaximumsDigitsAndClamps() {
        // Count mode and a maximum of 250 are saved before the start, so the screen picks them up
        // when it opens.
        preferences().edit().putInt("int_UnitOfMeasurementStyle", 1).putInt("int_MaxCount", 250).commit();
        MainActivity main = startMain();
        // A three-digit maximum leaves the leading picker hidden.
        assertEquals(View.GONE, main.findViewById(R.id.numberPicker1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.numberPicker2).getVisibility());
        // The hundreds picker is capped at 2, the leading digit of 250.
        assertEquals(2, picker(main, R.id.numberPicker2).getMaxValue());

        // With the hundreds picker at 2, the reading entered next comes out above 250.
        picker(main, R.id.numberPicker2).setValue(2);
        record(main, 9, 9);
        // The stored reading is clamped to the maximum, 250.
        assertEquals(250, PgCommon.PgInfo.arrayList_timeInfo.get(0).Count);
        // The pickers are set back to the clamped value, so the tens picker shows 5.
        assertEquals(5, picker(main, R.id.numberPicker3).getValue());
    }

    @Test
    public void m3_clearAsksFirstAndOkClears() {
        MainActivity main = startMain();
        record(main, 1, 0);
        idle(1000);
        // Readings 10 and 30 one second apart produce an end time, so there is something to clear.
        record(main, 3, 0);

        // A long press on the end time asks before clearing, and the negative button keeps the
        // readings.
        main.findViewById(R.id.tv_end_time_value).performLongClick();
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(PgCommon.PgInfo.bSetStartTime);

        // A long press on the list asks the same clear question.
        main.findViewById(R.id.tv_time_list).performLongClick();
        assertEquals(main.getString(R.string.msg_clear_settime), shadowOf(latestDialog()).getMessage().toString());
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);

        // The menu entry asks too, and only the positive button clears.
        shadowOf(main).clickMenuItem(R.id.menu_clear_settime);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(PgCommon.PgInfo.bSetStartTime);
        assertEquals("", text(main, R.id.tv_time_list));
        assertEquals("", text(main, R.id.tv_end_time_value));
        // The saved list is left as an empty string rather than removed, since the null default
        // would show a missing key.
        assertEquals("", preferences().getString("arrayList_timeInfo", null));
    }

    @Test
    public void m4_timeStyleListsSamplesAndReformats() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_disp_time_style);
        AlertDialog dialog = latestDialog();
        ListView list = dialog.getListView();
        // Eight display styles are offered.
        assertEquals(8, list.getAdapter().getCount());
        // The sample after each label is style 0 without the true flag; now() comes from the base
        // class.
        String sample = PgCommon.getDateTimeFormat(main, now(), 0, false);
        // Entry 0 reads as its pattern followed by that sample in brackets.
        assertEquals("00:00 (" + sample + ")", list.getAdapter().getItem(0).toString());

        shadowOf(dialog).clickOnItem(0);
        // A one-millisecond idle runs pending main-looper work before the clock text is read.
        idle(1);
        assertEquals(PgCommon.getDateTimeFormat(main, main.mNowTime, 0, true), text(main, R.id.tv_now_time));
        // The choice is saved under int_DispTimeStyle; the -1 default would reveal a missing key.
        assertEquals(0, preferences().getInt("int_DispTimeStyle", -1));
    }

    @Test
    public void m5_unitSwitchesToCountAndOffersClear() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_unit_measurement);
        AlertDialog unitDialog = latestDialog();
        // The unit dialog offers two units, and entry 1 is count.
        assertEquals(2, unitDialog.getListView().getAdapter().getCount());
        shadowOf(unitDialog).clickOnItem(1);

        assertEquals(main.getString(R.string.title_progress_count), text(main, R.id.tv_progress_title));
        // In count mode the percent sign is made invisible, which keeps its layout space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_percent).getVisibility());
        assertEquals(1, preferences().getInt("int_UnitOfMeasurementStyle", -1));
        // After the switch, the newest dialog is the clear-readings question.
        assertEquals(main.getString(R.string.msg_clear_settime), shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void m6_maximumCountFromTheCountScreenReshapesThePickers() {
        // Count mode with the default maximum gives a three-digit layout, so the leading picker is
        // gone.
        preferences().edit().putInt("int_UnitOfMeasurementStyle", 1).commit();
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.numberPicker1).getVisibility());
        shadowOf(main).clickMenuItem(R.id.menu_unit_max_count);
        // The maximum count menu starts the count screen for a result with request code 1.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);

        // Robolectric only records the start, so the count screen is built here from the recorded
        // intent.
        editCountActivity count = Robolectric.buildActivity(editCountActivity.class, forResult.intent).setup().get();
        // Thousands 2 and hundreds 5, with the lower digits still 0 from the default 100, make
        // 2500.
        picker(count, R.id.numberPicker1).setValue(2);
        picker(count, R.id.numberPicker2).setValue(5);
        count.findViewById(R.id.btn_ok).performClick();
        // The count screen's result is handed back to MainActivity by hand, as onActivityResult
        // would receive it.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());

        assertEquals(View.VISIBLE, main.findViewById(R.id.numberPicker1).getVisibility());
        // The thousands picker appears, capped at 2, the leading digit of 2500.
        assertEquals(2, picker(main, R.id.numberPicker1).getMaxValue());
    }

    @Test
    public void m7_noticeItemsToggleShowTheirStateAndAreSaved() {
        MainActivity main = startMain();
        // Each of the three menu clicks flips one notice switch.
        shadowOf(main).clickMenuItem(R.id.menu_notice_check);
        shadowOf(main).clickMenuItem(R.id.menu_notice_sound);
        shadowOf(main).clickMenuItem(R.id.menu_notice_vib);
        // The true defaults make a key that was never saved fail, so these prove each switch was
        // stored as off.
        assertFalse(preferences().getBoolean("bNotice", true));
        assertFalse(preferences().getBoolean("soundON", true));
        assertFalse(preferences().getBoolean("vibON", true));

        // The menu's check marks show the saved state.
        assertFalse(openMenuItem(main, R.id.menu_notice_check).isChecked());
        assertFalse(openMenuItem(main, R.id.menu_notice_sound).isChecked());
        assertFalse(openMenuItem(main, R.id.menu_notice_vib).isChecked());

        // A second click turns sound back on and saves it; the false default again rules out a
        // missing key.
        shadowOf(main).clickMenuItem(R.id.menu_notice_sound);
        assertTrue(preferences().getBoolean("soundON", false));
    }
}
