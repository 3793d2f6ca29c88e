/*
 * Provides static helpers behind a standard app menu: the system app-details screen, a version
 * dialog, a share-with-friends chooser, Google Play store pages, the in-app review flow and
 * several web pages. Each helper builds an Intent or an AlertDialog from the given Context and
 * starts or shows it at once; no state is kept between calls. Web addresses all go through
 * uriOpen, and most launches sit inside try blocks, so a missing target app leaves the user where
 * they were.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.regex.Pattern;

public class nsdev_MenuFunction {
	/**
	 * マイアプリ
	 *  端末のアプリ情報(アプリケーション情報)を表示する。
	 * 
	 * @param context アプリケーションコンテキスト
	 */
	public static void menu_show_myAppInfo(Context context){
		// The package: scheme URI is how the app-details settings action identifies which app to
		// show.
		String uriString = "package:" + context.getPackageName();
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS ,Uri.parse(uriString)));
	}
	/**
	 * バージョン情報
	 *  このアプリのバージョン情報を表示する。
	 * 
	 * @param context アプリケーションコンテキスト
	 * @param R_string_title バージョン情報表示のタイトルの文字ID
	 * @param R_string_msg 内部情報表示のタイトルの文字ID
	 * @param styleInfo 端末固有の情報(表示に必要な情報)
	 */
	public static void menu_show_versionInfo(final Context context,int R_string_title,int R_string_msg,nsdev_AdCommon.NSDEV_STD_INFO styleInfo){
		
		//バージョン名称を取得
		String localVersionName = "";
		// The version name stays empty when the lookup fails, because getPackageInfo_GET_META_DATA
		// returns null then.
		PackageInfo pack = getPackageInfo_GET_META_DATA(context, context.getPackageName());
		if(pack != null){
			localVersionName = pack.versionName;
		}
		

		AlertDialog.Builder ad = nsdev_AdCommon.getAlertDialogBuilder(context, styleInfo);
		ad.setTitle(R_string_title);
		
		// The message is the version name, a blank line, then the R_string_msg text, e.g. "1.2.0",
		// two newlines, then that text.
		String msg = localVersionName;
		msg += "\n\n";
		msg += context.getString(R_string_msg);
		
		ad.setMessage(msg);
        // The OK listener is empty; tapping the button only dismisses the dialog.
        ad.setPositiveButton(context.getString(R.string.msg_stdad_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            }
        });
        ad.setCancelable(true);					// 戻るボタンで消える
        ad.create().show();
	}
	/**
	 * 指定したパッケージの {@link PackageInfo}を取得する
	 * 失敗したときはnullを返す
	 * 
	 * @param context
	 * @param packageName
	 * @return PackageInfo
	 */
	private static PackageInfo getPackageInfo_GET_META_DATA(Context context, String packageName) {
		// Returns null on any exception, including an unknown package name.
		PackageInfo pack = null;
		try{
			pack = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
		}
		catch (Exception e) {
		}
		return pack;
	}
	/**
	 * 友達にもすすめる
	 *  フレンドにおしてもらう
	 *   ・メール
	 *   ・SNS(不明なアプリのため、汎用的にする)
	 * 
	 * @param context アプリケーションコンテキスト
	 * @param appName_string_ID 本アプリの名称ID
	 * @param styleInfo 端末固有の情報(表示に必要な情報)
	 */
	public static void menu_show_friends(final Context context,final int appName_string_ID,nsdev_AdCommon.NSDEV_STD_INFO styleInfo){
		//表示するタイトル
		final String[] TitleText = 
			{
			 context.getString(R.string.menu_stdad_friends_email),
			 context.getString(R.string.menu_stdad_friends_sns)
			};
		AlertDialog.Builder ad = nsdev_AdCommon.getAlertDialogBuilder(context, styleInfo);
		ad.setTitle(R.string.menu_stdad_friends);
		// Item positions match TitleText: 0 opens a mail app, 1 shares as text, and any other
		// value does nothing before the dialog is cancelled.
		ad.setItems(TitleText ,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
					case 0:
						menu_show_friends_email(context,appName_string_ID);
						break;
					case 1:
						menu_show_friends_sns(context,appName_string_ID);
						break;
				}
				dialog.cancel();
			}
		});
		ad.setCancelable(true);                 // 戻るボタンで消える
		ad.create().show();
	}

	/**
	 * マーケットへの表示方法の選択
	 */
	public static class AppInfoStyle{
		/**
		 * GooglePlayのアプリ情報を開く
		 */
		public static final int Style_googlePlay = 0;
		/**
		 * WebブラウザでGooglePlayのアプリ情報を開く
		 */
		public static final int Style_WebBrowser = 1;
	}

	/**
	 * マイアプリ表示
	 *  端末のアプリ情報(アプリケーション情報)を表示する
	 *  Google Playにジャンプする
	 *
	 * @param openStyle マーケットへの表示方法(AppInfoStyle.XXX)
	 */
	public static void dispMyAppInfo(final Context context, int openStyle){
		// The launch sits inside try so a device with no handler for the intent does not crash the
		// caller.
		try{
			String packageName = context.getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW);
			switch(openStyle){
				case AppInfoStyle.Style_googlePlay:
					i.setData(Uri.parse("market://details?id=" + packageName));
					break;
				case AppInfoStyle.Style_WebBrowser:
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
					break;
			}
			context.startActivity(i);
		}
		catch (Exception ex){
		}
	}
	/**
	 * Googlのレビューを投稿する処理
	 * @param activityInfo
	 */
	public static void menu_show_review(
			final nsdev_AdCommon.NSDEV_ACTIVITY_INFO activityInfo) {
		try {
			// Only runs on API 21 or later; on older devices the call does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				final ReviewManager manager = ReviewManagerFactory.create(activityInfo.context);
				// requestReviewFlow is asynchronous; its listener either launches the review UI on
				// the activity or, if the request failed, opens this app's store page instead.
				Task<ReviewInfo> request = manager.requestReviewFlow();
				request.addOnCompleteListener(task -> {
					try {
						if (task.isSuccessful()) {
							// We can get the ReviewInfo object
							ReviewInfo reviewInfo = task.getResult();
							// launchReviewFlow needs the activity rather than a plain context; its
							// completion listener is empty because nothing follows the review.
							Task<Void> flow = manager.launchReviewFlow(activityInfo.activity, reviewInfo);
							flow.addOnCompleteListener(task2 -> {
							});
						} else {
							//レビューエラーの場合、マイアプリ情報を開く
							dispMyAppInfo(activityInfo.context, AppInfoStyle.Style_googlePlay);
						}
					}
					catch (Exception ex){
					}
				});
			}
		}
		catch (Exception ex){
		}
	}

	/**
	 * メールによる友達にすすめる
	 *  ・メールアプリを起動する。
	 *
	 * @param context
	 * @param appName_string_ID 本アプリの名称ID
	 */
	public static void menu_show_friends_email(Context context,final int appName_string_ID){
		
		try{
		//パッケージIDを取得します（ダウンロードURLに使用します）
        String packageName = context.getPackageName();
		
	    // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps and leaves the
	    // recipient empty.
	    Intent intent =  new Intent(Intent.ACTION_SENDTO);
	    intent.setData(Uri.parse("mailto:"));
	    
	    //件名
	    String subject = context.getString(appName_string_ID);
	    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	    //本文
	    String mailbody = "https://play.google.com/store/apps/details?id=" + packageName;
	    mailbody += context.getString(R.string.menu_stdad_friends_body);
	    intent.putExtra(Intent.EXTRA_TEXT, mailbody);
	    
	    context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_stdad_friends_email)));
		}
		catch (Exception e) {
		}
	}
	/**
	 * SNSにすすめる
	 *  ・テキスト共有に対応したアプリで送る
	 *
	 * @param context
	 * @param appName_string_ID 本アプリの名称ID
	 */
	public static void menu_show_friends_sns(Context context,final int appName_string_ID){
		
		try{
		
		//パッケージIDを取得します（ダウンロードURLに使用します）
        String packageName = context.getPackageName();
		
	    // ACTION_SEND with text/plain lets any text-sharing app receive it; only EXTRA_TEXT is
	    // set, so the app name is placed on the first line of the body instead of a subject.
	    Intent intent =  new Intent(Intent.ACTION_SEND);
		
	    intent.setType("text/plain");
	    
        //本文
	    String mailbody = "";
	    mailbody += context.getString(appName_string_ID);
	    mailbody += "\n";
	    mailbody += "https://play.google.com/store/apps/details?id=" + packageName;
	    mailbody += context.getString(R.string.menu_stdad_friends_body);
	    intent.putExtra(Intent.EXTRA_TEXT, mailbody);
	    
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_stdad_friends_sns)));

		}
		catch (Exception e) {
		}
	}
	/**
	 * プライバシーポリシー
	 *  プライバシーポリシーの確認
	 *
	 * @param context アプリケーションコンテキスト
	 */
	public static void menu_show_PrivacyPolicy(Context context){
		uriOpen(context,"https://sites.google.com/view/exampledev/");
	}
	/**
	 * 他のアプリ
	 *  他のアプリの確認
	 *  Webブラウザを開く
	 *
	 * @param context アプリケーションコンテキスト
	 */
	public static void menu_show_all_Apps(Context context){
		// This app's package name is appended as the act query value.
		uriOpen(context,"https://www.appvendor.example/apps/applist.php?act=" + context.getPackageName());
	}
	/**
	 * リンクサイト
	 *  アプリからのリンク１の確認
	 *  Webブラウザを開く
	 *
	 * @param context アプリケーションコンテキスト
	 */
	public static void menu_show_LinkSite(Context context,String uri){
		uriOpen(context,uri);
	}

	/**
	 * Googleアカウントのマイサイトを開く。
	 * http / httpsなしのURIを指定する
	 * 
	 * @param context アプリケーションコンテキスト
	 */
	public static void menu_show_mygooglesite(Context context,String TargetuUri){
		menu_show_mygooglesite(context, TargetuUri,null);
	}
	/**
	 * Googleアカウントのマイサイトを開く。
	 * http / httpsなしのURIを指定する
	 * マイサイトのURIが変更された場合も、セカンダリURIを使用して対応する。
	 * 
	 * @param context アプリケーションコンテキスト
	 * @param TargetuUri 第１ URIを記述する
	 * @param SecondryUri 第２ URIを記述する
	 */
	public static void menu_show_mygooglesite(Context context,String TargetuUri,String SecondryUri){
		try{
			// TargetuUri is appended to a fixed site base; when SecondryUri is given it replaces
			// the whole address, not just the path, so it must be a complete URI.
			String openTagetUri = "https://sites.google.com/view/exampledev/" + TargetuUri;
			if(Nsdev_stdCommon.NSDStr.isNull(SecondryUri) != true){
				//セカンダリパスを使用する場合は変更する
				openTagetUri = SecondryUri;
			}
	  		uriOpen(context,openTagetUri);
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * アプリのパッケージ名を取得するスタイル
	 */
	public static class NSD_PACKAGE_NAME_STYLE{
		/**
		 * パッケージ名の最後の情報を抽出する
		 */
		public static final int Style_lastName = -2;
		/**
		 * ファッケージ名をそのまま利用する。
		 * (デフォルト)
		 */
		public static final int Style_all = -1;
	}
	/**
	 * パッケージ名を取得する仕組み。
	 * @param context
	 * @param NSD_PACKAGE_NAME_STYLE_Value (NSD_PACKAGE_NAME_STYLE)
	 * @return
	 */
	public static String getPackageName(Context context,int NSD_PACKAGE_NAME_STYLE_Value){
		// Any value other than the two style constants is taken as a zero-based index into the
		// dot-separated segments, e.g. for a.b.c the value 1 gives b; the style constants are
		// negative so they never clash with an index.
		String ret = context.getPackageName();
		
		try{
			// Pattern.quote is needed because split takes a regex, and a bare "." would match
			// every character.
			String[] splitData = ret.split(Pattern.quote("."));
			int StartPoint = NSD_PACKAGE_NAME_STYLE_Value;
			// An index past the last segment becomes -1; e.g. a.b.c with 5 gives splitData[-1],
			// which throws, and the catch leaves the full package name. Other negative values fail
			// the same way.
			if(splitData.length -1 < NSD_PACKAGE_NAME_STYLE_Value){
				StartPoint = -1;
			}
			
			//Style_lastName
			if(NSD_PACKAGE_NAME_STYLE_Value == NSD_PACKAGE_NAME_STYLE.Style_lastName){
				// Style_lastName takes the last segment, e.g. c from a.b.c.
				ret = splitData[splitData.length -1];
			}
			else{
				// Style_all skips this assignment, so ret keeps the full package name.
				if(NSD_PACKAGE_NAME_STYLE_Value != NSD_PACKAGE_NAME_STYLE.Style_all){
			        ret = splitData[StartPoint];
				}
			}
			
		}
		catch (Exception e) {
			//正常に値を取得できない場合は、Packageのまま。
		}
		
		return ret;
	}
	
	/**
	 * リンクを開く
	 *
	 * @param URI
	 */
	private static void uriOpen(Context context,String URI){
		try{
			// Uri.parse accepts any scheme, so the same helper opens web pages or app-specific
			// links; a failure to start an activity is caught and ignored.
			Uri uri = Uri.parse(URI);// URL/URLスキーム/任意のスキーム
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		catch (Exception e) {
		}
	}

	/**
	 * メニューボタンの呼び出しタイプ
	 */
	public static class NSDEV_MENU_BUTTON_OPEN_STYLE {
		/**
		 * コンテキストメニュー (アプリ共通)
		 */
		public static final int OPEN_STYLE_CONTEXT = 0;
		/**
		 * 画面ごとに設定されているオプションメニューを通常通り呼び出す。
		 */
		public static final int OPEN_STYLE_OPTIONS = 1;
	}
}
