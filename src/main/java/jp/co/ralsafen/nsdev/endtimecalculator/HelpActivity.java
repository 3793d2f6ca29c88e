/*
 * Shows the help layout with a medium-rectangle ad placed in its lladViewHelp container, marked as
 * a non-main screen with the debug flag taken from BuildConfig. It also registers the menu button
 * and enables menu ad click handling, all before the base onCreate runs.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class HelpActivity extends NSDEV_adViewStdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.help);
        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.HelpActivity);
        PgCommonAd.argAdInfo adInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
        adInfo.bMain = false;
        adInfo.bDEBUG = BuildConfig.bDEBUG;
        adInfo.bDEBUG_releaseId = false;
        adInfo.iLinearLayoutID = R.id.lladViewHelp;
        adInfo.bMEDIUM_RECTANGLE = true;
        new PgCommonAd().setAdInfo(adInfo);
        this._nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        menuAdClickEnd(true);
        super.onCreate(savedInstanceState);
    }
}
