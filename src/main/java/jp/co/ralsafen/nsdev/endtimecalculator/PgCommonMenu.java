/*
 * Builds and handles the options menu shared by the app's screens. setMenu refreshes item titles
 * and check marks from the static settings in PgCommon.PgInfo, so each item shows its current
 * value. onOptionsItemSelected dispatches by item id. The ad-hiding item launches
 * AdmobHiddenActivity with its settings passed as extras. The unit-measurement item opens a
 * single-choice dialog, and the pick goes back through the caller's SelectInfo callback. Other ids
 * are ignored.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class PgCommonMenu
{

	/**
	 * Callback into the calling screen with the menu item id and the row index chosen in a dialog;
	 * the caller applies the choice itself.
	 */
	public interface SelectInfo {
		void onSelect(int itemId, int iSelectIndex);
	}

	//--------------------------------------------------
	// メニューに渡す引数
	//--------------------------------------------------
	public static class NSDMenuItemInfo {
		/**
		 * May stay null, in which case the dialog still closes but the choice is not reported.
		 */
		public SelectInfo selectInfo = null;
	}

	// Request Code
	public static class REQUEST_CODE_INFO {
		public static final int REQUEST_MAXCOUNT_EDIT = 1;
	}
	// 呼び出し元Activity_ID
	public static class ACTIVITY_ID_INFO {
		public static final int MainActivity = 1;
		public static final int editCountActivity = 2;
		public static final int HelpActivity = 3;
	}


	/**
	 * Each item is looked up by id and skipped when absent, so the same call works for menus that
	 * contain only some of these items.
	 */
	public static void setMenu(
			Activity oActivity,
			Context oContext,
			Menu oMenu
	) {

		//--------------------------------------------------
		// メニューの初期設定
		//--------------------------------------------------
		MenuItem item;

		// [項目] 単位設定
		item = oMenu.findItem(R.id.menu_unit_measurement);
		if(item != null) {
			// The stored style number indexes the label list, so it must lie within that array's
			// bounds; the title becomes the label text followed by the current label in
			// parentheses.
			item.setTitle(oContext.getString(R.string.menu_unit_measurement) + " (" + PgCommon.PgInfo.sUnitMeasurementList[PgCommon.PgInfo.int_UnitOfMeasurementStyle] + ")");
		}
		// [項目] 単位数
		item = oMenu.findItem(R.id.menu_unit_max_count);
		if(item != null) {
			item.setTitle(oContext.getString(R.string.menu_unit_max_count) + " (" + PgCommon.PgInfo.int_MaxCount + ")");
		}
		// [項目] タイムスタイル
		item = oMenu.findItem(R.id.menu_disp_time_style);
		if(item != null) {
			item.setTitle(oContext.getString(R.string.menu_disp_time_style) + " (" + PgCommon.PgInfo.sDispTimeStyleList[PgCommon.PgInfo.int_DispTimeStyle] + ")");
		}
		// [サブ項目] 音
		item = oMenu.findItem(R.id.menu_notice_sound);
		if(item != null) {
			item.setChecked( PgCommon.PgInfo.soundON );
		}
		// [サブ項目] バイブ
		item = oMenu.findItem(R.id.menu_notice_vib);
		if(item != null) {
			item.setChecked( PgCommon.PgInfo.vibON );
		}
		// [サブ項目] 通知
		item = oMenu.findItem(R.id.menu_notice_check);
		if(item != null) {
			item.setChecked( PgCommon.PgInfo.bNotice );
		}
	}

	/**
	 * Extracts the id and delegates, so the dispatch logic also serves callers that only have a
	 * plain id.
	 */
	public static void onOptionsItemSelected(
			Activity oActivity,
			Context oContext,
			MenuItem item,
			final NSDMenuItemInfo menuItemInfo
	) {
		onOptionsItemSelected(
				oActivity,
				oContext,
				item.getItemId(),
				menuItemInfo
		);
	}

	public static void onOptionsItemSelected(
			Activity oActivity,
			Context oContext,
			final int iItemId,
			final NSDMenuItemInfo menuItemInfo
	) {

		switch(iItemId){
		case R.id.menu_AdHidden:		// 広告削除メニュー
			show_AdHidden(oActivity, oContext);
			break;

		case R.id.menu_unit_measurement: {
			// 単位設定
			AlertDialog.Builder builder;

			// The activity must be an NSDEV_adViewStdActivity, since the dialog builder comes from
			// it.
			builder = ((NSDEV_adViewStdActivity)oActivity)._getAlertDialogBuilder();
			builder.setTitle(oContext.getString(R.string.menu_unit_measurement));

			// The stored style index preselects the checked row.
			builder.setSingleChoiceItems(
					PgCommon.PgInfo.sUnitMeasurementList,
					PgCommon.PgInfo.int_UnitOfMeasurementStyle,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Closing on the first tap makes one tap both select and confirm;
							// which is the tapped row, reported together with the menu id so one
							// callback can tell menus apart.
							dialog.cancel();

							if(menuItemInfo != null) {
								if(menuItemInfo.selectInfo != null)
									menuItemInfo.selectInfo.onSelect(iItemId, which);
							}
						}
					}
			);
			builder.show();
		}
		break;

		default:
			break;
		}
	}

	static void show_AdHidden(Activity oActivity, Context oContext)
	{
		final int iAdHiddenStyleNo = PgCommonConstants.adInfo.hidden_style;

		Intent intent = new Intent(oContext, AdmobHiddenActivity.class);
		intent.putExtra("bAdvDebugFlag", BuildConfig.bDEBUG);
		intent.putExtra("iAdvTimer_millisec", PgCommonConstants.videoreward.timer_millisec);
		intent.putExtra("iAdHiddenStyleNo", iAdHiddenStyleNo);
		// This passes the resource id itself, not the resolved string, so the receiving activity
		// must look it up.
		intent.putExtra("iAdHidden_admob_Banner_ID", R.string.admob_id);
		intent.putExtra("sAdHidden_admob_id_rw_list", oActivity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list));

		// The result comes back to oActivity's onActivityResult with request code 0.
		oActivity.startActivityForResult(intent, 0);
	}
}
