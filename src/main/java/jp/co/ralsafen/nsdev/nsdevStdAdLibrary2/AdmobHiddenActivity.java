/*
 * Offers a rewarded video that hides ads for the rest of the process. onCreate reads its settings
 * from the launching Intent and builds a message and one button. The button runs showVideoReward,
 * and an earned reward reaches onReward, which sets the static NSDEV_adViewStdActivity.bAdHidden
 * flag that the ad screens read before adding or showing banners.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 広告を隠す画面。
 * ビデオリワード広告を見ると、プロセスが続く間は広告を隠して戻る。
 */
public class AdmobHiddenActivity extends Activity {
	private boolean bAdvDebugFlag = false;
	private int iAdvTimer_millisec = 1000;
	private int iAdHiddenStyleNo = 0;
	private int iAdHidden_admob_Banner_ID = 0;
	private String[] sAdHidden_admob_id_rw_list = new String[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bAdvDebugFlag = getIntent().getBooleanExtra("bAdvDebugFlag", bAdvDebugFlag);
		iAdvTimer_millisec = getIntent().getIntExtra("iAdvTimer_millisec", iAdvTimer_millisec);
		iAdHiddenStyleNo = getIntent().getIntExtra("iAdHiddenStyleNo", iAdHiddenStyleNo);
		iAdHidden_admob_Banner_ID = getIntent().getIntExtra("iAdHidden_admob_Banner_ID", iAdHidden_admob_Banner_ID);
		// A missing list leaves the empty array, so the button then loads nothing and shows
		// nothing.
		String[] sList = getIntent().getStringArrayExtra("sAdHidden_admob_id_rw_list");
		if (sList != null) {
			sAdHidden_admob_id_rw_list = sList;
		}

		TextView tvMessage = new TextView(this);
		tvMessage.setText(R.string.msg_stdad_adhidden_offer);
		Button btnVideo = new Button(this);
		btnVideo.setText(R.string.msg_stdad_adhidden);
		btnVideo.setOnClickListener(v -> showVideoReward());

		LinearLayout llMain = new LinearLayout(this);
		llMain.setOrientation(LinearLayout.VERTICAL);
		llMain.addView(tvMessage);
		llMain.addView(btnVideo);
		setContentView(llMain);
	}

	// 読み込めた最初のビデオリワード広告を表示する
	private void showVideoReward() {
		// Ad units are tried in list order and a unit whose load returns null is skipped. If every
		// one fails, the screen simply stays open.
		for (String sAdUnitId : sAdHidden_admob_id_rw_list) {
			RewardedAd rewardedAd = RewardedAd.load(this, sAdUnitId);
			if (rewardedAd != null) {
				rewardedAd.show(this, this::onReward);
				return;
			}
		}
	}

	// 報酬を得たら広告を隠し、タイマー後に戻る
	private void onReward() {
		NSDEV_adViewStdActivity.bAdHidden = true;
		setResult(RESULT_OK);
		// RESULT_OK is already set, so the caller sees it once the delayed finish closes the
		// screen after iAdvTimer_millisec.
		new Handler(Looper.getMainLooper()).postDelayed(this::finish, iAdvTimer_millisec);
	}
}
