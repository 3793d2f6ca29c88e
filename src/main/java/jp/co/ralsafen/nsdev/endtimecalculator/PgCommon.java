/*
 * Shared static helpers and state for a countdown to a target time: one PgInfo object holds the
 * display style, the start, min, max and end times, a history list and the notice flags, which
 * load_preferences fills from prefShared and save_preferences writes back in bit-mask groups.
 * setSchedule first cancels, then registers a delayed WorkManager request on Android N and later,
 * or an AlarmManager alarm before that, for each slot getSetTimeOk enables, reading each slot's
 * time from PgInfo through getNoticeDateTime. setNotice posts a notification and then calls
 * PlaySoundAndVib, which sounds only once until bNoticeCheck is cleared. prefShared must be
 * assigned before any load or save.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.DisplayTimeStyle;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.OrientationStyle;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.Pg_RW_Style;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.RUN_STYLE;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants.TimeStyle;
import jp.co.ralsafen.nsdev.endtimecalculator.workers.NoticeWorker;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDNumeric;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_GOOGLE_SITE;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STD_INFO;

/**
 * Every member is static, so all callers in the process share the one PgInfo instance and the one
 * cached WorkManager.
 */
public class PgCommon {
// 変数定義
	public static SharedPreferences prefShared = null;

// 定数示変数定義
	private static final int iBeforeWakeupSecound = 0;

// 共通化定数設定
	static class NSDevMenuIDInfo {
		/**
		 * setMenuId maps Style_Main_End to the end item and both Ret styles to the return item;
		 * setHelpMenu gives the two Main styles the main help list and Style_Sub_Ret the sub list.
		 */
		static final int Style_Main_End	= 0;
		static final int Style_Main_Ret	= 1;
		static final int Style_Sub_Ret	= 2;
	}	// static class NSDevMenuIDInfo {

// 共通クラス定義
	public static class TimeInfo {
		/**
		 * Persisted by save_preferences as "Count:ltime", and entries are joined with ';'.
		 */
		int Count = 0;
		long ltime = 0;
	}

	public static class NoticeInfo {
		/**
		 * Used as the notification id and the PendingIntent request code, and appended to the
		 * channel id, so each id gets its own notification, tap target and channel.
		 */
		public int id = 0;
		/**
		 * Inserted between the package name and the id to build the channel id, for example
		 * package + channelID + "3" when id is 3.
		 */
		public String channelID = "";
	}

// 共通構造体型定義
	public static class RemainTimeInfo {
		/**
		 * Remaining-time text built by getRemainTimeFormat, with all spaces removed.
		 */
		String sTime = "";
		/**
		 * True when the target time is already in the past.
		 */
		boolean bMinus = false;
		/**
		 * True when the hour, minute and second parts of the difference are all 0 after rounding.
		 */
		boolean bRemainZero = false;
	}

// 共通クラス定義
	public static class PgInfoC {
		/**
		 * Created lazily on first use by either setWorkManager or cancellWorkManager and then
		 * reused, so both enqueue and cancel go through the same instance.
		 */
		public static WorkManager workManager = null;

        public String[] sDispTimeStyleList;
		public String[] sUnitMeasurementList;

		/**
		 * Chooses the DisplayTimeStyle used by getDateTimeFormat and getRemainTimeFormat; it is
		 * loaded with the notice group but saved only with the Style_StdInfo bit.
		 */
		public int int_DispTimeStyle = DisplayTimeStyle.Style4;
		public int int_UnitOfMeasurementStyle = 0;
		public int int_MaxCount = 100;
		public int int_SetValue = 0;

		/**
		 * Persisted together with its flag under the Style_TimeInfo bit.
		 */
		public long lng_startTime = 0;
		public boolean bSetStartTime = false;

		/**
		 * Read by getNoticeDateTime for the Style_Min, Style_Max and Style_End slots as epoch
		 * milliseconds.
		 */
		public long lng_MinTime = 0;
		public long lng_MaxTime = 0;
		public long lng_endTime = 0;

		/**
		 * Cleared and rebuilt from the "Count:ltime;..." string on every load_preferences call.
		 */
		public ArrayList<TimeInfo> arrayList_timeInfo = new ArrayList<>();

		public boolean bNotice = true;		// お知らせ許可
		public boolean soundON = true;		// 音をだすかどうか
		public boolean vibON = true;		// バイブ
		/**
		 * Set by PlaySoundAndVib after it plays and saved right away, so a repeated notice or a
		 * process restart does not sound again until other code clears it.
		 */
		public boolean bNoticeCheck = false;	// お知らせチェック

	}	// public static class PgInfoC {

// 共通変数定義
	public static PgInfoC PgInfo = new PgInfoC();

// 共通プロシージャ定義

// 時間の整形

// getDateTimeFormat			[Function  ]		: 時間の整形
	public static String getDateTimeFormat(Context contextTmp, long lTimeTmp, int iTimeStyleTmp, boolean bUnderScore) {
		// Same as the five-argument form with bLen2 false, so single-digit hours get no leading
		// space.
		return	getDateTimeFormat(contextTmp, lTimeTmp, iTimeStyleTmp, bUnderScore, false);

	}	// public static String getDateTimeFormat(Context contextTmp, long lTimeTmp, int iTimeStyleTmp, boolean bUnderScore) {

	/**
	 * Formats an epoch-millisecond instant as a clock time in the device's default zone, using the
	 * pattern chosen by iTimeStyleTmp.
	 */
	public static String getDateTimeFormat(Context contextTmp, long lTimeTmp, int iTimeStyleTmp, boolean bUnderScore, boolean bLen2) {
		String	sTimeStyle = "";

	// UTC時間に合わせる
		Calendar	calendarUTC;
		// Moving the millis from the UTC calendar to the default-zone calendar keeps the same
		// instant; only the zone used for formatting changes.
		calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"));	// 日付を設定する
		calendarUTC.setTimeInMillis(lTimeTmp);

	// フォーマット設定
		switch (iTimeStyleTmp){
			case DisplayTimeStyle.Style1:																// 00:00
				sTimeStyle = "kk:mm";
				break;
			case DisplayTimeStyle.Style2:																// 0:00
				sTimeStyle = "k:mm";
				break;
			case DisplayTimeStyle.Style3:																// 00:00:00
				sTimeStyle = "kk:mm:ss";
				break;
			case DisplayTimeStyle.Style4:																// 0:00:00
				sTimeStyle = "k:mm:ss";
				break;
			case DisplayTimeStyle.Style5:																// PM 00:00
				sTimeStyle = "aKK:mm";
				break;
			case DisplayTimeStyle.Style6:																// PM 0:00
				sTimeStyle = "aK:mm";
				break;
			case DisplayTimeStyle.Style7:																// PM 00:00:00
				sTimeStyle = "aKK:mm:ss";
				break;
			case DisplayTimeStyle.Style8:																// PM 0:00:00
				sTimeStyle = "aK:mm:ss";
				break;
		}	// switch (iTimeStyleTmp){

	// ローカル時間に戻す
		Calendar calendarLocale;
		calendarLocale = Calendar.getInstance(TimeZone.getDefault());		// 日付を設定する
		calendarLocale.setTimeInMillis(calendarUTC.getTimeInMillis());

	// 日付をパッケージ
		String	sTimeStr = (String)DateFormat.format(sTimeStyle, calendarLocale.getTime());

		// For the unpadded-hour styles with bLen2 set, a single-digit hour gets a leading space so
		// the width matches a two-digit hour, for example "9:05:00" becomes " 9:05:00".
		if ((iTimeStyleTmp == DisplayTimeStyle.Style2)
			|| (iTimeStyleTmp == DisplayTimeStyle.Style4)) {
			if (bLen2) {
				if (((String)DateFormat.format("k", calendarLocale.getTime())).length() == 1) {
					sTimeStr = " "+ sTimeStr;
				}
			}
		}

	// 空白を「!」に変換
		if (bUnderScore)	sTimeStr	= sTimeStr.replace(" ", "!");

		// With bUnderScore set, the padded " 9:05:00" is returned as "!9:05:00".
		return	sTimeStr;

	}	// 	public static String getDateTimeFormat(Context contextTmp, long lTimeTmp, int iTimeStyleTmp, boolean bUnderScore, boolean bLen2) {

// getSampleTime				[Function  ]		: 時間サンプルを表示
	public static String getSampleTime(int iTimeStyleTmp) {
		// Builds a preview string for a style from a fixed local time of 11:59:59 on 1 January
		// 2020, so Style2 shows "11:59" whatever the current time is.
		String sTimeStr = "";

	// 日付作成
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());

		cal.set(Calendar.YEAR, 2020);
		cal.set(2020,0,1,11,59,59);

	// フォーマット設定
		String	sTimeStyle = "";
		switch (iTimeStyleTmp){
			case DisplayTimeStyle.Style1:																// 00:00
				sTimeStyle = "HH:mm";
				break;
			case DisplayTimeStyle.Style2:																// 0:00
				sTimeStyle = "H:mm";
				break;
			case DisplayTimeStyle.Style3:																// 00:00:00
				sTimeStyle = "HH:mm:ss";
			case DisplayTimeStyle.Style4:																// 0:00:00
				sTimeStyle = "HH:mm:ss";
				break;
			case DisplayTimeStyle.Style5:																// PM 00:00
				sTimeStyle = "aKK:mm";
				break;
			case DisplayTimeStyle.Style6:																// PM 0:00
				sTimeStyle = "aK:mm";
				break;
			case DisplayTimeStyle.Style7:																// PM 00:00:00
				sTimeStyle = "aKK:mm:ss";
				break;
			case DisplayTimeStyle.Style8:																// PM 0:00:00
				sTimeStyle = "aK:mm:ss";
				break;
		}	// switch (iTimeStyleTmp){

	// 日付をパッケージ
		sTimeStr = (String)DateFormat.format(sTimeStyle, cal.getTime());

		return sTimeStr;

	}	// getSampleTime		// 時間サンプルを表示　終了

// getRemainTimeFormat			[Function  ]		: 現在時刻との差分を表示
	public static RemainTimeInfo getRemainTimeFormat(Context contextTmp, long lTimeTmp, long lNowTimeTmp, int iTimeStyleTmp) {
		// Splits the absolute difference between lTimeTmp and lNowTimeTmp into hours, minutes and
		// seconds, records the sign separately and formats the result by style.
		RemainTimeInfo remainTimeInfoRet = new RemainTimeInfo();

	// 時間差分計算
		long	lTmpTime = lTimeTmp - lNowTimeTmp;
		boolean	bMinus = lTmpTime < 0;

		lTmpTime = Math.abs(lTmpTime);		// 絶対値に戻す

		// A future difference is rounded up and a past one down, so both tend toward showing time
		// left: +1500 ms shows 2 s, -1500 ms shows 1 s, and -999 ms shows 0 and sets bRemainZero.
		long	lTmpDiv = (long)(bMinus ? Math.floor(lTmpTime / 1000.0) : Math.ceil(lTmpTime / 1000.0));

	// 時分秒計算
		long	lTmpSec = 	lTmpDiv % 60;
		long	lTmpMinu = (lTmpDiv / 60) % 60;
		// Hours do not wrap at 24: 90,000 s gives 25 hours; and 3,725,400 ms rounds up to 3726 s,
		// which gives 1 h 2 m 6 s, or "01:02:06" in Style3.
		long	lTmpHour = lTmpDiv / 3600;

	// 時分秒整形
		String	sMinuDip	= String.format("%02d", lTmpMinu);
		String	sSecDisp	= String.format("%02d", lTmpSec);
		String	sHourDip	= "";

		switch (iTimeStyleTmp){
			case DisplayTimeStyle.Style1:
			case DisplayTimeStyle.Style3:
			case DisplayTimeStyle.Style5:													// PM 00:00
			case DisplayTimeStyle.Style7:													// PM 00:00:00
				sHourDip	= String.format("%02d", lTmpHour);
				break;
			case DisplayTimeStyle.Style2:
			case DisplayTimeStyle.Style4:
			case DisplayTimeStyle.Style6:													// PM 0:00
			case DisplayTimeStyle.Style8:													// PM 0:00:00
				// "%2d" pads a single-digit hour with a space, which the replace below removes, so
				// Style4 shows "1:02:06" where Style3 shows "01:02:06".
				sHourDip	= String.format("%2d", lTmpHour);
				break;
		}	// switch (iTimeStyleTmp){

	// サイン設定
		remainTimeInfoRet.bMinus = bMinus;

	// 表示フォーマット設定
		switch (iTimeStyleTmp){
			case DisplayTimeStyle.Style1:													// 00:00
			case DisplayTimeStyle.Style2:													// 0:00
			case DisplayTimeStyle.Style5:													// PM 00:00
			case DisplayTimeStyle.Style6:													// PM 0:00
				remainTimeInfoRet.sTime	= sHourDip + ":" + sMinuDip;
				break;
			case DisplayTimeStyle.Style3:													// 00:00:00
			case DisplayTimeStyle.Style4:													// 0:00:00
			case DisplayTimeStyle.Style7:													// PM 00:00:00
			case DisplayTimeStyle.Style8:													// PM 0:00:00
				remainTimeInfoRet.sTime	= sHourDip + ":" + sMinuDip + ":" + sSecDisp;
				break;
		}	// switch (iTimeStyleTmp){

		remainTimeInfoRet.sTime	= remainTimeInfoRet.sTime.replace(" ", "");

	// ゼロかどうかを判定
		if ((lTmpHour == 0)
		 && (lTmpMinu == 0)
		 && (lTmpSec == 0)) {
			// A difference under one second in the past rounds to zero here, as does an exact
			// match.
			remainTimeInfoRet.bRemainZero = true;
		}

		return	remainTimeInfoRet;

	}	// public static RemainTimeInfo getRemainTimeFormat(Context contextTmp, long lTimeTmp, long lNowTimeTmp, int iTimeStyleTmp) {

// 単位変換

// getUnitValue					[Function  ]		: 単位変換値を取得
	public static int getUnitValue(NumberPicker[] numberPickers) {
		// Reads four pickers as thousands, hundreds, tens and units, and a hidden picker counts as
		// 0: values 1, 2, 3, 4 give 1234, or 234 if picker 0 is hidden.
		return	(numberPickers[0].getVisibility() == View.VISIBLE ? numberPickers[0].getValue() : 0) * 1000
				+ (numberPickers[1].getVisibility() == View.VISIBLE ? numberPickers[1].getValue() : 0) * 100
				+ (numberPickers[2].getVisibility() == View.VISIBLE ? numberPickers[2].getValue() : 0) * 10
				+ (numberPickers[3].getVisibility() == View.VISIBLE ? numberPickers[3].getValue() : 0);

	}	//  public static int getUnitValue(NumberPicker[] numberPickers) {

// setUnitValue					[Function  ]		: [数値変換値を設定
	public static void setUnitValue(int iValueTmp, NumberPicker[] numberPickers) {
		// Reverses getUnitValue by taking digits off from the top; 1234 sets the pickers to 1, 2,
		// 3 and 4. Integer division already truncates, so the floor does not change the result.
		int iTmpDim = (int)Math.floor(iValueTmp / 1000);
		iValueTmp = iValueTmp - (iTmpDim * 1000);

		int iTmpHun = (int)Math.floor(iValueTmp / 100);
		iValueTmp = iValueTmp - (iTmpHun * 100);

		int iTmpDec = (int)Math.floor(iValueTmp / 10);
		iValueTmp = iValueTmp - (iTmpDec * 10);

		numberPickers[0].setValue(iTmpDim);
		numberPickers[1].setValue(iTmpHun);
		numberPickers[2].setValue(iTmpDec);
		numberPickers[3].setValue(iValueTmp);

	}	//  public static void setUnitValue(int iValueTmp, NumberPicker[] numberPickers) {

// タイマー
// setSchedule					[Function  ]		: 割り込みスケジュール(WorkManager or ActivityAlarmWakefulReceiver)を設定
	public static void setSchedule(Context contextTmp) {
		// Cancelling before setting in both branches means that calling this again replaces the
		// earlier schedule instead of adding to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		// WorkManagerを使う
			// 一応　WorkManagerを停止
			cancellWorkManager(contextTmp);

			// スケジュールを設定
			setWorkManager(contextTmp);

		} else {
		// AlarmWakefulReceiver(通常のスケジュール)を使う
			// 一応　スケジュールを停止
			removeSchedule(contextTmp);

			AlarmManager alarmManager = (AlarmManager)contextTmp.getSystemService(Context.ALARM_SERVICE);

			// スケジュールを設定
			if (alarmManager != null) {
				// Only the enabled slots get an alarm; getSetTimeOk enables just Style_End.
				boolean[] bTmpOk = getSetTimeOk(contextTmp);
				for (int iTmpLpn = 0; iTmpLpn < bTmpOk.length; iTmpLpn++) {
					if (!bTmpOk[iTmpLpn])		continue;

					// Every slot builds the same receiver intent with request code 0, so all slots
					// resolve to one PendingIntent, and FLAG_UPDATE_CURRENT rewrites its slot
					// extra each time.
					Intent intentBcastReceiver = new Intent(contextTmp, ActivityAlarmWakefulReceiver.class);
					intentBcastReceiver.putExtra(PgCommonConstants.TimeStyleName, iTmpLpn);

					Calendar calendar = getNoticeDateTime(iTmpLpn);

					// 呼び出すイベントを登録
					PendingIntent pendingIntent = PendingIntent.getBroadcast(contextTmp, 0, intentBcastReceiver, PendingIntent.FLAG_UPDATE_CURRENT);

					// Actはダミー
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// The show intent opens MainActivity when the user taps the alarm-clock
						// info in the system UI; the broadcast PendingIntent is what fires at the
						// set time.
						PendingIntent pendingActivityIntent = PendingIntent.getActivity(contextTmp, 0, new Intent(contextTmp, MainActivity.class), 0);
						AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingActivityIntent);
						alarmManager.setAlarmClock(ac, pendingIntent);

					} else
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

					} else {
						alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

					}
				}
			}	// if (alarmManager != null) {

		}

	}	// public static void setSchedule(Context contextTmp) {

// getNoticeDateTime			[Function  ]		: 通知日時を取得
	private static Calendar getNoticeDateTime(int iTmpLpn) {
		// Starts at the current time, so a slot index matching no case returns now.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		switch (iTmpLpn) {
			case TimeStyle.Style_Min:
			// 開始時
				calendar.setTimeInMillis(PgInfo.lng_MinTime);
				break;
			case TimeStyle.Style_Max:
			// 最終
				calendar.setTimeInMillis(PgInfo.lng_MaxTime);
				break;
			case TimeStyle.Style_End:
			// 終了時
				calendar.setTimeInMillis(PgInfo.lng_endTime);
				break;
		}

		return calendar;

	}	// private static Calendar getNoticeDateTime(int iTmpLpn) {

// cancellSchedule				[Function  ]		: スケジュールを停止
	public static void cancellSchedule(Context contextTmp) {
		// Picks the same mechanism by API level as setSchedule, so the cancel reaches whatever
		// setSchedule registered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		// WorkManagerを使う
			cancellWorkManager(contextTmp);

		} else {
		// AlarmWakefulReceiver(通常のスケジュール)を使う
			// スケジュールを停止
			removeSchedule(contextTmp);

		}

	}	// public static void cancellSchedule(Context contextTmp) {

// removeSchedule				[Function  ]		: スケジュールを停止
	public static void removeSchedule(Context contextTmp) {
		Intent intentBcastReceiver;
		// The intent targets the same receiver class with request code 0, as in setSchedule, so it
		// matches that PendingIntent and cancel removes the alarm; the extras do not affect the
		// match.
		intentBcastReceiver = new Intent(contextTmp.getApplicationContext(),ActivityAlarmWakefulReceiver.class);

		PendingIntent pendingIntent;
		pendingIntent = PendingIntent.getBroadcast(contextTmp, 0, intentBcastReceiver, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager;
		alarmManager = (AlarmManager)contextTmp.getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(pendingIntent);

	}	// public static void removeSchedule(Context contextTmp) {

// setWorkManager				[Function  ]		: WorkManagerを使う
	private static void	setWorkManager(Context contextTmp){
	// WorkManager取得
		if (PgInfoC.workManager	== null){
			// The instance is cached in the static field shared with cancellWorkManager.
			PgInfoC.workManager	= WorkManager.getInstance(contextTmp);
		}

	// 通知ごとにワークを登録
		boolean[] bTmpOk	= getSetTimeOk(contextTmp);
		for (int iTmpLpn = 0; iTmpLpn < bTmpOk.length; iTmpLpn++) {
			if (bTmpOk[iTmpLpn]) {
			// 時間設定
				Calendar calendarDist = getNoticeDateTime(iTmpLpn);

			// ベースタイム
				Calendar calendarTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));		// 日付を取得

			// 差分を取る（ミリ秒変換)
				long lTmpDiff = calendarDist.getTimeInMillis() - calendarTime.getTimeInMillis();

			// WorkRequest　非同期通知　に設定
				OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NoticeWorker.class)
					.setInitialDelay(lTmpDiff, TimeUnit.MILLISECONDS)
					.addTag(getOneTimeWorkTag(contextTmp, iTmpLpn)).build();

				 // The delay is the slot time minus the current time in milliseconds; each request
				 // carries its slot tag so that cancellWorkManager can find it.
				 PgInfoC.workManager.enqueue(workRequest);

		}	// 	if (bTmpOk[iTmpLpn]) {

		}	// for (int iTmpLpn = 0; iTmpLpn < bTmpOk.length; iTmpLpn++) {

	}	// private static void setWorkManager(Context contextTmp) {

// getSetTimeOk					[Function  ]		: Notice設定を行うかをチェック
	private static boolean[] getSetTimeOk(Context contextTmp){
		// The array has one entry per TimeStyle slot, all false except Style_End, so each caller
		// schedules only the end-time notice.
		final int iNoticeArraySize = TimeStyle.Count;
		boolean[] bTmpOk	= new boolean[iNoticeArraySize];

	// 終了時のみ通知する
		bTmpOk[TimeStyle.Style_End]	= true;

		return	bTmpOk;

	}	// private static boolean[] getSetTimeOk(Context contextTmp){

// cancellWorkManager			[Function  ]		: WorkManagerを停める
	private static void	cancellWorkManager(Context contextTmp){
	// WorkManager取得
		if (PgInfoC.workManager	== null){
			PgInfoC.workManager	= WorkManager.getInstance(contextTmp);
		}

	// 通知ごとにワークを停止
		for (int iTmpLpn = 0; iTmpLpn < TimeStyle.Count; iTmpLpn++) {
			 // Cancels by tag for every slot index, including slots never enqueued, so nothing is
			 // missed if getSetTimeOk changes.
			 PgInfoC.workManager.cancelAllWorkByTag(getOneTimeWorkTag(contextTmp, iTmpLpn));

		}	// for (int iTmpLpn = 0; iTmpLpn < TimeStyle.Count; iTmpLpn++) {

	}	// private static void cancellWorkManager(Context contextTmp) {

// getOneTimeWorkTag			[Function  ]		: 遅延タスクのタグを取得
	public static String getOneTimeWorkTag(Context contextTmp, int iPositionTmp) {
		// The tag is package name + OneTimeWorkTag + slot index, so slot 2's tag ends in "2" and
		// is unique per slot within the app.
		return contextTmp.getPackageName() + PgCommonConstants.OneTimeWorkTag + String.valueOf(iPositionTmp);

	}	// 	public static String getOneTimeWorkTag(Context contextTmp, int iPositionTmp) {

// サウンド・バイブ
// PlaySoundAndVib				[Function  ]		: お知らせ
	public static void PlaySoundAndVib(Context contextTmp) {
		// The guard makes the sound and vibration happen once per armed notice, and setting the
		// flag and saving it at once keeps it across restarts.
		if (!PgInfo.bNoticeCheck) {
			SoundPlay(contextTmp);

			VibPlay(contextTmp, 1);

			PgInfo.bNoticeCheck = true;
			// Writes only the notice group, leaving times and display settings on disk untouched.
			save_preferences(Pg_RW_Style.Style_NoticeInfo);

		}	// 	if (!PgInfo.bNoticeCheck) {

	}	// 	public static void PlaySoundAndVib(Context contextTmp) {

// SoundPlay					[Function  ]		: サウンド再生
	private static void SoundPlay(Context contextTmp) {
		if (PgInfo.soundON) {
			// A new player is made for each call and released in its completion callback when
			// playback ends.
			MediaPlayer mediaPlayer = MediaPlayer.create(contextTmp, R.raw.alerm1);

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp != null) {
						try {
							mp.release();

						} catch (Exception ex) {
						}
					}
				}
			});

			mediaPlayer.start();

		}	// if (PgInfo.soundON) {

	}	// private static void SoundPlay(Context contextTmp) {

// VibPlay					[Function  ]		: バイブ再生
	private static void VibPlay(Context contextTmp, int iCount) {
		if (PgInfo.vibON) {
			Vibrator vibrator;

			vibrator = (Vibrator)contextTmp.getSystemService(Context.VIBRATOR_SERVICE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				VibrationEffect vibrationEffect;

				// Duration is 100 ms per count, so the single call from PlaySoundAndVib vibrates
				// for 100 ms.
				vibrationEffect = VibrationEffect.createOneShot(100*iCount, VibrationEffect.DEFAULT_AMPLITUDE);

				vibrator.vibrate(vibrationEffect);

			} else {
				vibrator.vibrate(100*iCount);

			}
		}	// if (PgInfo.vibON) {

	}	// private static void VibPlay(Context contextTmp, int iCount) {

// 終了通知
// setNotice					[Function  ]		: 終了時にノーティー表示
	public static void setNotice(Context contextTmp, NoticeInfo noticeInfo) {
	// 通知チャンネル
		String sChannelId	= contextTmp.getPackageName() + noticeInfo.channelID + String.valueOf(noticeInfo.id);

	// MainActivityに遷移するIntentを作成
		Intent intent = new Intent(contextTmp.getApplicationContext(), MainActivity.class);
		// The run style and id extras tell MainActivity that it was opened from this notice and
		// which one.
		intent.putExtra(PgCommonConstants.KEY_RUN_STYLE, RUN_STYLE.Style_Notice);
		intent.putExtra(PgCommonConstants.KEY_RUN_NO, noticeInfo.id);

	// PendingIntentを作成
		PendingIntent pendingIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
			// From Android S a PendingIntent must state its mutability explicitly, so the flag is
			// added only on that branch; the request code is the notice id, so notices with
			// different ids keep separate extras.
			pendingIntent = PendingIntent.getActivity(contextTmp, noticeInfo.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		} else {
			pendingIntent = PendingIntent.getActivity(contextTmp, noticeInfo.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

	// 通常のnotificationを生成
		// NotificationManagerCompat作成
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(contextTmp.getApplicationContext());

		String sTmpAppStr = contextTmp.getString(R.string.app_name);

		String sTmpMsgStr = contextTmp.getString(R.string.notification_msg_title);

		// The sub text is the posting time formatted in the user's chosen display style.
		String sTmpSubStr = PgCommon.getDateTimeFormat(contextTmp, System.currentTimeMillis(),PgCommon.PgInfo.int_DispTimeStyle, false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		// Android8以降の場合のチャンネル設定
			String sChannelName = contextTmp.getString(R.string.app_name);

			//NotificationChannelの設定と生成
			NotificationChannel channel
				= new NotificationChannel(sChannelId, sChannelName, NotificationManager.IMPORTANCE_DEFAULT);
			// The group and channel are created on every call; creating an existing id again does
			// not make a duplicate.
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);		//ロック画面表示
			channel.enableLights(true);							//通知ランプon
			channel.setLightColor(Nsdev_stdCommon.NSDResource.getColor(contextTmp, R.color.blue));		//通知ランプ色
			channel.setShowBadge(false);						//通知バッジ非表示

			//NotificationManagerの取得
			NotificationManager manager = contextTmp.getSystemService(NotificationManager.class);

			//NotificationChannelGroupの設定と生成
			String sChannelGroupId   = contextTmp.getPackageName();
			String sChannelGroupName = contextTmp.getString(R.string.app_name);
			NotificationChannelGroup channelGroup
				= new NotificationChannelGroup(sChannelGroupId, sChannelGroupName);

			//チャネルグループの登録
			manager.createNotificationChannelGroup(channelGroup);

			//チャネルグループにチャネルを登録
			channel.setGroup(channelGroup.getId());

			//チャネルの登録
			manager.createNotificationChannel(channel);

			// Android8の場合
			Notification notification
				= new Notification.Builder(contextTmp, sChannelId)
				.setSmallIcon(R.drawable.ic_stat_name)
				.setColor(Nsdev_stdCommon.NSDResource.getColor(contextTmp, R.color.blue))
				.setContentTitle(sTmpAppStr)
				.setContentText(sTmpMsgStr)
				.setSubText(sTmpSubStr)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setChannelId(sChannelId)
				.build();

			// Notifying with the same id replaces an earlier notice with that id instead of
			// stacking a new one.
			notificationManagerCompat.notify(noticeInfo.id, notification);

		} else {
			// Before Android O there are no channels, so this path sets the same content on a
			// builder without a channel id.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(contextTmp.getApplicationContext());
			builder.setSmallIcon(R.drawable.ic_stat_name);
			builder.setColor(Nsdev_stdCommon.NSDResource.getColor(contextTmp, R.color.blue));
			builder.setContentTitle(sTmpAppStr);
			builder.setContentText(sTmpMsgStr);
			builder.setSubText(sTmpSubStr);

			builder.setWhen(System.currentTimeMillis());
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);

			notificationManagerCompat.notify(noticeInfo.id, builder.build());
		}

	// サウンド再生
		PlaySoundAndVib(contextTmp);

	}	// public static void setNotice(Context contextTmp, NoticeInfo noticeInfo) {

// clearNotice					[Function  ]		: ノーティー削除(すべて削除)
	public static void clearNotice(Context contextTmp) {
		// NotificationManagerCompat作成
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(contextTmp.getApplicationContext());

		// すべての通知を削除
		notificationManagerCompat.cancelAll();
	}	// public static void clearNotice(Context contextTmp) {

// NearTextSize
	public static int getNearTextSize(int iSetTextWidthTmp, int iSetTextHeightTmp, String sTextTmp) {
		// Same as the four-argument form without a typeface, so the Paint keeps its default font.
		return	getNearTextSize(iSetTextWidthTmp, iSetTextHeightTmp, sTextTmp, null);

	}	// public static int getNearTextSize(int iSetTextWidthTmp, int iSetTextHeightTmp, String sTextTmp) {

	/**
	 * Returns the text size in pixels at which sTextTmp best fits the width and height, measuring
	 * with a Paint at each candidate size.
	 */
	public static int getNearTextSize(int iSetTextWidthTmp, int iSetTextHeightTmp, String sTextTmp, Typeface typefaceTmp) {
		int iRetTextSize = 0;

	// Paintオブジェクト生成
		Paint paintTemp = new Paint();

		paintTemp.setStyle(Paint.Style.FILL);		// 線の塗りつぶし
		paintTemp.setAntiAlias(true);				// 先端を尖らせたりしないようにする

	// フォント設定
		if (typefaceTmp != null)	paintTemp.setTypeface(typefaceTmp);

	// テキストサイズ取得
		boolean bCompleted;							// ループフラグ

		// Since the minimum starts below the maximum, the first pass always takes the one-step
		// search below.
		int iMinTextSize = 1;						// 最小テキストサイズ
		int iMaxTextSize = 1000;					// 最大テキストサイズ

		int iCalcTextWidth;							// 算出テキスト幅
		int iCalcTextHeight;						// 算出テキスト高さ

		Paint.FontMetrics fontMetrics;

		do {
			if (iMinTextSize <= iMaxTextSize) {		// 最小サイズから1ずつ増減して探す
				paintTemp.setTextSize(iMinTextSize);

				iCalcTextWidth = (int)paintTemp.measureText(sTextTmp);

				fontMetrics = paintTemp.getFontMetrics();
				// Text height is the distance from the top of the font metrics to the bottom:
				// |top| + bottom.
				iCalcTextHeight = (int)(Math.abs(fontMetrics.top)+fontMetrics.bottom);

				int iStep;
				boolean bGrow;
				// If size 1 already fits strictly inside both limits the search grows, otherwise
				// it shrinks.
				if ((iCalcTextWidth < iSetTextWidthTmp)	// 指定サイズより小さい
					&& (iCalcTextHeight < iSetTextHeightTmp)){
					iStep = 1;
					bGrow = true;
				} else {
					iStep = -1;
					bGrow = false;
				}
				bCompleted = false;

				do {
					iMinTextSize += iStep;
					paintTemp.setTextSize(iMinTextSize);

					iCalcTextWidth = (int)paintTemp.measureText(sTextTmp);
					fontMetrics = paintTemp.getFontMetrics();
					iCalcTextHeight = (int)(Math.abs(fontMetrics.top)+fontMetrics.bottom);

					if (bGrow) {
						if ((iCalcTextWidth >= iSetTextWidthTmp)	// 指定サイズに達したら1つ前のサイズ
							|| (iCalcTextHeight >= iSetTextHeightTmp)){
							// When growing, the first size whose width or height reaches a limit
							// stops the loop, and the previous size is returned; if size 40 first
							// reaches the width, 39 is returned, which fits strictly.
							iRetTextSize = iMinTextSize - 1;
							bCompleted = true;
						}
					} else
					if ((iCalcTextWidth <= iSetTextWidthTmp)		// 指定サイズに収まった
						&& (iCalcTextHeight <= iSetTextHeightTmp)){
						// When shrinking, the first size at or under both limits is returned as it
						// is.
						bCompleted = true;
						iRetTextSize = iMinTextSize;
					}
				} while (!bCompleted);

			} else {												// テキストサイズ探し処理
				int iTestTextSize = (iMinTextSize + iMaxTextSize)/2;		// テスト用のテキストサイズを算出
				paintTemp.setTextSize(iTestTextSize);

				iCalcTextWidth = (int)paintTemp.measureText(sTextTmp);

				fontMetrics = paintTemp.getFontMetrics();
				iCalcTextHeight = (int)(Math.abs(fontMetrics.top)+fontMetrics.bottom);

				if ((iCalcTextWidth == iSetTextWidthTmp)				// 完了
				 && (iCalcTextHeight == iSetTextHeightTmp)){
					bCompleted = true;
					iRetTextSize = iTestTextSize;

				} else
				if ((iCalcTextWidth >= iSetTextWidthTmp)				// 指定サイズより大きい
				 && (iCalcTextHeight >= iSetTextHeightTmp)){
					bCompleted = false;
					iMaxTextSize = iTestTextSize - 1;					// サイズを１つ小さくする
				} else {
					iMinTextSize = iTestTextSize + 1;					// サイズを１つ大きくする
					bCompleted = false;

				}

			}
		} while (!bCompleted);

		return iRetTextSize;

	}	// public static int getNearTextSize(int iSetTextWidthTmp, int iSetTextHeightTmp, String sTextTmp, Typeface typefaceTmp) {

// プリファレンス

// load_preferences				[Function  ]		: 環境設定の読み込み
	public static void load_preferences() {

	// 共通利用項目
	// 表示状態
		PgInfo.int_UnitOfMeasurementStyle = prefShared.getInt("int_UnitOfMeasurementStyle", PgInfo.int_UnitOfMeasurementStyle);
		// Each read falls back to the value already in PgInfo, so a missing key keeps the
		// in-memory default.
		PgInfo.int_MaxCount = prefShared.getInt("int_MaxCount", PgInfo.int_MaxCount);
		PgInfo.int_SetValue = prefShared.getInt("int_SetValue", PgInfo.int_SetValue);

		PgInfo.lng_startTime = prefShared.getLong("lng_startTime", PgInfo.lng_startTime);
		PgInfo.bSetStartTime = prefShared.getBoolean("bSetStartTime", PgInfo.bSetStartTime);

		PgInfo.lng_MinTime = prefShared.getLong("lng_MinTime", PgInfo.lng_MinTime);
		PgInfo.lng_MaxTime = prefShared.getLong("lng_MaxTime", PgInfo.lng_MaxTime);
		PgInfo.lng_endTime = prefShared.getLong("lng_endTime", PgInfo.lng_endTime);

	// リストデータ読み込み
		PgInfo.arrayList_timeInfo.clear();

		// The list is stored as "Count:ltime" pairs joined by ';', for example "3:60000;5:120000"
		// rebuilds two entries.
		String sWork = prefShared.getString("arrayList_timeInfo", "");
		if (!NSDStr.isNull(sWork)) {
			String[] sWorkSplitTmp = sWork.split(";");

			for (int iNowCnt = 0; iNowCnt < sWorkSplitTmp.length; iNowCnt++){
				if (!NSDStr.isNull(sWorkSplitTmp[iNowCnt])) {
					// Empty segments are skipped, so an empty string or a trailing ';' adds
					// nothing.
					String[] sWorkDetailTmp = sWorkSplitTmp[iNowCnt].split(":");

					TimeInfo timeInfo = new TimeInfo();
					timeInfo.Count	= NSDNumeric.ToInt(sWorkDetailTmp[0]);
					timeInfo.ltime 	= NSDNumeric.ToLong(sWorkDetailTmp[1]);

					PgInfo.arrayList_timeInfo.add(timeInfo);

				}
			}
		}

	// 通知ごとのデータ読み込み
		load_preferences_Notice();

	}	// 	public static void load_preferences() {

// load_preferences_Notice		[Function  ]		: 環境設定の読み込み(ノーティー)
	public static void load_preferences_Notice() {

	// 通知ごとのデータ読み込み
		PgInfo.int_DispTimeStyle = prefShared.getInt("int_DispTimeStyle", PgInfo.int_DispTimeStyle);
		// Also reachable on its own to reload just the display style and notice flags that the
		// notice path uses.
		PgInfo.bNotice = prefShared.getBoolean("bNotice", PgInfo.bNotice);
		PgInfo.soundON = prefShared.getBoolean("soundON", PgInfo.soundON);
		PgInfo.vibON = prefShared.getBoolean("vibON", PgInfo.vibON);
		PgInfo.bNoticeCheck = prefShared.getBoolean("bNoticeCheck", PgInfo.bNoticeCheck);

	}	// 	public static void load_preferences_Notice() {

// save_preferences				[Function  ]		: 環境設定の保存
	public static void save_preferences(DialogInterface.OnClickListener DialogListener) {
		// Delegates with Pg_RW_Style.Style_All.
		save_preferences(Pg_RW_Style.Style_All);

	}	// 	public static void save_preferences(DialogInterface.OnClickListener DialogListener) {

	/**
	 * iTmpSelect is a bit mask: each group below is written only when its Pg_RW_Style bit is set,
	 * so Style_NoticeInfo alone leaves the other keys untouched.
	 */
	public static void save_preferences(int iTmpSelect) {
		SharedPreferences.Editor editor = prefShared.edit();

	// 共通利用項目
		if (!((iTmpSelect & Pg_RW_Style.Style_StdInfo) == 0)) {			// 環境設定ダイアログ内のみ
			// The display style key is written only in this group, although
			// load_preferences_Notice reads it back.
			editor.putInt("int_DispTimeStyle", PgInfo.int_DispTimeStyle);
			editor.putInt("int_UnitOfMeasurementStyle", PgInfo.int_UnitOfMeasurementStyle);
			editor.putInt("int_MaxCount", PgInfo.int_MaxCount);
			editor.putInt("int_SetValue", PgInfo.int_SetValue);

		}

		if (!((iTmpSelect & Pg_RW_Style.Style_TimeInfo) == 0)) {			// 通常全体
			editor.putLong("lng_startTime", PgInfo.lng_startTime);
			editor.putBoolean("bSetStartTime", PgInfo.bSetStartTime);

			editor.putLong("lng_MinTime", PgInfo.lng_MinTime);
			editor.putLong("lng_MaxTime", PgInfo.lng_MaxTime);
			editor.putLong("lng_endTime", PgInfo.lng_endTime);

		// リストデータ保存
			String sWork = "";
			// Builds the same "Count:ltime;..." format that load_preferences parses; ';' is added
			// only between entries, so one entry gives "3:60000".
			for (int iNowCnt = 0; iNowCnt < PgInfo.arrayList_timeInfo.size(); iNowCnt++){
				TimeInfo timeInfo = PgInfo.arrayList_timeInfo.get(iNowCnt);
				String sData = String.valueOf(timeInfo.Count) + ":" + String.valueOf(timeInfo.ltime);
				if (!NSDStr.isNull(sWork))		sWork += ";";

				sWork += sData;
			}

			editor.putString("arrayList_timeInfo", sWork);

		}

		if (!((iTmpSelect & Pg_RW_Style.Style_NoticeInfo) == 0)) {
		// 通知ごとのデータ保存
			editor.putBoolean("bNotice", PgInfo.bNotice);
			editor.putBoolean("soundON", PgInfo.soundON);
			editor.putBoolean("vibON", PgInfo.vibON);
			editor.putBoolean("bNoticeCheck", PgInfo.bNoticeCheck);

		}

		// commit writes synchronously and applies all selected groups in one edit.
		editor.commit();    //保存

	}	// 	public static void save_preferences(int iTmpSelect) {

// ソフトキーボード
// setSoftKeyBordViewChenge		[Function  ]		: 表示時にソフトボードを表示するように設定
	public static void setSoftKeyBordViewChenge(Context context, EditText editWidgetTmp) {
		// The listener captures context and toggles the keyboard with focus: it shows on gain and
		// hides on loss.
		editWidgetTmp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
				//　キーボードを表示
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(view, 0);
				} else {
				// キーボードを閉じる
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		});

	}	// 	public static void setSoftKeyBordViewChenge(Context context, EditText editWidgetTmp) {

// setHideSoftInputFormWindow		[Function  ]		: 常時ソフトキーボードを閉じる
	public static void setHideSoftInputFormWindow(Activity activity) {
		// Sets the window mode so the keyboard stays hidden whenever the window shows, instead of
		// closing it once.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}	// public static void setHideSoftInputFormWindow(Activity activity) {

	/**
	 * Closes the keyboard now for the window that holds editTextTmp.
	 */
	public static void setHideSoftInputFormWindow(Activity activity, EditText editTextTmp) {
	//　キーボードを閉じる
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(editTextTmp.getWindowToken(), 0);

	}	// public static void setHideSoftInputFormWindow(Activity activity, EditText editTextTmp) {

// 縦・横固定
// setOrientationStyle			[Function  ]		: 縦・横固定かを設定
	public static void setOrientationStyle(Activity activity, int iOrientationBtnTmp) {
	// 縦・横固定かを設定
		switch (iOrientationBtnTmp) {
			// A value matching no case leaves the current requested orientation unchanged.
			case OrientationStyle.Auto:			// 画面固定なし
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;
			case OrientationStyle.Vertical:			// 縦固定(センサーで上下反転)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				break;
			case OrientationStyle.Horizontal:			// 横固定
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
		}

	}	// 	public static void setOrientationStyle(Activity activity, int iOrientationBtnTmp) {

// 広告
// setAdMessage					[Function  ]		: すべてのActivity上にダイアログ表示できるようにする
	static void setAdMessage(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info, NSDEV_adViewStdActivity nsdev_adViewStdActivity) {
	// メッセージ調整
		// 常に右にする
		nsdev_adViewStdActivity.setStartupMsgPositiveRight(true);

	// 広告表示
		setAdMessage_setInfo(activity, context, nsdev_std_info);

	}	// static void setAdMessage(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info, NSDEV_adViewStdActivity nsdev_adViewStdActivity) {

	/**
	 * Same as the other overload, for the fragment-based ad activity: the positive button goes to
	 * the right, then the dialog styling is applied.
	 */
	static void setAdMessage(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info, NSDEV_adViewFragmentStdActivity nsdev_adViewFragmentStdActivity) {
	// メッセージ調整
		// 常に右にする
		nsdev_adViewFragmentStdActivity.setStartupMsgPositiveRight(true);

	// 広告表示
		setAdMessage_setInfo(activity, context, nsdev_std_info);

	}	// static void setAdMessage(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info, NSDEV_adViewFragmentStdActivity nsdev_adViewFragmentStdActivity) {

// setAdMessage_setInfo			[Function  ]		: すべてのActivity上にダイアログ表示できるようにする
	static void setAdMessage_setInfo(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info) {

		// 背景色を設定
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title.bSetBackColor		= true;
		// The title gets a gray background with white text, the message black with white, all with
		// a 1 dp frame converted to pixels.
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title.iBackColor			= Nsdev_stdCommon.NSDResource.getColor(context, R.color.gray);
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title.bSetTextColor		= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title.iTextColor			= Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);

		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title.iFrameSize			= Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

		// 背景色を設定
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message.bSetBackColor		= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message.iBackColor			= Nsdev_stdCommon.NSDResource.getColor(context, R.color.black);
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message.bSetTextColor		= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message.iTextColor			= Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);

		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message.iFrameSize			= Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.bSetBackColor= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.iBackColor	= Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);

		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.iFrameSize	= Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Checkbox.bSetBackColor		= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Checkbox.iBackColor		= Nsdev_stdCommon.NSDResource.getColor(context, R.color.black);
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Checkbox.bSetTextColor		= true;
		nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Checkbox.iTextColor		= Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);
	
	// ボタンの表示内容を設定
		nsdev_std_info.startupMessageInfo.button[nsdev_std_info.startupMessageInfo.button_PositiveNo].Interface_State = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO.Interface_State() {
			@Override
			public void click(NSDEV_STARTUP_MESSAGE_BUTTON_INFO nsdev_startupMessageInfo) {
				// The positive button opens the hide-ads flow with the activity and context
				// captured here.
				PgCommonMenu.show_AdHidden(activity, context);

			}
		};

		// Hides the neutral button, so only the positive and remaining buttons show.
		nsdev_std_info.startupMessageInfo.button[nsdev_std_info.startupMessageInfo.button_NeutralNo].bVisibled		= false;

	}	// static void setAdMessage_setInfo(Activity activity, Context context, NSDEV_STD_INFO nsdev_std_info) {

// メニュー
// setMenuId					[Function  ]		: メニューIDの設定
	public static void setMenuId(NSDEV_STD_INFO nsdev_std_info , int iMenuStyleTmp) {
		// These ids are set for every style; only one of the end or return ids below is set,
		// depending on iMenuStyleTmp.
		nsdev_std_info._menu_help_ID			= R.id.menu_help;
		nsdev_std_info._menu_all_apps_ID		= R.id.menu_all_apps;
		nsdev_std_info._menu_friends_ID			= R.id.menu_friends;

		nsdev_std_info._menu_update_ID			= R.id.menu_update;
		nsdev_std_info._menu_review_ID			= R.id.menu_review;

		nsdev_std_info._menu_PrivacyPolicy_ID	= R.id.menu_privacy_policy;
		nsdev_std_info._menu_AppInfo_ID			= R.id.menu_appinfo;

		nsdev_std_info._menu_verinfo_ID			= R.id.menu_verinfo;

	// 終了・戻るメニュー
		switch (iMenuStyleTmp) {
			// Style_Main_End gets an end item, while both Ret styles get a return item instead.
			case NSDevMenuIDInfo.Style_Main_End:
				nsdev_std_info._menu_end_ID	= R.id.menu_end;

				break;
			case NSDevMenuIDInfo.Style_Main_Ret:
			case NSDevMenuIDInfo.Style_Sub_Ret:
				nsdev_std_info._menu_ret_ID	= R.id.menu_ret;

				break;
		}

	}	// public static void setMenuId(NSDEV_STD_INFO nsdev_std_info , int iMenuStyleTmp) {

// setHelpMenu					[Function  ]		: ヘルプメニュー
	public static void setHelpMenu(NSDEV_STD_INFO nsdev_std_info, int iStyle) {

	// ヘルプメニュー
		NSDEV_EQUAL_MENU_IFNO nsdev_equal_menu_ifno = new NSDEV_EQUAL_MENU_IFNO();
		// A style matching no case leaves the XML id as constructed; the context-menu step skips
		// entries whose id is 0.
		switch (iStyle) {
			case NSDevMenuIDInfo.Style_Main_End:
			case NSDevMenuIDInfo.Style_Main_Ret:
				nsdev_equal_menu_ifno._menuXmlFile_ID	= R.menu.equalmenu_help_main_menulist;	// 項目

				break;
			case NSDevMenuIDInfo.Style_Sub_Ret:
				nsdev_equal_menu_ifno._menuXmlFile_ID	= R.menu.equalmenu_help_sub_menulist;	// 項目

				break;
		}

		nsdev_equal_menu_ifno._menuItem_ID			= R.id.menu_main_help;						 	// メニューID

	// ヘルプメニューはサブメニューを持つため、追加が必要
		nsdev_std_info.equalMenuIfnoArrayList.add(nsdev_equal_menu_ifno);

	}	// public static void setHelpMenu(NSDEV_STD_INFO nsdev_std_info, int iStyle) {

// setHelpMenu_onCreateContextMenu_After	[Function  ]		: メニュー項目を設定する
	public static void setHelpMenu_onCreateContextMenu_After(MenuInflater inflater, ContextMenu menu, NSDEV_STD_INFO nsdev_std_info) {

		// Runs only when the std info has _bSkipContextMenu set, and needs the main menu already
		// inflated so findItem can locate each help item.
		if (nsdev_std_info._bSkipContextMenu) {
		// 共通
			for (int iLpn = 0; iLpn < nsdev_std_info.equalMenuIfnoArrayList.size(); iLpn++){
				NSDEV_EQUAL_MENU_IFNO nsdev_equal_menu_ifno = nsdev_std_info.equalMenuIfnoArrayList.get(iLpn);

				// Entries missing either id are skipped instead of being inflated.
				if (nsdev_equal_menu_ifno._menuItem_ID == 0)			continue;
				if (nsdev_equal_menu_ifno._menuXmlFile_ID == 0)			continue;

				MenuItem submenuItem;
				submenuItem = menu.findItem(nsdev_equal_menu_ifno._menuItem_ID);

				if (submenuItem != null) {
					SubMenu submenu = submenuItem.getSubMenu();

					// Inflates the registered item list into the found item's submenu; an item
					// missing from this menu is skipped.
					inflater.inflate(nsdev_equal_menu_ifno._menuXmlFile_ID, submenu);
				}
			}

		}

		return;

	}	// public static void setHelpMenu_onCreateContextMenu_After(MenuInflater inflater, ContextMenu menu, NSDEV_STD_INFO nsdev_std_info) {

// setHelpMenu_VideoExplanatory	[Function  ]		: 動画サイトを開くメニューを追加
	public static void setHelpMenu_VideoExplanatory(NSDEV_STD_INFO nsdev_std_info, Context contextTmp) {
	// サンプルメニュー
		NSDEV_GOOGLE_SITE nsdev_google_site		 		= new NSDEV_GOOGLE_SITE();
		nsdev_google_site._iSiteStyle				 	= 3;
		nsdev_google_site._menu_ID				 		= R.id.menu_video_explanatory;				 	// サンプルメニューID
		nsdev_google_site._google_site_AddUrl	 		= contextTmp.getString(R.string.Help_Movie);

		// Adds one site entry per call, so calling twice registers the help video menu twice.
		nsdev_std_info.googleSiteArrayList.add(nsdev_google_site);

	}	// public static void setHelpMenu_VideoExplanatory(NSDEV_STD_INFO nsdev_std_info, Context contextTmp) {

// ログ
// setLog						[Function  ]		: ログの出力
	public static void setLog(String sTagTmp, int iValueTmp) {
		// Logs the tag and value with no extra name/value pairs.
		setLog(sTagTmp, iValueTmp, null, null);

	}	// public static void setLog(String sTagTmp, int iValueTmp) {

	public static void setLog(String sTagTmp, int iValueTmp, String[] sOhterJoinNameTmpUntil, Object[] objOhterJoinValueTmpUntil) {
	// ログ
		if (!BuildConfig.bDEBUG)		return;

		// Nothing is built or logged unless BuildConfig.bDEBUG is true.
		String sLogMsg =sTagTmp + " " + String.valueOf(iValueTmp);

		if (objOhterJoinValueTmpUntil != null) {
			for (int iLpn = 0; iLpn < objOhterJoinValueTmpUntil.length; iLpn++) {
				// Names and values are paired by index, so the names array must be at least as
				// long as the values; ("calc", 5, {"a"}, {7}) logs "calc 5 a:7".
				sLogMsg += " " + sOhterJoinNameTmpUntil[iLpn] + ":" + objOhterJoinValueTmpUntil[iLpn];

			}	// for (int iLpn = 0; iLpn < objOhterJoinValueTmpUntil.length; iLpn++) {
		}	// if (objOhterJoinValueTmpUntil != null) {

		// Every message goes to the info level under the fixed tag "Test", whatever sTagTmp is.
		Log.i("Test", sLogMsg);

	}	// public static void setLog(String sTagTmp, int iValueTmp, String[] sOhterJoinNameTmpUntil, Object[] objOhterJoinValueTmpUntil) {

}	// public class PgCommon {
