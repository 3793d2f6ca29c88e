package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

/**
 * NSDEV_adViewStdActivity と同じ広告・メニューの設定を持つ画面。
 */
public class NSDEV_adViewFragmentStdActivity extends NSDEV_adViewStdActivity {
}
