/*
 * Restarts the app. createIntent records the current process id in an extra. When RestartActivity
 * is created, it kills that process and starts the package's launcher activity in a new task. It
 * then finishes and kills its own process.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

//--------------------------------------------------------------------------------
// アプリ再起動する　Activity
//--------------------------------------------------------------------------------
public class RestartActivity extends Activity {
	/**
	 * Extra key carrying the process id to terminate.
	 */
	public static final String EXTRA_MAIN_PID = "RestartActivity.main_pid";

	/**
	 * アプリ再起動のインテントを作成します。
	 * @param context コンテキスト
	 * @return 再起動用 Intent
	 */
	public static Intent createIntent(Context context) {
		final Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), RestartActivity.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id is captured when the intent is built, i.e. in the process that asks for the
		// restart.
		intent.putExtra(EXTRA_MAIN_PID, Process.myPid());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// アプリの現在のプロセス ID を取得
		final int mainPid = getIntent().getIntExtra(EXTRA_MAIN_PID, -1);

		// 現在起動中しているアプリのプロセスを強制終了
		Process.killProcess(mainPid);

		Context context = getApplicationContext();

		// メインアクティビティを起動する（再起動）
		final Intent intent = new Intent(Intent.ACTION_MAIN);


		String className = "";

		String packageName = getPackageName();

		// ランチャーに登録されているアクティビティのクラス名を取得
		PackageManager manager = getPackageManager();
		// Restarts whichever activity the launcher uses, instead of a hard-coded class.
		Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
		ComponentName component = launchIntent.getComponent();
		className = component.getClassName();
		intent.setClassName(context.getPackageName(),
				className);


		// A new task is needed because the start comes from the application context, not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// このアクティビティを終了する
		finish();
		// 現在のプロセスを強制終了
		Process.killProcess(Process.myPid());
	}
}
