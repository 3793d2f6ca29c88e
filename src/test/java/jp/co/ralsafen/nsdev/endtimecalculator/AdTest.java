/*
 * Drives the ad screens through Robolectric. It covers banner sizes per screen, the interstitial
 * shown when a sub screen closes, the start-up message's styling and check box, and the reward
 * flow that sets NSDEV_adViewStdActivity.bAdHidden. The helpers reach views by child position, so
 * they depend on the layouts the ad classes build.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;

/** Ads and the start-up message, on the ad service's stand-in: A1-A4. */
public class AdTest extends AppTestBase {

    private static View adIn(Activity activity, int layoutId) {
        LinearLayout layout = activity.findViewById(layoutId);
        // Exactly one child is expected, the AdView that onCreate adds.
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    private editCountActivity startCountScreen() {
        return Robolectric.buildActivity(editCountActivity.class).setup().get();
    }

    private AdmobHiddenActivity startAdHiddenFromStartupMessage() {
        // The start-up message's positive button leads to the reward screen. The captured Intent
        // carries that screen's extras into the new instance.
        startMain();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(mainController.get()).getNextStartedActivity();
        return Robolectric.buildActivity(AdmobHiddenActivity.class, intent).setup().get();
    }

    private static void watchVideo(AdmobHiddenActivity adHidden) {
        // Child 0 of the content view is AdmobHiddenActivity's vertical layout, and its child 1 is
        // the video button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) adHidden.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        // Idling 1000 ms lets the delayed finish run when the timer has its default 1000 ms.
        idle(1000);
    }

    @Test
    public void a1_bannerOnTheMainScreenAndMediumRectangleOnSubScreens() {
        MainActivity main = startMain();
        float density = main.getResources().getDisplayMetrics().density;
        View banner = adIn(main, R.id.lladView1);
        assertEquals(main._nsdev_std_info._adView1, banner);
        // BANNER is 50 dp tall, so at density 2 this expects 100 px; the sub screens expect a 250
        // dp medium rectangle.
        assertEquals(Math.round(50 * density), banner.getHeight());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(Math.round(250 * density), adIn(help, R.id.lladViewHelp).getHeight());
        assertEquals(Math.round(250 * density), adIn(startCountScreen(), R.id.lladView1).getHeight());
    }

    @Test
    public void a2_subScreenShowsOneInterstitialWhenThereIsOne() {
        editCountActivity none = startCountScreen();
        none.findViewById(R.id.btn_cancel).performClick();
        assertTrue(none.isFinishing());

        InterstitialAd.offer(2);
        editCountActivity withAd = startCountScreen();
        withAd.findViewById(R.id.btn_cancel).performClick();
        // The screen stays open while the interstitial shows and finishes only when its dismissal
        // reaches the callback, which idle(0) runs.
        assertFalse(withAd.isFinishing());
        assertEquals("Ad", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().dismiss();
        idle(0);
        assertTrue(withAd.isFinishing());

        editCountActivity overTheCount = startCountScreen();
        overTheCount.findViewById(R.id.btn_cancel).performClick();
        // The open count is now 1, which the test expects to meet the limit, so cancel finishes at
        // once.
        assertTrue(overTheCount.isFinishing());
    }

    @Test
    public void a3_startupMessageIsStyledWithPositiveOnTheRightAndNoNeutral() {
        MainActivity main = startMain();
        AlertDialog dialog = latestDialog();
        TextView title = (TextView) shadowOf(dialog).getCustomTitleView();
        assertEquals(main.getColor(R.color.gray), ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(main.getColor(R.color.white), title.getCurrentTextColor());
        assertEquals(main.getString(jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.R.string.msg_stdad_adhidden),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No neutral button is set, so the dialog keeps that slot hidden.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent adHidden = shadowOf(main).getNextStartedActivity();
        assertEquals(AdmobHiddenActivity.class.getName(), adHidden.getComponent().getClassName());
        assertEquals(2, adHidden.getStringArrayExtra("sAdHidden_admob_id_rw_list").length);

        // The check box stops the message at later starts.
        mainController.pause().stop().destroy();
        ShadowAlertDialog.reset();
        startMain();
        // Child 1 of the message layout is the check box frame, and its child 0 is the check box.
        LinearLayout message = (LinearLayout) shadowOf(latestDialog()).getView();
        ((CheckBox) ((LinearLayout) message.getChildAt(1)).getChildAt(0)).setChecked(true);
        // Any button dismisses the dialog, and the dismissal saves the checked state.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        mainController.pause().stop().destroy();
        ShadowAlertDialog.reset();
        startMain();
        assertNull(latestDialog());
    }

    @Test
    public void a4_rewardHidesTheAdsAndReturns() {
        RewardedAd.offer(true);
        AdmobHiddenActivity adHidden = startAdHiddenFromStartupMessage();
        watchVideo(adHidden);
        assertTrue(adHidden.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adHidden).getResultCode());

        // Pausing and resuming runs onResume, which hides the main banner now that bAdHidden is
        // true.
        mainController.pause().resume();
        assertEquals(View.GONE, mainController.get()._nsdev_std_info._adView1.getVisibility());
        editCountActivity count = startCountScreen();
        // A screen created after the reward adds no banner at all.
        assertEquals(0, ((LinearLayout) count.findViewById(R.id.lladView1)).getChildCount());
    }

    @Test
    public void a4_noRewardLeavesTheAds() {
        RewardedAd.offer(false);
        AdmobHiddenActivity adHidden = startAdHiddenFromStartupMessage();
        watchVideo(adHidden);
        // Without a reward, onReward never runs, so the screen stays open and the flag stays
        // false.
        assertFalse(adHidden.isFinishing());

        mainController.pause().resume();
        assertEquals(View.VISIBLE, mainController.get()._nsdev_std_info._adView1.getVisibility());
    }
}
