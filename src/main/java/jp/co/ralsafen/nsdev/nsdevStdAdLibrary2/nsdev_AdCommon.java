package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds the plain settings and constants that the ad screens read directly from public fields.
 * NSDEV_STD_INFO gathers one screen's menu, banner and start-up message settings, and it is filled
 * before NSDEV_adViewStdActivity.onCreate reads it.
 */
public class nsdev_AdCommon {
	/**
	 * 共通のダイアログビルダーを取得する
	 *
	 * @param context コンテキスト
	 * @param styleInfo 画面の情報
	 */
	public static AlertDialog.Builder getAlertDialogBuilder(Context context, NSDEV_STD_INFO styleInfo) {
		// Every dialog of the ad screens is built here, so a change to the builder applies to all
		// of them.
		return new AlertDialog.Builder(context);
	}

	/**
	 * 広告の種類
	 */
	public static class NSDEV_AD_STYLE {
		/**
		 * These values index the activity's two-element limit array, so they must stay 0 and 1.
		 */
		public static final int Banner = 0;
		public static final int InterstitialAd = 1;
	}

	/**
	 * 画面の情報 (Activity・Context)
	 */
	public static class NSDEV_ACTIVITY_INFO {
		public Context context = null;
		public Activity activity = null;
	}

	/**
	 * 広告を配置するLinearLayoutのレイアウト情報
	 */
	public static class NSDev_LinearLayoutLayoutParams_Info {
		public int iLLViewLPStyle = 0;
		/**
		 * -1 and -2 equal LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the default is full width
		 * with content height.
		 */
		public int iLLViewLPWidth = -1;
		public int iLLViewLPHeight = -2;
	}

	/**
	 * ビデオリワード広告の情報
	 */
	public static class NSDEV_VIDEOREWARD_INFO {
		/**
		 * 1000 ms matches AdmobHiddenActivity's own default timer.
		 */
		public int timer_millisec = 1000;
		public int iAdHiddenStyleNo = 0;
		public int iCheckBox_style_id = 0;
		public String[] sAdHidden_admob_id_rw_list = new String[0];
	}

	/**
	 * メニュー項目にサブメニューとして展開するメニュー
	 */
	public static class NSDEV_EQUAL_MENU_IFNO {
		public int _menuXmlFile_ID = 0;		// 展開するメニューXML
		public int _menuItem_ID = 0;		// 展開先のメニュー項目
	}

	/**
	 * メニュー項目から開くサイト
	 */
	public static class NSDEV_GOOGLE_SITE {
		public int _iSiteStyle = 0;
		public int _menu_ID = 0;
		public String _google_site_AddUrl = "";
	}

	/**
	 * 起動時メッセージの各部分の表示
	 */
	public static class NSDEV_STARTUP_MESSAGE_DISP_INFO {
		public boolean bSetBackColor = false;
		public int iBackColor = 0;
		public boolean bSetTextColor = false;
		public int iTextColor = 0;
		public int iFrameSize = 0;
	}

	/**
	 * 起動時メッセージのボタン
	 */
	public static class NSDEV_STARTUP_MESSAGE_BUTTON_INFO {
		/**
		 * The callback receives the pressed button's own info object.
		 */
		public interface Interface_State {
			void click(NSDEV_STARTUP_MESSAGE_BUTTON_INFO nsdev_startupMessageInfo);
		}

		public boolean bVisibled = true;
		public int iText_ID;
		/**
		 * The field shares its name with the interface type, and Java keeps type names and field
		 * names apart, so both resolve.
		 */
		public Interface_State Interface_State = null;

		public NSDEV_STARTUP_MESSAGE_BUTTON_INFO(int iText_ID) {
			this.iText_ID = iText_ID;
		}
	}

	/**
	 * 起動時メッセージ
	 */
	public static class NSDEV_STARTUP_MESSAGE_INFO {
		/**
		 * These are indexes into button. The activity places index 1 as neutral and swaps indexes
		 * 0 and 2 between positive and negative according to the positive-right setting.
		 */
		public final int button_PositiveNo = 0;
		public final int button_NeutralNo = 1;
		public final int button_NegativeNo = 2;

		public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Title = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Message = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_CheckboxFrame = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Checkbox = new NSDEV_STARTUP_MESSAGE_DISP_INFO();

		/**
		 * Each entry's index is its slot, so by default index 0 holds the ad-hiding text, index 1
		 * holds close, and index 2 holds OK.
		 */
		public NSDEV_STARTUP_MESSAGE_BUTTON_INFO[] button = {
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(R.string.msg_stdad_adhidden),
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(R.string.msg_stdad_close),
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(R.string.msg_stdad_ok)
		};
	}

	/**
	 * 画面ごとの共通情報 (各Activityが super.onCreate の前に設定する)
	 */
	public static class NSDEV_STD_INFO {
		public int _btn_menu_ID = 0;
		public int tv_appname_ID = 0;
		public int _app_name_string_ID = 0;
		public int _copyright_string_ID = 0;
		public Class<?> _helpActivity = null;
		/**
		 * The activity writes this when it creates a banner. It stays null when no banner was
		 * made, and onResume then skips hiding.
		 */
		public View _adView1 = null;

		public int _menu_help_ID = 0;
		public int _menu_all_apps_ID = 0;
		public int _menu_friends_ID = 0;
		public int _menu_update_ID = 0;
		public int _menu_review_ID = 0;
		public int _menu_PrivacyPolicy_ID = 0;
		public int _menu_AppInfo_ID = 0;
		public int _menu_verinfo_ID = 0;
		public int _menu_end_ID = 0;
		public int _menu_ret_ID = 0;

		// true の場合、コンテキストメニューのサブメニュー展開はアプリ側で行う
		public boolean _bSkipContextMenu = false;

		public ArrayList<NSDEV_EQUAL_MENU_IFNO> equalMenuIfnoArrayList = new ArrayList<>();
		public ArrayList<NSDEV_GOOGLE_SITE> googleSiteArrayList = new ArrayList<>();

		public NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = new NSDEV_STARTUP_MESSAGE_INFO();
	}
}
