/*
 * Serves as the base for screens that carry a banner, a shared help, version and exit menu, and a
 * start-up message. A subclass fills _nsdev_std_info and calls the setters, which only store
 * values. super.onCreate then reads them once to wire the app name, the menu button and the
 * banner, and to show the start-up message. Two static fields outlive each screen and are shared
 * by every screen of the process. bAdHidden, set when a video reward is earned, stops new banners,
 * hides the current one on resume and stops interstitials. iInterstitialAdOpenCount caps
 * interstitials across screens. finishActivity is the close path that may show an interstitial
 * first.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO;

/**
 * 広告・共通メニュー・起動時メッセージを持つActivity。
 * 継承先は setContentView と各設定を行ってから super.onCreate を呼ぶ。
 */
public class NSDEV_adViewStdActivity extends Activity {
	/**
	 * アプリ終了前の処理
	 */
	public interface BeforeAllfinish {
		// 終了前に表示するメッセージ (空の場合はすぐに終了する)
		String setFinishMessage();
		/**
		 * Runs in appFinish right before finishAffinity, after any finish message has been
		 * dismissed.
		 */
		void beforeFinishCall();
	}

	// ビデオリワードで広告を隠した (プロセスが続く間)
	public static boolean bAdHidden = false;
	// インタースティシャル広告の表示回数 (プロセスが続く間)
	public static int iInterstitialAdOpenCount = 0;

	/**
	 * The check box state of the start-up message is stored under this file and key. The value is
	 * written on each dismissal of the message and read before the message is shown.
	 */
	private static final String PREFERENCES_NAME = "nsdev_stdad";
	private static final String KEY_STARTUP_MSG_SKIP = "bStartupMsgSkip";

	/**
	 * onCreate skips the app name and the menu button when their view IDs are 0, and it stores the
	 * banner it creates here as _adView1.
	 */
	public nsdev_AdCommon.NSDEV_STD_INFO _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();
	public nsdev_AdCommon.NSDEV_ACTIVITY_INFO _activity_info = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO();
	/**
	 * Null means there is no finish message and no hook, so allFinish ends the app at once.
	 */
	public BeforeAllfinish beforeAllfinish = null;

	// 画面・メニュー
	private int iAdActivityID = 0;
	private int iAdMenuID = 0;
	private boolean bMenuAdClickEnd = false;
	private boolean bStartupMsgPositiveRight = false;

	// バナー広告
	private int iAdBannerViewStyle = 0;
	private nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info adBannerViewLayoutParams = null;
	private int iAdBannerAdLinearLayoutID = 0;
	private LinearLayout.LayoutParams adBannerAdLinearLayoutLayoutParams = null;
	private int iAdBannerAdID = 0;
	/**
	 * Changed only through setAdBannerAdID; the one-argument form resets it to BANNER.
	 */
	private AdSize adBannerAdSize = AdSize.BANNER;
	private boolean bBannerAdChangeMyAd = false;

	// インタースティシャル広告
	private boolean bInterstitialAd = false;
	private int iAdInterstitialAdID = 0;
	private boolean bInterstitialAdOption1 = false;
	private boolean bInterstitialAdOption2 = false;
	private boolean bInterstitialAdChangeMyAd = false;
	private boolean bInterstitialAdChangeMsg = false;
	private boolean bInterstitialAdLoadErrVisibleISActivity = false;
	/**
	 * Holds the show limits, indexed by NSDEV_AD_STYLE (Banner 0, InterstitialAd 1). Both start at
	 * 0, so without a _setAdMaxValue call finishActivity never shows an interstitial, since 0 < 0
	 * fails.
	 */
	private final int[] iAdMaxValue = new int[2];

	// 共通
	private boolean bInitAd = false;
	private boolean bMainActivity = false;
	private boolean bAdDebug = false;
	private boolean bReleaseTestDevice = false;
	private int iAdadmobID = 0;
	private final ArrayList<String> initTestDeviceAdList = new ArrayList<>();
	private final ArrayList<String> testDeviceAdList = new ArrayList<>();
	private nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewardInfo = new nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity_info.context = this;
		_activity_info.activity = this;

		// アプリ名
		if ((_nsdev_std_info.tv_appname_ID != 0) && (_nsdev_std_info._app_name_string_ID != 0)) {
			((TextView) findViewById(_nsdev_std_info.tv_appname_ID)).setText(_nsdev_std_info._app_name_string_ID);
		}

		// メニューボタン (コンテキストメニューを開く、または画面を閉じる)
		if (_nsdev_std_info._btn_menu_ID != 0) {
			// findViewById only finds views of a layout that is already set. A missing view makes
			// the calls below throw a NullPointerException.
			View btnMenu = findViewById(_nsdev_std_info._btn_menu_ID);
			// With menuAdClickEnd(true), the button closes the screen through finishActivity, so
			// it may show an interstitial. Otherwise it opens the context menu built in
			// onCreateContextMenu.
			if (bMenuAdClickEnd) {
				btnMenu.setOnClickListener(v -> finishActivity());
			} else {
				registerForContextMenu(btnMenu);
				btnMenu.setOnClickListener(v -> openContextMenu(v));
			}
		}

		// バナー広告
		if (!bAdHidden && (iAdBannerAdLinearLayoutID != 0) && (iAdBannerAdID != 0)) {
			// The banner is built only when no reward has hidden ads and both the container ID and
			// the ad unit ID are set. With bAdHidden already true, the container stays empty.
			AdView adView = new AdView(this);
			adView.setAdSize(adBannerAdSize);
			// The ad unit ID is read as a string resource, so iAdBannerAdID must name a string.
			adView.setAdUnitId(getString(iAdBannerAdID));
			LinearLayout llAdView = findViewById(iAdBannerAdLinearLayoutID);
			if (adBannerAdLinearLayoutLayoutParams != null) {
				llAdView.addView(adView, adBannerAdLinearLayoutLayoutParams);
			} else {
				llAdView.addView(adView);
			}
			// Kept so that onResume can hide this banner after a reward earned on another screen.
			_nsdev_std_info._adView1 = adView;
		}

		// 起動時メッセージ
		if (bMainActivity && (savedInstanceState == null)) {
			showStartupMessage();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ビデオリワードで広告を隠した後に戻った場合
		if (bAdHidden && (_nsdev_std_info._adView1 != null)) {
			// Runs on every return to the screen, so a banner made before the reward is hidden
			// once the reward screen closes. Nothing here makes it visible again, and bAdHidden
			// stays true for the process.
			_nsdev_std_info._adView1.setVisibility(View.GONE);
		}
	}

	//--------------------------------------------------
	// メニュー
	//--------------------------------------------------
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Without a menu resource, the context menu stays empty.
		if (iAdMenuID != 0) {
			getMenuInflater().inflate(iAdMenuID, menu);
			// _bSkipContextMenu stops only the context menu's submenu filling; onCreateOptionsMenu
			// always fills them.
			if (!_nsdev_std_info._bSkipContextMenu) {
				inflateEqualMenu(menu);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (iAdMenuID != 0) {
			getMenuInflater().inflate(iAdMenuID, menu);
			inflateEqualMenu(menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	// 同じサブメニューを持つ項目に、そのメニューを展開する
	private void inflateEqualMenu(Menu menu) {
		// For each entry, the target item must exist in the inflated menu, already have a submenu,
		// and name a menu resource. Otherwise the entry is skipped without error.
		for (nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO equalMenu : _nsdev_std_info.equalMenuIfnoArrayList) {
			MenuItem item = menu.findItem(equalMenu._menuItem_ID);
			if ((item != null) && item.hasSubMenu() && (equalMenu._menuXmlFile_ID != 0)) {
				getMenuInflater().inflate(equalMenu._menuXmlFile_ID, item.getSubMenu());
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Context and options menus share one dispatch, so an item ID acts the same from either
		// menu.
		return onOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		nsdev_AdCommon.NSDEV_STD_INFO info = _nsdev_std_info;
		int iAppNameID = getApplicationInfo().labelRes;

		// Branches are tested top to bottom, so if two menu IDs hold the same value, the earlier
		// action wins. The help entry acts only when _helpActivity is set; otherwise its ID falls
		// through to the later checks.
		if ((id == info._menu_help_ID) && (info._helpActivity != null)) {
			startActivity(new Intent(this, info._helpActivity));
		} else if (id == info._menu_verinfo_ID) {
			nsdev_MenuFunction.menu_show_versionInfo(this, iAppNameID, info._copyright_string_ID, info);
		} else if (id == info._menu_friends_ID) {
			nsdev_MenuFunction.menu_show_friends(this, iAppNameID, info);
		} else if (id == info._menu_review_ID) {
			nsdev_MenuFunction.menu_show_review(_activity_info);
		} else if (id == info._menu_update_ID) {
			nsdev_MenuFunction.dispMyAppInfo(this, nsdev_MenuFunction.AppInfoStyle.Style_googlePlay);
		} else if (id == info._menu_all_apps_ID) {
			nsdev_MenuFunction.menu_show_all_Apps(this);
		} else if (id == info._menu_PrivacyPolicy_ID) {
			nsdev_MenuFunction.menu_show_PrivacyPolicy(this);
		} else if (id == info._menu_AppInfo_ID) {
			nsdev_MenuFunction.menu_show_myAppInfo(this);
		} else if (id == info._menu_ret_ID) {
			finishActivity();
		} else if (id == info._menu_end_ID) {
			allFinish();
		} else {
			// Items that match no fixed ID are looked up among the configured sites. The first
			// site with that menu ID opens, and later duplicates are ignored.
			for (nsdev_AdCommon.NSDEV_GOOGLE_SITE site : info.googleSiteArrayList) {
				if (id == site._menu_ID) {
					nsdev_MenuFunction.menu_show_mygooglesite(this, site._google_site_AddUrl);
					return true;
				}
			}
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	//--------------------------------------------------
	// 終了
	//--------------------------------------------------
	/**
	 * 画面を閉じる (インタースティシャル広告があれば表示してから閉じる)
	 */
	public void finishActivity() {
		InterstitialAd interstitialAd = null;
		// An interstitial is tried only when it is enabled, no reward has hidden ads, an ad unit
		// is set, and the process-wide count is below the InterstitialAd limit. For example, with
		// a limit of 1, the first closing screen shows one ad and raises the count to 1. Every
		// later screen then finishes at once, because 1 < 1 fails.
		if (bInterstitialAd && !bAdHidden && (iAdInterstitialAdID != 0)
				&& (iInterstitialAdOpenCount < iAdMaxValue[nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd])) {
			interstitialAd = InterstitialAd.load(this, getString(iAdInterstitialAdID));
		}
		// A failed load, like a skipped one, closes the screen right away.
		if (interstitialAd == null) {
			finish();
			return;
		}
		// The count rises as soon as a loaded ad is about to show, not when it is dismissed.
		iInterstitialAdOpenCount++;
		// The screen finishes only from the ad's dismiss callback, so it stays open while the ad
		// is up.
		interstitialAd.show(this, dialog -> finish());
	}

	// アプリを終了する (終了メッセージがあれば表示してから)
	private void allFinish() {
		// isNull treats null and empty alike, so either one skips the dialog; a message of only
		// spaces still shows it.
		String sMessage = (beforeAllfinish != null) ? beforeAllfinish.setFinishMessage() : "";
		if (Nsdev_stdCommon.NSDStr.isNull(sMessage)) {
			appFinish();
			return;
		}
		AlertDialog.Builder builder = _getAlertDialogBuilder();
		builder.setMessage(sMessage);
		builder.setPositiveButton(R.string.msg_stdad_ok, null);
		// The OK button has no listener of its own. This dismiss listener ends the app however the
		// dialog is dismissed.
		builder.setOnDismissListener(dialog -> appFinish());
		builder.show();
	}

	private void appFinish() {
		if (beforeAllfinish != null) {
			beforeAllfinish.beforeFinishCall();
		}
		// finishAffinity closes this screen and every screen below it in the current task that has
		// the same affinity.
		finishAffinity();
	}

	public AlertDialog.Builder _getAlertDialogBuilder() {
		return nsdev_AdCommon.getAlertDialogBuilder(this, _nsdev_std_info);
	}

	//--------------------------------------------------
	// 起動時メッセージ
	//--------------------------------------------------
	private void showStartupMessage() {
		final SharedPreferences pref = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		// Once the flag is saved as true, the message never shows again, and nothing here resets
		// the flag.
		if (pref.getBoolean(KEY_STARTUP_MSG_SKIP, false)) {
			return;
		}
		NSDEV_STARTUP_MESSAGE_INFO msgInfo = _nsdev_std_info.startupMessageInfo;

		TextView tvTitle = new TextView(this);
		// The title is the app label from the manifest. It sits in a custom title view so that it
		// can take its own colours.
		tvTitle.setText(getApplicationInfo().labelRes);
		setStartupMessageDispInfo(tvTitle, msgInfo.startupMessageDispInfo_Title);

		TextView tvMessage = new TextView(this);
		tvMessage.setText(R.string.msg_stdad_startup_message);
		setStartupMessageDispInfo(tvMessage, msgInfo.startupMessageDispInfo_Message);

		final CheckBox checkBox = new CheckBox(this);
		checkBox.setText(R.string.msg_stdad_startup_checkbox);
		setStartupMessageDispInfo(checkBox, msgInfo.startupMessageDispInfo_Checkbox);
		LinearLayout llCheckbox = new LinearLayout(this);
		// The check box sits in its own frame so that the frame and the box can be coloured and
		// padded separately. AdTest reaches the box as child 0 of the message layout's child 1, so
		// this nesting order matters.
		setStartupMessageDispInfo(llCheckbox, msgInfo.startupMessageDispInfo_CheckboxFrame);
		llCheckbox.addView(checkBox);

		LinearLayout llMessage = new LinearLayout(this);
		llMessage.setOrientation(LinearLayout.VERTICAL);
		llMessage.addView(tvMessage);
		llMessage.addView(llCheckbox);

		AlertDialog.Builder builder = _getAlertDialogBuilder();
		builder.setCustomTitle(tvTitle);
		builder.setView(llMessage);
		for (int i = 0; i < msgInfo.button.length; i++) {
			final NSDEV_STARTUP_MESSAGE_BUTTON_INFO buttonInfo = msgInfo.button[i];
			if (!buttonInfo.bVisibled) {
				continue;
			}
			android.content.DialogInterface.OnClickListener listener = (dialog, which) -> {
				// A button with no callback still closes the dialog, as AlertDialog buttons
				// dismiss after their listener runs.
				if (buttonInfo.Interface_State != null) {
					buttonInfo.Interface_State.click(buttonInfo);
				}
			};
			// 肯定ボタンは右 (setStartupMsgPositiveRight(false) の場合は否定ボタンと入れ替え)
			if (i == msgInfo.button_NeutralNo) {
				builder.setNeutralButton(buttonInfo.iText_ID, listener);
			} else if ((i == msgInfo.button_PositiveNo) == bStartupMsgPositiveRight) {
				// The boolean comparison swaps the two slots. With the flag true, index 0 gives
				// true == true and goes to positive, while index 2 goes to negative. With the flag
				// false, index 0 gives true == false and goes to negative, while index 2 gives
				// false == false and goes to positive.
				builder.setPositiveButton(buttonInfo.iText_ID, listener);
			} else {
				builder.setNegativeButton(buttonInfo.iText_ID, listener);
			}
		}
		// The check box state is recorded whichever button closed the dialog, and also when the
		// dialog closes without a button.
		builder.setOnDismissListener(dialog -> pref.edit().putBoolean(KEY_STARTUP_MSG_SKIP, checkBox.isChecked()).apply());
		builder.show();
	}

	private static void setStartupMessageDispInfo(View view, NSDEV_STARTUP_MESSAGE_DISP_INFO dispInfo) {
		// Colours apply only when their flag is set, but padding always applies, so a frame size
		// of 0 clears the view's own padding.
		if (dispInfo.bSetBackColor) {
			view.setBackgroundColor(dispInfo.iBackColor);
		}
		// Only TextView and its subclasses, such as CheckBox, take a text colour; a LinearLayout
		// frame keeps just its background and padding.
		if (dispInfo.bSetTextColor && (view instanceof TextView)) {
			((TextView) view).setTextColor(dispInfo.iTextColor);
		}
		// setPadding takes pixels, so iFrameSize is a pixel count, not dp.
		view.setPadding(dispInfo.iFrameSize, dispInfo.iFrameSize, dispInfo.iFrameSize, dispInfo.iFrameSize);
	}

	//--------------------------------------------------
	// 画面・メニューの設定
	//--------------------------------------------------
	public void setAdActivityID(int iAdActivityID) {
		this.iAdActivityID = iAdActivityID;
	}

	public void setAdMenuID(int iAdMenuID) {
		this.iAdMenuID = iAdMenuID;
	}

	// true の場合、メニューボタンで画面を閉じる
	public void menuAdClickEnd(boolean bMenuAdClickEnd) {
		this.bMenuAdClickEnd = bMenuAdClickEnd;
	}

	public void setStartupMsgPositiveRight(boolean bStartupMsgPositiveRight) {
		this.bStartupMsgPositiveRight = bStartupMsgPositiveRight;
	}

	//--------------------------------------------------
	// 広告の設定
	//--------------------------------------------------
	public void setAdBannerViewStyle(int iAdBannerViewStyle) {
		this.iAdBannerViewStyle = iAdBannerViewStyle;
	}

	public void setAdBannerViewLayoutParams(nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info adBannerViewLayoutParams) {
		this.adBannerViewLayoutParams = adBannerViewLayoutParams;
	}

	public void setAdBannerAdLinearLayoutID(int iAdBannerAdLinearLayoutID) {
		this.iAdBannerAdLinearLayoutID = iAdBannerAdLinearLayoutID;
	}

	public void setAdBannerAdLinearLayoutLayoutParams(LinearLayout.LayoutParams layoutParams) {
		this.adBannerAdLinearLayoutLayoutParams = layoutParams;
	}

	public void setAdBannerAdID(int iAdBannerAdID) {
		setAdBannerAdID(iAdBannerAdID, AdSize.BANNER);
	}

	public void setAdBannerAdID(int iAdBannerAdID, AdSize adSize) {
		this.iAdBannerAdID = iAdBannerAdID;
		this.adBannerAdSize = adSize;
	}

	public void setBannerAdChangeMyAd(boolean bBannerAdChangeMyAd) {
		this.bBannerAdChangeMyAd = bBannerAdChangeMyAd;
	}

	public void bInterstitialAd(boolean bInterstitialAd) {
		this.bInterstitialAd = bInterstitialAd;
	}

	public void setAdInterstitialAdID(int iAdInterstitialAdID, boolean bOption1, boolean bOption2) {
		this.iAdInterstitialAdID = iAdInterstitialAdID;
		this.bInterstitialAdOption1 = bOption1;
		this.bInterstitialAdOption2 = bOption2;
	}

	public void setInterstitialAdChangeMyAd(boolean bInterstitialAdChangeMyAd) {
		this.bInterstitialAdChangeMyAd = bInterstitialAdChangeMyAd;
	}

	public void setInterstitialAdChangeMsg(boolean bInterstitialAdChangeMsg) {
		this.bInterstitialAdChangeMsg = bInterstitialAdChangeMsg;
	}

	public void bInterstitialAdLoadErrVisibleISActivity(boolean bInterstitialAdLoadErrVisibleISActivity) {
		this.bInterstitialAdLoadErrVisibleISActivity = bInterstitialAdLoadErrVisibleISActivity;
	}

	// 広告の種類 (NSDEV_AD_STYLE) ごとの表示回数の上限
	public void _setAdMaxValue(int iAdStyle, int iMaxValue) {
		// iAdStyle must be 0 or 1 because the array has length 2; any other value throws
		// ArrayIndexOutOfBoundsException.
		iAdMaxValue[iAdStyle] = iMaxValue;
	}

	public void InitAd(boolean bInitAd) {
		this.bInitAd = bInitAd;
	}

	// true の場合、起動時メッセージを表示する
	public void setMainActivity(boolean bMainActivity) {
		// The start-up message also needs a start with no saved state, and its check box must not
		// have been saved as checked.
		this.bMainActivity = bMainActivity;
	}

	public void setAdDebug(boolean bAdDebug) {
		this.bAdDebug = bAdDebug;
	}

	public void _setReleaseTestDevice(boolean bReleaseTestDevice) {
		this.bReleaseTestDevice = bReleaseTestDevice;
	}

	public void _addInitTestDeviceAd(String sDeviceId) {
		initTestDeviceAdList.add(sDeviceId);
	}

	public void _addTestDeviceAd(String sDeviceId) {
		testDeviceAdList.add(sDeviceId);
	}

	public void setAdadmobID(int iAdadmobID) {
		this.iAdadmobID = iAdadmobID;
	}

	public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO getVideorewadInfo() {
		return videorewardInfo;
	}

	public void setVideorewadInfo(nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewardInfo) {
		this.videorewardInfo = videorewardInfo;
	}
}
