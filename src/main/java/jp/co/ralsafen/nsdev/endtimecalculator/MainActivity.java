/*
 * Runs the main screen of an end-time estimator. The user records progress readings, either a
 * percentage or a count toward a configurable maximum, with digit pickers. Each reading is stamped
 * with the latest tick time and appended to PgCommon.PgInfo.arrayList_timeInfo. setDispTime turns
 * those readings into an extrapolated start time, a range of per-unit rates and earliest, latest
 * and midpoint finish times, which it stores back into PgInfo and persists. A main-thread Runnable
 * reposts itself every millisecond to redraw the clock, the remaining time and the interpolated
 * current value from those stored times, and to call the sound and vibration routine when the
 * remaining time reaches zero. Menu actions change the unit, time format or notification flags, or
 * clear all readings, and then rebuild the pickers and displays from the shared static PgInfo.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.endtimecalculator.PgCommon.TimeInfo;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.Pg_RW_Style;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.UnitOfMeasurementStyle;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

/**
 * Extends the ad-library base activity; onCreate fills _nsdev_std_info and the ad settings before
 * delegating to it.
 */
public class MainActivity extends NSDEV_adViewStdActivity {

    //region 変数
    private LinearLayout ll_numberPicker;
    /**
     * Four digit pickers indexed by place value: 0 is thousands, 1 hundreds, 2 tens and 3 ones;
     * percent mode reads only indexes 2 and 3.
     */
    private NumberPicker[] numberPicker;
    private Button btn_timeset;
    private TextView tv_now_percent;

    private boolean set_tv_end_time_value_change = false; // tv_end_time_value.getHeight() をチェックするOnGlobalLayoutListener がかかっているのか(true)否か(false)
    private TextView tv_min_time;
    private TextView tv_max_time;
    private TextView tv_end_time_value;
    private TextView tv_progress_title;
    private TextView tv_progress_value;
    private TextView tv_remain_time;
    private TextView tv_remain_time_title;
    private TextView tv_time_list;
    private TextView tv_percent;
    private ScrollView sv_timelist;

    private TextView tv_now_time;

    /**
     * Colors are resolved once in initView, so the per-millisecond tick can switch text colors
     * without looking up resources each time.
     */
    private int iColor_white = 0;
    private int iColor_red = 0;
    private int iColor_gray50 = 0;

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate はレイアウトと広告・メニューの設定の後で呼ぶ
        setContentView(R.layout.activity_main);
        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MainActivity);

        {
            // The argument object is filled in and handed to PgCommonAd.setAdInfo before
            // super.onCreate runs.
            PgCommonAd.argAdInfo argAdInfo = new PgCommonAd.argAdInfo(this, this, this);
            argAdInfo.bMain = true;
            argAdInfo.bDEBUG = BuildConfig.bDEBUG;
            argAdInfo.bDEBUG_releaseId = false; // DEBUG版で本番の広告を表示するかどうか
            argAdInfo.iLinearLayoutID = R.id.lladView1;
            new PgCommonAd().setAdInfo(argAdInfo);
        }
        // region メニューのID 先に定義しておく
        setAdMenuID(R.menu.menu_main);
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
        //endregion メニューのID
        // ヘルプid
        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
        // end ヘルプid

        // region ベースのレイアウトの　resId　を登録
        // region メッセージID
        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        //endregion メッセージID
        // ヘルプActivity
        _nsdev_std_info._helpActivity = HelpActivity.class;
        //endregion ベースのレイアウトの　resId　を登録

        // 広告メッセージ
        PgCommon.setAdMessage(this, this, _nsdev_std_info, this);
        // ヘルプメニュー（動画説明）
        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);

        super.onCreate(savedInstanceState);

        // 音量ボタンでメディアボリュームをコントロールできるようにする。
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The private preference store is assigned to the static PgCommon.prefShared and then
        // loaded, so PgInfo holds the saved readings, unit style and flags before initView and
        // setDispTime read them.
        PgCommon.prefShared = getSharedPreferences(
                getString(R.string.Preferences), Context.MODE_PRIVATE);
        PgCommon.load_preferences(); // 設定リストを読み込み

        // The ad-height listener is registered before initView assigns tv_end_time_value, which
        // works because its callback only runs at a later layout pass. initView must precede
        // setDispTime, which writes into the views initView finds.
        setAdLinearLayoutViewHeight();
        initStrings();
        initView();

        setDispTime(false);
        scroll_Down();

        // Finish hook that returns a warning text only while a start time has been derived and the
        // current time is still before the latest projected finish, lng_MaxTime. The text differs
        // by whether notifications are on; otherwise it returns an empty string.
        beforeAllfinish = new NSDEV_adViewStdActivity.BeforeAllfinish() {
            @Override
            public String setFinishMessage() {
                int iPresetID = 0;
                String sMessage = "";

                if (PgCommon.PgInfo.bNotice) {
                    if (PgCommon.PgInfo.bSetStartTime && (System.currentTimeMillis() < PgCommon.PgInfo.lng_MaxTime)) {
                        iPresetID = R.string.msg_finish;
                    }
                } else {
                    if (PgCommon.PgInfo.bSetStartTime && (System.currentTimeMillis() < PgCommon.PgInfo.lng_MaxTime)) {
                        iPresetID = R.string.msg_finish_no_notification;
                    }
                }

                if (iPresetID != 0) {
                    sMessage = getString(iPresetID);
                }

                return sMessage;
            }

            @Override
            public void beforeFinishCall() {
            }
        };

        // Starts the refresh loop; the task reposts itself, so this single post keeps it running
        // until onDestroy removes it.
        mHandler.postDelayed(mUpdateTimeTask, updatetime);
    }

    // このビューの高さが取得できるまで待つ。
    private void setAdLinearLayoutViewHeight() {
        // With no ad view nothing is registered here, and the end-time text size then comes only
        // from the listener that initView registers.
        if (_nsdev_std_info._adView1 != null) {
            View ad1View = _nsdev_std_info._adView1;
            ad1View.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View adView1 = _nsdev_std_info._adView1;
                    // Layout passes can report height 0 before the ad is measured. The listener
                    // stays attached until a non-zero height arrives, then sizes the end-time
                    // text, arms the end-time view's own listener and detaches itself.
                    if (adView1.getHeight() == 0) {
                    } else {
                        setTextViewEndTimeTextSize();
                        setTextViewEndTimeValueLinearLayoutViewHeight();
                        adView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void setTextViewEndTimeValueLinearLayoutViewHeight() {
        // The flag stops a second listener from being attached while one is still waiting, since
        // both initView and the ad listener call this.
        if (!set_tv_end_time_value_change) {
            if (tv_end_time_value != null) {
                set_tv_end_time_value_change = true;
                tv_end_time_value.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Keeps waiting through zero-height passes; on the first real height it
                        // sizes the text, detaches, and clears the flag so a later call can
                        // register again.
                        if (tv_end_time_value.getHeight() == 0) {
                        } else {
                            setTextViewEndTimeTextSize();
                            tv_end_time_value.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            set_tv_end_time_value_change = false;
                        }
                    }
                });
            }
        }
    }

    private void setTextViewEndTimeTextSize() {
        float fBigDigit;
        String str;
        float fWidth;
        float fHeight;

        // Measures the content box inside the padding and asks PgCommon.getNearTextSize for a size
        // that fits a sample time in the current display style. The sample is prefixed with "-" so
        // that character's width is included in the fit, and the result is applied in px units.
        fWidth = tv_end_time_value.getWidth() - (tv_end_time_value.getPaddingLeft() + tv_end_time_value.getPaddingRight());
        fHeight = tv_end_time_value.getHeight() - (tv_end_time_value.getPaddingTop() + tv_end_time_value.getPaddingBottom());
        str = "-" + PgCommon.getSampleTime(PgCommon.PgInfo.int_DispTimeStyle);
        fBigDigit = PgCommon.getNearTextSize((int) fWidth, (int) fHeight, str, tv_end_time_value.getTypeface());
        tv_end_time_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fBigDigit);
        tv_end_time_value.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting tick; both fields are nulled afterwards,
        // so the guard keeps a repeated call from dereferencing them.
        if ((mHandler != null) && (mUpdateTimeTask != null)) {
            mHandler.removeCallbacks(mUpdateTimeTask);
            mUpdateTimeTask = null;
            mHandler = null;
        }
        super.onDestroy();
    }

    //region Handler メンバ変数 class
    private long updatetime = 1L; /* 1ミリ秒　update */

    /**
     * Time of the latest tick; TimeSetOnClick stamps new readings with this value rather than
     * reading the clock again.
     */
    long mNowTime = 0;

    /**
     * Bound to the main looper so the tick can update views directly.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The refresh tick: redraws the clock and remaining time, interpolates the current progress
     * value, picks normal or overtime colors, fires the alarm when the remaining time reaches
     * zero, then reposts itself.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            PgCommon.RemainTimeInfo remainTimeInfo;
            TimeInfo timeInfo;
            int iNowValue;
            int iUnitLimit;

            // 画面再描画
            mNowTime = System.currentTimeMillis();
            tv_now_time.setText(PgCommon.getDateTimeFormat(getApplicationContext(),
                    mNowTime, PgCommon.PgInfo.int_DispTimeStyle, true));

            // 残り時間
            if (!PgCommon.PgInfo.bSetStartTime) {
                // Without a derived start time the remaining time is formatted from zero values;
                // otherwise it counts toward the midpoint finish, lng_endTime.
                remainTimeInfo = PgCommon.getRemainTimeFormat(getApplicationContext(),
                        0, 0, PgCommon.PgInfo.int_DispTimeStyle);
            } else {
                remainTimeInfo = PgCommon.getRemainTimeFormat(getApplicationContext(),
                        PgCommon.PgInfo.lng_endTime, mNowTime, PgCommon.PgInfo.int_DispTimeStyle);
            }
            tv_remain_time.setText(remainTimeInfo.sTime);
            // end 残り時間

            // region 値の置き換え
            iNowValue = 0;
            // Interpolation needs a derived start time and at least one reading; otherwise the
            // shown value stays 0.
            if (PgCommon.PgInfo.bSetStartTime) {
                if (PgCommon.PgInfo.arrayList_timeInfo.size() - 1 >= 0) {
                    // The base is the last reading in the list, not the one with the highest
                    // count.
                    timeInfo = PgCommon.PgInfo.arrayList_timeInfo.get(PgCommon.PgInfo.arrayList_timeInfo.size() - 1);
                    double dblTimeDiff;
                    // Linear interpolation from the last reading to lng_endTime, where dblCount is
                    // milliseconds per unit. Example: last reading Count 40 at time T, lng_endTime
                    // T+60000 and limit 100 give 60000/60 = 1000 ms per unit, so 15000 ms after T
                    // the value is 15 + 40 = 55.
                    dblTimeDiff = PgCommon.PgInfo.lng_endTime - timeInfo.ltime;
                    if (PgCommon.PgInfo.int_UnitOfMeasurementStyle == UnitOfMeasurementStyle.Style_Counter) {
                        iUnitLimit = PgCommon.PgInfo.int_MaxCount;
                    } else {
                        iUnitLimit = 100;
                    }

                    try {
                        double dblCount;
                        // This is a double division, so a last Count equal to the limit gives an
                        // infinite or NaN rate; the elapsed term then casts to 0 and the value
                        // stays at Count.
                        dblCount = dblTimeDiff / (iUnitLimit - timeInfo.Count);
                        iNowValue = (int) ((mNowTime - timeInfo.ltime) / dblCount) + timeInfo.Count;
                    } catch (Exception e) {
                    }
                    // The value is capped at the limit. Below the limit bRemainZero is forced
                    // false, so the zero state from getRemainTimeFormat only counts once the
                    // interpolated value has reached the limit.
                    if (iNowValue > iUnitLimit) {
                        iNowValue = iUnitLimit;
                    } else if (iNowValue != iUnitLimit) {
                        remainTimeInfo.bRemainZero = false;
                    }
                }
            }
            // Percent shows the bare value; counter shows value:max, for example 55:250.
            switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
                case UnitOfMeasurementStyle.Style_percent:
                    tv_progress_value.setText(String.valueOf(iNowValue));
                    break;
                case UnitOfMeasurementStyle.Style_Counter:
                    tv_progress_value.setText(String.valueOf(iNowValue)
                            + ":" + String.valueOf(PgCommon.PgInfo.int_MaxCount));
                    break;
            }// end switch
            // endregion 値の置き換え

            // 通知済みチェック
            boolean bZero = false;
            if (!PgCommon.PgInfo.bNoticeCheck) {// 通知をチェックしていない。つまり予定をセットし直したばかりでしかも開始時間をセットしている
                if (PgCommon.PgInfo.bNotice) {
                    if (PgCommon.PgInfo.bSetStartTime) {
                        bZero = remainTimeInfo.bRemainZero;
                    }
                }
            }
            if (remainTimeInfo.bMinus && !bZero) {// 残り時間がマイナス かつ この後ゼロ（ゼロなら通知するのでまだ残り時間表示は避ける）
                tv_remain_time.setTextColor(iColor_red);
                tv_remain_time_title.setText(R.string.title_over_time);
                tv_end_time_value.setTextColor(iColor_gray50);
            } else {
                tv_remain_time.setTextColor(iColor_white);
                tv_remain_time_title.setText(R.string.title_remain_time);
                tv_end_time_value.setTextColor(iColor_white);
            }
            // end 残り時間がマイナス

            // region 通知処理
            // アラーム・スケジューラーでセットしたがこっちのハンドラーで通知
            if (PgCommon.PgInfo.bNotice) { // 通知設定あり
                // PlaySoundAndVib is called on every tick in which all three conditions hold, so
                // how often it repeats depends on how long bRemainZero stays true.
                if (PgCommon.PgInfo.bSetStartTime) {// 終了時間設定あり
                    if (remainTimeInfo.bRemainZero) {// 時間になった
                        PgCommon.PlaySoundAndVib(_activity_info.context);
                    }
                }
            }
            // endregion 通知処理

            mHandler.postAtTime(this, SystemClock.uptimeMillis() + updatetime);
        }// end run()
    };
    //endregion Handler メンバ変数 class

    // 設定の戻り so int_SetValue の再設定
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the max-count editor is handled: the set value is capped to the
        // new maximum, then the pickers are re-limited.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_MAXCOUNT_EDIT:// edit MaxCount
                    changeSetValue();
                    setNumberPickerMax();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records one reading at the last tick time from the visible pickers and appends it. It then
     * recomputes the projections with rescheduling, scrolls the list to the new entry and saves
     * the readings.
     */
    public void TimeSetOnClick(View v) {
        TimeInfo timeInfo;
        int iValue = 0;

        timeInfo = new TimeInfo();
        timeInfo.ltime = mNowTime;
        if (PgCommon.PgInfo.int_UnitOfMeasurementStyle == UnitOfMeasurementStyle.Style_percent) {
            // Percent readings combine only the tens and ones pickers, so they range from 0 to 99.
            iValue = numberPicker[2].getValue() * 10 + numberPicker[3].getValue();
            timeInfo.Count = iValue;
        } else {
            // Integer division already truncates, so each iValueN is the maximum divided by that
            // place, and a place contributes only when the maximum reaches it. Example: max 250
            // gives 0, 2 and 25, so the thousands picker is ignored and pickers 1 to 3 form the
            // value.
            int iValue1000 = (int) Math.floor(PgCommon.PgInfo.int_MaxCount / 1000);
            int iValue100 = (int) Math.floor(PgCommon.PgInfo.int_MaxCount / 100);
            int iValue10 = (int) Math.floor(PgCommon.PgInfo.int_MaxCount / 10);

            if (iValue1000 > 0) {
                iValue += numberPicker[0].getValue() * 1000;
            }
            if (iValue100 > 0) {
                iValue += numberPicker[1].getValue() * 100;
            }
            if (iValue10 > 0) {
                iValue += numberPicker[2].getValue() * 10;
            }
            iValue += numberPicker[3].getValue();
            // Picker digits can combine above the maximum (2, 9, 9 with max 250 gives 299), so the
            // value is capped and written back into the pickers.
            if (iValue > PgCommon.PgInfo.int_MaxCount) {
                iValue = PgCommon.PgInfo.int_MaxCount;
                PgCommon.setUnitValue(iValue, numberPicker);
            }
            timeInfo.Count = iValue;
        }

        PgCommon.PgInfo.arrayList_timeInfo.add(timeInfo);
        setDispTime(true);
        scroll_Down();
        PgCommon.save_preferences(Pg_RW_Style.Style_TimeInfo);
    }

    // 完了時間の再計算と表示
    private void setDispTime(boolean bScheduleSet) {
        // Digit width of the maximum count, used to right-align counter entries; percent mode
        // leaves it at 0 because it formats with a fixed width of 2.
        int iCountKeta;

        switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
            case UnitOfMeasurementStyle.Style_Counter: {
                if (PgCommon.PgInfo.int_MaxCount >= 1000) iCountKeta = 4;
                else if (PgCommon.PgInfo.int_MaxCount >= 100) iCountKeta = 3;
                else if (PgCommon.PgInfo.int_MaxCount >= 10) iCountKeta = 2;
                else iCountKeta = 1;
                break;
            }
            default: {
                iCountKeta = 0;
                break;
            }
        }
        int i;
        String sCount, sTime, sText = "";
        TimeInfo timeInfo;

        // Builds the reading list text with one line per reading in insertion order; NSDStr.isNull
        // on sText decides whether a newline goes before the next line.
        for (i = 0; i < PgCommon.PgInfo.arrayList_timeInfo.size(); i++) {
            timeInfo = PgCommon.PgInfo.arrayList_timeInfo.get(i);
            if (!Nsdev_stdCommon.NSDStr.isNull(sText)) sText += "\n";

            switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
                case UnitOfMeasurementStyle.Style_percent:
                    sCount = String.format("%2d", timeInfo.Count) + "%";
                    break;
                default:
                    sCount = String.format("%" + String.valueOf(iCountKeta) + "d", timeInfo.Count);
                    break;
            }
            // Padding spaces become "!", so a count of 7 at width 3 appears as "!!7" and 5 percent
            // as "!5%".
            sCount = sCount.replace(" ", "!");
            sTime = PgCommon.getDateTimeFormat(this, timeInfo.ltime, PgCommon.PgInfo.int_DispTimeStyle, true, true);
            sText += sCount + "- " + sTime;
        }
        PgCommon.setLog("setDispTime", 0, new String[]{"sText"}, new Object[]{sText});
        tv_time_list.setText(sText);

        // 完了予想時間の再計算
        if (!PgCommon.PgInfo.bSetStartTime) {
            // Derives the start time only while none exists; once bSetStartTime is true this block
            // is skipped until dialogClearSetTime resets it. It needs at least two readings.
            int iMinPos = 0;
            int iMaxPos = 0;
            long ltime;
            long lngDiff;
            int iCount;
            TimeInfo timeInfoMaxTime = null;
            TimeInfo timeInfoMinTime = null;

            if ((PgCommon.PgInfo.arrayList_timeInfo.size() != 0) && (PgCommon.PgInfo.arrayList_timeInfo.size() != 1)) {
                for (i = 0; i < PgCommon.PgInfo.arrayList_timeInfo.size(); i++) {
                    // The first reading seeds both ends. A later reading with the same Count as
                    // the low end is skipped, a lower Count restarts both ends at that reading,
                    // and any other Count becomes the new high end.
                    if (i == 0) {
                        timeInfoMinTime = PgCommon.PgInfo.arrayList_timeInfo.get(0);
                        timeInfoMaxTime = PgCommon.PgInfo.arrayList_timeInfo.get(0);
                    } else {
                        timeInfo = PgCommon.PgInfo.arrayList_timeInfo.get(i);
                        if (timeInfoMinTime.Count == timeInfo.Count) {
                            continue;
                        }
                        if (timeInfoMinTime.Count > timeInfo.Count) {
                            {
                                timeInfoMinTime = PgCommon.PgInfo.arrayList_timeInfo.get(i);
                                timeInfoMaxTime = PgCommon.PgInfo.arrayList_timeInfo.get(i);
                                iMinPos = i;
                                iMaxPos = i;
                            }
                        } else {
                            timeInfoMaxTime = PgCommon.PgInfo.arrayList_timeInfo.get(i);
                            iMaxPos = i;
                        }
                    }

                    // Once the two ends differ, ms per unit is their time gap over their count
                    // gap, and the start is extrapolated back to Count 0. Example: Count 10 at
                    // 10:00:00 and Count 20 at 10:05:00 give 300000/10 = 30000 ms per unit and a
                    // start of 09:55:00. The loop goes on, so the last qualifying pair decides.
                    if (iMinPos != iMaxPos) {
                        iCount = timeInfoMaxTime.Count - timeInfoMinTime.Count;
                        lngDiff = timeInfoMaxTime.ltime - timeInfoMinTime.ltime;
                        if (iCount != 0) {
                            ltime = lngDiff / iCount;
                            PgCommon.PgInfo.lng_startTime = timeInfoMinTime.ltime - timeInfoMinTime.Count * ltime;
                            PgCommon.PgInfo.bSetStartTime = true;
                        }
                    }
                }// end for
            }
        }

        // region 終了時間の表示
        if (!PgCommon.PgInfo.bSetStartTime) {
            // With no start time the three finish fields are blanked.
            tv_max_time.setText("");
            tv_min_time.setText("");
            tv_end_time_value.setText("");
        } else {
            // 終了時間の計算
            long lngGap;
            // lngGapMax and lngGapMin hold the slowest and fastest milliseconds-per-unit rates
            // found.
            long lngGapMax = 0L;
            // If no pair ever updates lngGapMin, the projections below overflow,
            // so the results rely on the derived start time having come from a valid pair.
            long lngGapMin = Long.MAX_VALUE;
            long lngFinishTime;
            int iUnitMax = 0;
            int iCount;
            TimeInfo timeInfoBase = null;
            TimeInfo timeInfoLast = null;
            TimeInfo timeInfoNext;

            // timeInfoLast ends as the final list entry because it is assigned before any skip.
            // Readings with a count equal to the base are skipped. A lower count makes that
            // reading the new base and resets both gaps to its time since lng_startTime. A higher
            // count adds the average rate from the base. Example: base Count 10 at 0 s, then Count
            // 20 at 60 s gives 6000 ms per unit and Count 30 at 150 s gives 7500.
            for (int i1 = 0; i1 < PgCommon.PgInfo.arrayList_timeInfo.size(); i1++) {
                // 最後に入力した値が計算の起点になる
                timeInfoLast = PgCommon.PgInfo.arrayList_timeInfo.get(i1);
                if (i1 == 0) {
                    timeInfoBase = PgCommon.PgInfo.arrayList_timeInfo.get(0);
                } else {
                    timeInfoNext = PgCommon.PgInfo.arrayList_timeInfo.get(i1);
                    if (timeInfoBase.Count == timeInfoNext.Count) {
                        continue;
                    }
                    if (timeInfoBase.Count > timeInfoNext.Count) {
                        timeInfoBase = PgCommon.PgInfo.arrayList_timeInfo.get(i1);
                        lngGapMax = PgCommon.PgInfo.arrayList_timeInfo.get(i1).ltime - PgCommon.PgInfo.lng_startTime;
                        lngGapMin = lngGapMax;
                    } else {
                        iCount = timeInfoNext.Count - timeInfoBase.Count;
                        lngGap = (timeInfoNext.ltime - timeInfoBase.ltime) / iCount;
                        if (lngGapMin > lngGap) lngGapMin = lngGap;
                        if (lngGapMax < lngGap) lngGapMax = lngGap;
                    }
                }
            }

            // region 終了時間の計算
            switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
                case UnitOfMeasurementStyle.Style_percent: {
                    iUnitMax = 100;
                    break;
                }
                default: {
                    iUnitMax = PgCommon.PgInfo.int_MaxCount;
                    break;
                }
            }
            // Units still to go after the last reading, measured against 100 for percent or the
            // maximum count otherwise.
            iCount = iUnitMax - timeInfoLast.Count;

            // 表示 終了時間
            lngFinishTime = timeInfoLast.ltime + lngGapMax * iCount;
            String dispTime = PgCommon.getDateTimeFormat(this, lngFinishTime, PgCommon.PgInfo.int_DispTimeStyle, true);
            tv_max_time.setText(dispTime);
            PgCommon.PgInfo.lng_MaxTime = lngFinishTime;
            // 最短点
            lngFinishTime = timeInfoLast.ltime + lngGapMin * iCount;
            dispTime = PgCommon.getDateTimeFormat(this, lngFinishTime, PgCommon.PgInfo.int_DispTimeStyle, true);
            tv_min_time.setText(dispTime);
            PgCommon.PgInfo.lng_MinTime = lngFinishTime;
            // 表示 終了時間
            // 到達点
            lngGap = (lngGapMax + lngGapMin) / 2;
            lngFinishTime = timeInfoLast.ltime + lngGap * iCount;
            dispTime = PgCommon.getDateTimeFormat(this, lngFinishTime, PgCommon.PgInfo.int_DispTimeStyle, true);
            tv_end_time_value.setText(dispTime);
            PgCommon.PgInfo.lng_endTime = lngFinishTime;
            // Readings and projections are saved on every call. Only a new reading (bScheduleSet
            // true) then sets the schedule and clears bNoticeCheck, which re-enables the tick's
            // zero check for the new finish time.
            PgCommon.save_preferences(Pg_RW_Style.Style_TimeInfo);

            // end 終了時間の計算
            if (bScheduleSet) {
                // region スケジューラをセット
                PgCommon.setSchedule(this);
                // end スケジューラをセット

                PgCommon.PgInfo.bNoticeCheck = false;
                // スケジュールをセットするたびに通知チェックも変更しておく。
                PgCommon.save_preferences(Pg_RW_Style.Style_NoticeInfo);
            }
            // end 通知アラームセット
        }
        // endregion 終了時間の表示
    }

    /**
     * Posted to the scroll view's queue so the scroll runs after the current UI work, when the
     * updated list text can be laid out and scrolled to its bottom.
     */
    private void scroll_Down() {
        sv_timelist.post(new Runnable() {
            @Override
            public void run() {
                sv_timelist.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    //region start private void
    private void initStrings() {
        // Label arrays are kept in PgInfo; the time-style menu builds its choices from
        // sDispTimeStyleList.
        PgCommon.PgInfo.sUnitMeasurementList = getResources().getStringArray(R.array.unit_measurement_list);
        PgCommon.PgInfo.sDispTimeStyleList = getResources().getStringArray(R.array.disp_time_style_list);
    }

    private void initView() {
        Typeface typefaceDigital;

        iColor_white = Nsdev_stdCommon.NSDResource.getColor(this, R.color.white);
        iColor_red = Nsdev_stdCommon.NSDResource.getColor(this, R.color.red);
        iColor_gray50 = Nsdev_stdCommon.NSDResource.getColor(this, R.color.gray50);

        // region デジタルフォント
        AssetManager assetManager = getAssets();
        // The digital-style font from assets is applied to every time and value display.
        final String fontPath = "fonts/DSEG7Classic-Regular.ttf";
        typefaceDigital = Typeface.createFromAsset(assetManager, fontPath);

        tv_max_time = (TextView) findViewById(R.id.tv_max_time);
        tv_max_time.setText("");
        tv_max_time.setTypeface(typefaceDigital);

        tv_min_time = (TextView) findViewById(R.id.tv_min_time);
        tv_min_time.setText("");
        tv_min_time.setTypeface(typefaceDigital);

        tv_end_time_value = (TextView) findViewById(R.id.tv_end_time_value);
        // Long-pressing the end time or the reading list offers to clear all readings; returning
        // false reports the long click as not consumed.
        tv_end_time_value.setOnLongClickListener(

                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        dialogClearSetTime();
                        return false;
                    }
                }

        );
        tv_end_time_value.setTypeface(typefaceDigital);
        tv_end_time_value.setText("");
        // Sizes the end-time text after its first real layout, independently of the ad view.
        setTextViewEndTimeValueLinearLayoutViewHeight();

        tv_progress_title = (TextView) findViewById(R.id.tv_progress_title);
        tv_progress_value = (TextView) findViewById(R.id.tv_progress_value);
        tv_progress_value.setTypeface(typefaceDigital);

        tv_remain_time = (TextView) findViewById(R.id.tv_remain_time);
        tv_remain_time.setTypeface(typefaceDigital);
        tv_remain_time_title = (TextView) findViewById(R.id.tv_remain_time_title);

        tv_time_list = (TextView) findViewById(R.id.tv_time_list);
        tv_time_list.setOnLongClickListener(

                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        dialogClearSetTime();
                        return false;
                    }
                }

        );
        tv_time_list.setTypeface(typefaceDigital);
        tv_time_list.setText("");
        sv_timelist = (ScrollView) findViewById(R.id.sv_timelist);// scroll_Down()実行に必須

        tv_now_percent = (TextView) findViewById(R.id.tv_now_percent);
        tv_now_percent.setTypeface(typefaceDigital);
        tv_now_time = (TextView) findViewById(R.id.tv_now_time);
        tv_now_time.setTypeface(typefaceDigital);
        // end デジタルフォント

        ll_numberPicker = (LinearLayout) findViewById(R.id.ll_numberPicker);
        // Layout pickers 1 to 4 map to array indexes 0 to 3, and each tag holds its index.
        numberPicker = new NumberPicker[4];
        numberPicker[3] = (NumberPicker) ll_numberPicker.findViewById(R.id.numberPicker4);
        numberPicker[3].setTag(3);
        numberPicker[2] = (NumberPicker) ll_numberPicker.findViewById(R.id.numberPicker3);
        numberPicker[2].setTag(2);
        numberPicker[1] = (NumberPicker) ll_numberPicker.findViewById(R.id.numberPicker2);
        numberPicker[1].setTag(1);
        numberPicker[0] = (NumberPicker) ll_numberPicker.findViewById(R.id.numberPicker1);
        numberPicker[0].setTag(0);

        // Each picker starts as one digit from 0 to 9 with no wrap; setNumberPickerMax later
        // narrows the leading digit.
        String[] numberString = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int[] iUnitsMaxArray = {9, 9, 9, 9};
        for (int i = 0; i < numberPicker.length; i++) {
            NumberPicker np = numberPicker[i];
            np.setDisplayedValues(numberString);
            np.setMaxValue(iUnitsMaxArray[i]);
            np.setMinValue(0);
            np.setWrapSelectorWheel(false);
            // 子ビューにフォーカスを渡さない
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // エディットにキーボード入力させる場合
            int numberPickerEditTextId = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android");
            EditText editText = (EditText) np.findViewById(numberPickerEditTextId);
            editText.setSaveFromParentEnabled(false);
            editText.setSaveEnabled(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // end エディットにキーボード入力させる場合

            np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int iMax = 0;
                    int iValue;
                    // セットボタン下に表示している値を更新
                    iValue = PgCommon.getUnitValue(numberPicker);
                    switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
                        case UnitOfMeasurementStyle.Style_percent:
                            iMax = 99;
                            break;
                        case UnitOfMeasurementStyle.Style_Counter:
                            iMax = PgCommon.PgInfo.int_MaxCount;
                            break;
                    }
                    if (iValue > iMax) {
                        iValue = iMax;
                    }
                    PgCommon.PgInfo.int_SetValue = iValue;
                    PgCommon.save_preferences(Pg_RW_Style.Style_StdInfo);
                    setUnitValueTextView();
                }
            });
        }

        tv_percent = (TextView) findViewById(R.id.tv_percent);
        btn_timeset = (Button) findViewById(R.id.btn_timeset);
        btn_timeset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSetOnClick(v);
            }
        });

        // Style visibility is set first, then the saved value goes into the pickers, then each
        // picker is capped, which lowers any digit above its new maximum.
        setUnitStyle();
        setUnitValue();
        setNumberPickerMax();
    }

    private void setNumberPickerMax() {
        // 最大値の設定
        int iKeta1000;
        int iKeta100;
        int iKeta10;
        int iKeta1;
        int iPush;

        // Percent shows only the tens and ones pickers with full 0 to 9 ranges, so values up to 99
        // can be entered.
        switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
            case UnitOfMeasurementStyle.Style_percent: {
                // 0%のとき、メニューで 999 から 100 にしたときの対応。100以上を表示しないようにする。
                numberPicker[1].setVisibility(View.GONE);
                numberPicker[0].setVisibility(View.GONE);
                numberPicker[3].setVisibility(View.GONE);
                numberPicker[3].setVisibility(View.VISIBLE);
                numberPicker[3].setMaxValue(9);
                numberPicker[3].setMinValue(0);
                numberPicker[2].setVisibility(View.GONE);
                numberPicker[2].setVisibility(View.VISIBLE);
                numberPicker[2].setMaxValue(9);
                numberPicker[2].setMinValue(0);
                //end 0%のとき、メニューで 999 から 100 にしたときの対応。100以上を表示しないようにする。
                break;
            }
            case UnitOfMeasurementStyle.Style_Counter: {
                // Splits the maximum into place digits, so 250 gives 0, 2, 5 and 0. Only pickers
                // from the leading digit down are shown, the leading one capped at that digit and
                // the rest at 9, so 250 shows pickers 1 to 3 with maxima 2, 9 and 9.
                iKeta1000 = (int) Math.floor(PgCommon.PgInfo.int_MaxCount / 1000);
                iPush = PgCommon.PgInfo.int_MaxCount - iKeta1000 * 1000;
                iKeta100 = (int) Math.floor(iPush / 100);
                iPush = iPush - iKeta100 * 100;
                iKeta10 = (int) Math.floor(iPush / 10);
                iPush = iPush - iKeta10 * 10;
                iKeta1 = iPush;

                // 一旦すべて非表示にし、最大値の最上位桁から表示する
                numberPicker[1].setVisibility(View.GONE);
                numberPicker[0].setVisibility(View.GONE);
                numberPicker[2].setVisibility(View.GONE);
                numberPicker[3].setVisibility(View.GONE);
                if (iKeta1000 > 0) {
                    setNumberPickerMaxValue(0, iKeta1000);
                    numberPicker[0].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(1, 9);
                    numberPicker[1].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(2, 9);
                    numberPicker[2].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(3, 9);
                    numberPicker[3].setVisibility(View.VISIBLE);
                } else if (iKeta100 > 0) {
                    setNumberPickerMaxValue(1, iKeta100);
                    numberPicker[1].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(2, 9);
                    numberPicker[2].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(3, 9);
                    numberPicker[3].setVisibility(View.VISIBLE);
                } else if (iKeta10 > 0) {
                    setNumberPickerMaxValue(2, iKeta10);
                    numberPicker[2].setVisibility(View.VISIBLE);
                    setNumberPickerMaxValue(3, 9);
                    numberPicker[3].setVisibility(View.VISIBLE);
                } else {
                    setNumberPickerMaxValue(3, iKeta1);
                    numberPicker[3].setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        // Wrapping is switched off again after the ranges change, since NumberPicker recomputes
        // its wrap setting when its range changes.
        for (int i = 0; i < numberPicker.length; i++) {
            NumberPicker np = numberPicker[i];
            np.setWrapSelectorWheel(false);
        }
    }

    private void setNumberPickerMaxValue(int iRowIndex, int iMaxValue) {
        // Lowers the current value first so it never sits above the new maximum.
        if (numberPicker[iRowIndex].getValue() > iMaxValue) {
            numberPicker[iRowIndex].setValue(iMaxValue);
        }
        numberPicker[iRowIndex].setMaxValue(iMaxValue);
    }

    private void setUnitStyle() {
        // Percent hides the thousands and hundreds pickers and shows the % sign. Counter shows
        // those pickers and makes the sign invisible while it still takes its space, leaving
        // setNumberPickerMax to hide the places the maximum does not reach.
        switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {
            case UnitOfMeasurementStyle.Style_percent: {
                numberPicker[1].setVisibility(View.GONE);
                numberPicker[0].setVisibility(View.GONE);
                tv_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                tv_progress_title.setText(getString(R.string.title_progress_percent));
                break;
            }
            case UnitOfMeasurementStyle.Style_Counter: {
                // 開始時空白になったりするのでここで再度表示
                numberPicker[1].setVisibility(View.GONE);
                numberPicker[0].setVisibility(View.GONE);
                numberPicker[1].setVisibility(View.VISIBLE);
                numberPicker[0].setVisibility(View.VISIBLE);
                tv_percent.setVisibility(View.INVISIBLE);
                tv_progress_title.setText(getString(R.string.title_progress_count));
            }
            break;
        }//end switch
    }

    private void setUnitValue() {
        // Pushes the stored int_SetValue into the picker digits and into the label beside them.
        PgCommon.setUnitValue(PgCommon.PgInfo.int_SetValue, numberPicker);
        setUnitValueTextView();
    }

    private void setUnitValueTextView() {
        // Percent appends a % sign; counter shows the number alone.
        switch (PgCommon.PgInfo.int_UnitOfMeasurementStyle) {// セットボタンの上の左のテキストビューに表示する値です
            case UnitOfMeasurementStyle.Style_percent:
                tv_now_percent.setText(String.valueOf(PgCommon.PgInfo.int_SetValue) + "%");
                break;
            case UnitOfMeasurementStyle.Style_Counter:
                tv_now_percent.setText(String.valueOf(PgCommon.PgInfo.int_SetValue));
                break;
        }// end switch
    }
    //endregion private void

    //region Menu
    private void setMenu(Menu menu, View view) {
        // Both the options menu, each time it is prepared, and the context menu are filled by
        // PgCommonMenu.setMenu; the view argument is not used.
        PgCommonMenu.setMenu(this, this, menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        setMenu(menu, view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    // Eメニューを初期化する
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        setMenu(menu, null);
        return super.onPrepareOptionsMenu(menu);
    }

    // Eメニュー選択イベント
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Local cases act first; every item is then also passed to
        // PgCommonMenu.onOptionsItemSelected with nsdMenuItemInfo, whose selectInfo is set only
        // for the unit-of-measurement item.
        int id = menuItem.getItemId();
        PgCommonMenu.NSDMenuItemInfo nsdMenuItemInfo = new PgCommonMenu.NSDMenuItemInfo();

        switch (id) {
            case R.id.menu_clear_settime:
                dialogClearSetTime();
                break;
            case R.id.menu_disp_time_style:
                // region 表示時刻形式
                long ltime;
                String sDate;
                ltime = System.currentTimeMillis();
                // Each style name gets the current time in that style appended as an example. The
                // chosen index is saved, the end-time text is resized for the new width, and the
                // display is redrawn without rescheduling.
                String[] name = PgCommon.PgInfo.sDispTimeStyleList.clone();
                for (int i = 0; i < name.length; i++) {
                    sDate = PgCommon.getDateTimeFormat(this, ltime, i, false);
                    name[i] += " (" + sDate + ")";
                }
                AlertDialog.Builder builder = _getAlertDialogBuilder();
                builder.setTitle(getString(R.string.menu_disp_time_style));
                builder.setSingleChoiceItems(name, PgCommon.PgInfo.int_DispTimeStyle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PgCommon.PgInfo.int_DispTimeStyle = which;
                                PgCommon.save_preferences(Pg_RW_Style.Style_StdInfo);
                                setTextViewEndTimeTextSize(); // 時刻形式によってフォントサイズの再計算
                                setDispTime(false);
                                dialog.cancel();
                            }
                        });
                builder.show(); //Dialog表示
                // END region 表示時刻形式
                break;
            case R.id.menu_notice_check:
                // Turning notifications on re-arms the schedule; turning them off only saves the
                // flag.
                PgCommon.PgInfo.bNotice = !(PgCommon.PgInfo.bNotice);
                if (PgCommon.PgInfo.bNotice) {
                    PgCommon.setSchedule(this);
                }
                PgCommon.save_preferences(Pg_RW_Style.Style_NoticeInfo);
                break;
            case R.id.menu_notice_sound:
                PgCommon.PgInfo.soundON = !(PgCommon.PgInfo.soundON);
                PgCommon.save_preferences(Pg_RW_Style.Style_NoticeInfo);
                break;
            case R.id.menu_notice_vib:
                PgCommon.PgInfo.vibON = !(PgCommon.PgInfo.vibON);
                PgCommon.save_preferences(Pg_RW_Style.Style_NoticeInfo);
                break;
            case R.id.menu_unit_measurement:
                // This callback runs later, when a unit is chosen through PgCommonMenu. It stores
                // the style, rebuilds visibility, caps the set value, re-limits the pickers and
                // then offers to clear the readings.
                nsdMenuItemInfo.selectInfo = new PgCommonMenu.SelectInfo() {
                    @Override
                    public void onSelect(int id, int iIndex) {
                        PgCommon.PgInfo.int_UnitOfMeasurementStyle = iIndex;
                        PgCommon.save_preferences(Pg_RW_Style.Style_StdInfo);

                        setUnitStyle();
                        changeSetValue();
                        setNumberPickerMax();
                        // 数値、単位によっては、結果が予想と違い、設定をし直す必要があるので設定をクリアする。
                        dialogClearSetTime();
                    }
                };
                break;
            case R.id.menu_unit_max_count:
                // 新しい画面
                Intent intent = new Intent(this, editCountActivity.class);
                startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.REQUEST_MAXCOUNT_EDIT);
                break;
            default:
        }//end switch (id)

        PgCommonMenu.onOptionsItemSelected(this, this, menuItem, nsdMenuItemInfo);
        return super.onOptionsItemSelected(menuItem);
    }
    //endregion Menu

    // 未完了時間に関わる情報クリア
    private void dialogClearSetTime() {
        // Confirmation dialog in which only the positive button acts.
        AlertDialog.Builder builder = _getAlertDialogBuilder();
        builder.setMessage(getString(R.string.msg_clear_settime));
        final Activity activity = this;
        builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //region 未完了時間に関わる情報クリア
                PgCommon.cancellSchedule(activity); //アラーム・スケジューラーをキャンセル
                PgCommon.PgInfo.lng_startTime = 0;
                PgCommon.PgInfo.bSetStartTime = false;
                PgCommon.PgInfo.lng_MinTime = 0;
                PgCommon.PgInfo.lng_MaxTime = 0;
                PgCommon.PgInfo.lng_endTime = 0;
                PgCommon.PgInfo.arrayList_timeInfo.clear();
                PgCommon.PgInfo.bNoticeCheck = true; // クリアしたので通知を再スタート
                PgCommon.PgInfo.int_SetValue = 0;
                PgCommon.save_preferences(Pg_RW_Style.Style_All);
                setUnitValue();
                setDispTime(false);
                dialog.cancel();
                //end 未完了時間に関わる情報クリア
            }
        });
        builder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // % から Count への変更時にセット値が上限をこえていたときに補正する
    private void changeSetValue() {
        // The cap is 99 for percent and the maximum count for counter. Example: switching to
        // percent with a set value of 150 stores 99, and a value already at the cap is reassigned
        // unchanged.
        int iMaxCount = PgCommon.PgInfo.int_MaxCount;
        if (PgCommon.PgInfo.int_UnitOfMeasurementStyle == UnitOfMeasurementStyle.Style_percent) {
            iMaxCount = 100 - 1;
        }
        if (PgCommon.PgInfo.int_SetValue >= iMaxCount) {
            PgCommon.PgInfo.int_SetValue = iMaxCount;
        }
        setUnitValue();
    }
}// end class
