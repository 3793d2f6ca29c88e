/*
 * Lets the user edit the maximum unit count with four single-digit NumberPickers. onCreate fills
 * the base activity's shared settings before calling super.onCreate. It then loads the saved
 * preferences and sets the pickers from PgInfo.int_MaxCount. Pressing OK reads the digits back and
 * clamps the value to the configured range. The value is stored in PgInfo and saved, and the
 * screen returns RESULT_OK. Any other button returns RESULT_CANCELED.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class editCountActivity extends NSDEV_adViewStdActivity {

	private TextView tv_count;
	/**
	 * Index 0 holds numberPicker1 through index 3 numberPicker4; PgCommon.setUnitValue and
	 * getUnitValue receive the array in this order, and each picker's tag repeats its index.
	 */
	private NumberPicker[] numberPicker;

	//--------------------------------------------------
	// アクティビティが最初に生成されたときに呼び出される。
	//--------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout, ad settings and _nsdev_std_info fields are all set before the base class's
		// onCreate runs, so that call already sees them.
		setContentView(R.layout.edit_count);

		setAdActivityID( PgCommonMenu.ACTIVITY_ID_INFO.editCountActivity );
		//--------------------------------------------------
		// 広告の設定
		//--------------------------------------------------
		{
			PgCommonAd.argAdInfo _adInfo = new PgCommonAd.argAdInfo(
					this,
					this,
					this,
					PgCommonAd.getMainInfo()
			);

			_adInfo.bMain = false;
			_adInfo.bDEBUG = BuildConfig.bDEBUG;
			_adInfo.bDEBUG_releaseId = false;
			_adInfo.iLinearLayoutID = R.id.lladView1;
			_adInfo.bMEDIUM_RECTANGLE = true;

			new PgCommonAd().setAdInfo(_adInfo);
		}
		setAdMenuID(R.menu.menu_sub);

		PgCommon.setMenuId(_nsdev_std_info, PgCommonMenu.ACTIVITY_ID_INFO.editCountActivity);
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommonMenu.ACTIVITY_ID_INFO.editCountActivity);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		_nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);

		super.onCreate(savedInstanceState);

		// Preferences are loaded after the base setup and before initView, so the pickers start
		// from the saved int_MaxCount.
		PgCommon.load_preferences();

		initView();
	}

	private void initView() {
		tv_count = (TextView) findViewById(R.id.tv_count);
		String sTxt = getString(R.string.title_unit_max_counter);
		// The label gets the allowed range appended, e.g. with bounds 1 and 9999 it ends in "
		// [1-9999]".
		sTxt += " [" + String.valueOf(PgCommonConstants.UnitCounterMinMaxValue.Value_Min) + "-" +  String.valueOf(PgCommonConstants.UnitCounterMinMaxValue.Value_Max) + "]";
		tv_count.setText(sTxt);

		// NumberPickerの初期化
		numberPicker = new NumberPicker[4];

		this.numberPicker[3] = (NumberPicker) findViewById(R.id.numberPicker4);
		this.numberPicker[3].setTag(3);

		this.numberPicker[2] = (NumberPicker) findViewById(R.id.numberPicker3);
		this.numberPicker[2].setTag(2);

		this.numberPicker[1] = (NumberPicker) findViewById(R.id.numberPicker2);
		this.numberPicker[1].setTag(1);

		this.numberPicker[0] = (NumberPicker) findViewById(R.id.numberPicker1);
		this.numberPicker[0].setTag(0);


		// Each picker spans 0 to 9 without wrapping, so four pickers together express 0 to 9999.
		String[] disp_number = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

		for (int i = 0; i < numberPicker.length; i++) {
			numberPicker[i].setDisplayedValues(disp_number);
			numberPicker[i].setMaxValue(9);
			numberPicker[i].setMinValue(0);
			numberPicker[i].setWrapSelectorWheel(false);

			NumberPicker np = numberPicker[i];

			// 子ビューにフォーカスを渡さない
			np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			EditText oEdText;
			// The picker's internal EditText has no public accessor, so it is found through the
			// framework's "numberpicker_input" id.
			int iEditTextId = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android");
			oEdText = (EditText)numberPicker[i].findViewById(iEditTextId);

			// The field keeps its own saved state instead of having it saved by the picker, and
			// typed input is limited to digits.
			oEdText.setSaveFromParentEnabled(false);
			oEdText.setSaveEnabled(true);
			oEdText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		PgCommon.setUnitValue( PgCommon.PgInfo.int_MaxCount, numberPicker );
	}

	//--------------------------------------------------
	// アクティビティが表示されて、ユーザーの操作を受け付け可能になる前に呼び出される。
	//--------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
	}
	//--------------------------------------------------
	// アクティビティが破棄される前に呼び出される。
	//--------------------------------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//--------------------------------------------------
	// 子アクティビティを起動したときの結果を受け取るとき
	//--------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Shared click handler for both buttons: only btn_ok stores a value, and every other view id
	 * counts as cancel.
	 */
	public void btnClickOKCancel(View view) {
		Intent intent = new Intent();


		switch (view.getId()) {
			case R.id.btn_ok:
				int iValue = PgCommon.getUnitValue(numberPicker);
				// Out-of-range digits are clamped rather than rejected; e.g. if the pickers read 0
				// and the minimum is 1, the stored count becomes 1.
				if(iValue < PgCommonConstants.UnitCounterMinMaxValue.Value_Min)
					iValue = PgCommonConstants.UnitCounterMinMaxValue.Value_Min;
				if(iValue > PgCommonConstants.UnitCounterMinMaxValue.Value_Max)
					iValue = PgCommonConstants.UnitCounterMinMaxValue.Value_Max;

				PgCommon.PgInfo.int_MaxCount = iValue;
				// Saved right after updating PgInfo so the new count outlives this screen.
				PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_StdInfo);
				setResult(RESULT_OK, intent);
				break;
			default:
				setResult(RESULT_CANCELED, intent);
				break;
		}
		// Every path sets a result before this call, so the caller always receives OK or CANCELED.
		finishActivity();
	}
}
