/*
 * Configures an ad library's view controller from one argAdInfo bundle: where the banner goes, the
 * AdMob app and ad unit resource IDs, the banner size, debug test devices and video-reward
 * options. setAdInfo is the entry point. It stores a main-screen bundle in a static field and then
 * dispatches on iAdActivityStyle to one of two parallel setups, one for NSDEV_adViewStdActivity
 * and one for NSDEV_adViewFragmentStdActivity. Each setup chooses debug or release IDs and passes
 * them to a helper that picks the banner size using isLandscape, getAdSize, getBannerAdId and
 * getInterstitialAdId. A bundle must come from the constructor matching its style, because only
 * that controller field gets set.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

///*#############################################################################
//　↓共通処理用ソースです。修正も可。
///#############################################################################*/
public class PgCommonAd
{
    //広告に関して--------------------------------------------------------
    static argAdInfo _argAdInfo_main;                //メイン用の広告情報
    /**
     * Returns the bundle most recently passed to setAdInfo with bMain true. It is null until that
     * happens, and each later main bundle replaces the one before. Because the field is static,
     * every PgCommonAd instance sees the same value.
     */
    static argAdInfo getMainInfo(){return(_argAdInfo_main);}    //メイン用の広告情報を取得

    void setAdInfo(argAdInfo argAdInfo_){        //広告情報のセット
        // Only main-screen bundles are kept. Sub-screen bundles are configured but not remembered,
        // so getMainInfo keeps returning the last main one.
        if(argAdInfo_.bMain){
            _argAdInfo_main = argAdInfo_;
        }

        // The style is fixed by whichever argAdInfo constructor was used. Any value other than the
        // two constants matches no case, so nothing is configured beyond the static store above.
        switch (argAdInfo_.iAdActivityStyle){
            case argAdInfo.NSDevAdActivityStyle.Style_Activity:
                setAdInfo_Activity(argAdInfo_);
                break;
            case argAdInfo.NSDevAdActivityStyle.Style_FragmentActivity:
                setAdInfo_FragmentActivity(argAdInfo_);
                break;
        }
    }

    //******************************************************************************************************************
    void setAdInfo_Activity(argAdInfo  argAdInfo_){
        //横向き用の広告指定がある場合は、画面の向きをチェック
        boolean bLandscape = false;

        // Orientation is read only when a landscape-specific size was requested. Otherwise
        // bLandscape stays false, which is also what isLandscape returns, since it checks the same
        // two flags first.
        if(argAdInfo_.bLandscape_MEDIUM_RECTANGLE || argAdInfo_.bLandscape_BANNER)bLandscape = isLandscape(argAdInfo_);

        //広告表示するレイアウトIDが指定されている場合のみ設定する
        if (argAdInfo_.iLinearLayoutID != 0) {
            //広告表示されるビューは「LinearLayout」を設定し使用可能にする
            argAdInfo_.nsdevAdViewStdActivity.setAdBannerViewStyle(1);

            //「LinearLayout」の表示レイアウトを変更する場合は設定する
            if (argAdInfo_.iLLViewLPStyle != 0) {
                //「LinearLayout」の表示レイアウトを変更
                nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info NSDev_LinearLayoutLayoutParams_Info_ = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
                // The three layout values travel together in the library's info object. The width
                // and height defaults (MATCH_PARENT and WRAP_CONTENT) reach the view only when a
                // nonzero iLLViewLPStyle asks for this block.
                NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPStyle = argAdInfo_.iLLViewLPStyle;
                NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPWidth = argAdInfo_.iLLViewLPWidth;
                NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPHeight = argAdInfo_.iLLViewLPHeight;
                argAdInfo_.nsdevAdViewStdActivity.setAdBannerViewLayoutParams(NSDev_LinearLayoutLayoutParams_Info_);
            }
            //広告を表示表示するレイアウトのID設定
            argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutID(argAdInfo_.iLinearLayoutID);
        }

        // bMain splits the setup. The main screen initialises the banner and is flagged as the
        // main activity. A sub-screen instead turns on the interstitial, with its display limit
        // taken from PgCommonConstants.InterstitialAd.iOpenCount (1).
        if (argAdInfo_.bMain) {
            //バナーの設定---------------------------------------------------------
            argAdInfo_.nsdevAdViewStdActivity.InitAd(true);
            argAdInfo_.nsdevAdViewStdActivity.setMainActivity(true);
        } else {
            //インタースティシャルの設定-------------------------------------------

            //インタースティシャル設定
            argAdInfo_.nsdevAdViewStdActivity.bInterstitialAd(true);

            // Both interstitial options come straight from the bundle. A bundle built with a copy
            // source inherits them through setInit.
            argAdInfo_.nsdevAdViewStdActivity.setInterstitialAdChangeMyAd(argAdInfo_.bInterstitialAdChangeMyAd);                        //インタースティシャル時に自身のバナー広告を表示

            argAdInfo_.nsdevAdViewStdActivity.setInterstitialAdChangeMsg(argAdInfo_.bisISADChangeMsg);                                    //インタースティシャルロード中メッセージ切り替え

            //インタースティシャル広告のロード失敗時の戻りを指定
            argAdInfo_.nsdevAdViewStdActivity.bInterstitialAdLoadErrVisibleISActivity(argAdInfo_.bInterstitialAdLoadErrVisibleISActivity);

            //インタースティシャル広告の表示回数の指定
            argAdInfo_.nsdevAdViewStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd , PgCommonConstants.InterstitialAd.iOpenCount);
        }

        //自身のバナー広告を表示する。
        argAdInfo_.nsdevAdViewStdActivity.setBannerAdChangeMyAd(argAdInfo_.bBannerAdChangeMyAd);

        //AdMobの広告サイズ
        AdSize AdMob_adSize = getAdSize(argAdInfo_);

        //共通----------------------------------------------------------------

        //バナー広告を配置するLinearLayout.LayoutParams
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT	);
        //バナー広告を配置するLinearLayout.LayoutParamsの設定
        argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutLayoutParams(layout);

        //デバッグ指定の場合はデバッグIDを使用する
        if(argAdInfo_.bDEBUG){
            //デバッグを指定
            argAdInfo_.nsdevAdViewStdActivity.setAdDebug(true);

            // When bDEBUG and bDEBUG_releaseId are both true, the library stays in debug mode but
            // receives the release app and unit IDs. The test device is registered only when
            // sTestDeviceId is non-empty. Without it, this path serves release ads while still in
            // debug mode.
            if(argAdInfo_.bDEBUG_releaseId){
                //デバッグの場合でも、リリースIDを使用する
                setAdInfo_Activity_setReleaseID(bLandscape, AdMob_adSize,argAdInfo_);

                //デバッグの場合でも、リリースIDを使用する場合には、テストデバイスIDを設定しておけば、テスト広告が表示される
                if(!Nsdev_stdCommon.NSDStr.isNull(argAdInfo_.sTestDeviceId)){
                    //設定されている場合だけ、テストデバイスに追加する

                    argAdInfo_.nsdevAdViewStdActivity._setReleaseTestDevice(true);
                    argAdInfo_.nsdevAdViewStdActivity._addInitTestDeviceAd(argAdInfo_.sTestDeviceId);           //これは、インタースティシャルインスタンス生成時に有効とするテストデバイス
                    argAdInfo_.nsdevAdViewStdActivity._addTestDeviceAd(argAdInfo_.sTestDeviceId);               //これは、リリースでテストデバイス表示時
                }
            }else{
                // In the plain debug path the app ID and both unit IDs switch to the debug
                // resources. Any iBannerAdId or iInterstitialAdId override is ignored, and no test
                // device is registered.
                setAdInfo_Activity_setDEBUGID(bLandscape, AdMob_adSize,argAdInfo_);
            }
        }else{
            // Without bDEBUG, both bDEBUG_releaseId and sTestDeviceId have no effect here.
            setAdInfo_Activity_setReleaseID(bLandscape, AdMob_adSize,argAdInfo_);
        }

        //ビデオ広告にて、広告終了後タイマーを設定する場合は（タイマーはミリ秒で設定）
        //指定が無い場合は1000ミリ秒＝1秒が指定される
        nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO NSDEV_VIDEOREWARD_INFO_ = argAdInfo_.nsdevAdViewStdActivity.getVideorewadInfo();

        //タイマー時間、ミリ秒で指定-----------------------------------------------------------------------------
        NSDEV_VIDEOREWARD_INFO_.timer_millisec = argAdInfo_.iVideorewardTimer_millisec;

        //AdMob ビデオ広告隠し広告スタイルの指定
        NSDEV_VIDEOREWARD_INFO_.iAdHiddenStyleNo = argAdInfo_.iAdHiddenStyleNo;

        //AdMob ビデオチェックボックス 引数指定ID -----------------------------------------------------------------------------
        NSDEV_VIDEOREWARD_INFO_.iCheckBox_style_id = argAdInfo_.iCheckBox_style_id;

        //admob ID(ビデオリワード広告)のリストを指定
        NSDEV_VIDEOREWARD_INFO_.sAdHidden_admob_id_rw_list = argAdInfo_.activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list);

        //設定したオプションを反映する----------------------------------------------------------------------------------------
        argAdInfo_.nsdevAdViewStdActivity.setVideorewadInfo(NSDEV_VIDEOREWARD_INFO_);
    }

    /**
     * Sets the debug AdMob app ID, computes the debug unit IDs and applies the banner size. It
     * differs from setAdInfo_Activity_setReleaseID only in the resource IDs: the debug IDs from
     * getBannerAdId(true, …) never use the bundle's overrides.
     */
    void setAdInfo_Activity_setDEBUGID(boolean bLandscape,AdSize AdMob_adSize,argAdInfo argAdInfo_){
        //AdMobのDEBUGIDを挿入
        argAdInfo_.nsdevAdViewStdActivity.setAdadmobID(R.string.admob_debug);

        //AdMobのバナーADIDを挿入
        int iBannerAdID = getBannerAdId(true,argAdInfo_);

        //インタースティシャルADIDを挿入
        int iInterstitialAdID = getInterstitialAdId(true,argAdInfo_);

        // The size is chosen in priority order. First, an explicit size applies when bSetAdSize is
        // true and getAdSize gave non-null. Next, with no large-size flag and portrait
        // orientation, the horizontal-ratio BANNER or the library default is used. Otherwise the
        // banner is plain in landscape with bLandscape_BANNER and MEDIUM_RECTANGLE in all other
        // cases. Example: with bSetAdSize true and adSize LARGE_BANNER, the result is
        // LARGE_BANNER; with bHorizontalRatio also true, it becomes AdSize.BANNER.
        if(argAdInfo_.bSetAdSize && (AdMob_adSize != null)){
            //adSize指定を優先する場合はそのsizeを使用する
            argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
        }else if((!bLandscape) && (!argAdInfo_.bMEDIUM_RECTANGLE) && (!argAdInfo_.bLandscape_BANNER)) {
            //大きいサイズの指定がない場合
            if(argAdInfo_.bHorizontalRatio){
                // AdMob_adSize is always AdSize.BANNER here, because getAdSize checks
                // bHorizontalRatio before anything else.
                argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
            }else{
                // The one-argument call leaves the banner size to the library.
                argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID);
            }
        }else {

            //横向きでバナー指定の場合は標準のサイズ
            if(bLandscape && argAdInfo_.bLandscape_BANNER)argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID);
                //それ以外は「AdSize.MEDIUM_RECTANGLE」の大きいサイズ（300*250）
            else argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdSize.MEDIUM_RECTANGLE);
        }

        // Both unit IDs are computed above, but the interstitial unit is installed only for
        // sub-screens. This matches setAdInfo_Activity, which enables interstitials only when
        // bMain is false.
        if(!argAdInfo_.bMain){
            //インタースティシャルADIDを挿入
            argAdInfo_.nsdevAdViewStdActivity.setAdInterstitialAdID(iInterstitialAdID,true,true);
        }
    }


    //******************************************************************************************************************
    void setAdInfo_Activity_setReleaseID(boolean bLandscape,AdSize AdMob_adSize,argAdInfo argAdInfo_){
        //AdMobのリリースIDを挿入
        argAdInfo_.nsdevAdViewStdActivity.setAdadmobID(R.string.admob);

        //AdMobのバナーADIDを挿入
        int iBannerAdID =getBannerAdId(false,argAdInfo_);

        //インタースティシャルADIDを挿入
        int iInterstitialAdID =getInterstitialAdId(false,argAdInfo_);

        // Uses the same size rules as the debug helper. Here the bundle's nonzero iBannerAdId or
        // iInterstitialAdId replaces the default release resource.
        if(argAdInfo_.bSetAdSize && (AdMob_adSize != null)){
            //adSize指定を優先する場合はそのsizeを使用する
            argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
        }else if((!bLandscape) && (!argAdInfo_.bMEDIUM_RECTANGLE) && (!argAdInfo_.bLandscape_BANNER)) {
            //大きいサイズの指定がない場合
            if(argAdInfo_.bHorizontalRatio){
                argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
            }else{
                argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID);
            }
        }else {

            //横向きでバナー指定の場合は標準のサイズ
            if(bLandscape && argAdInfo_.bLandscape_BANNER)argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID);
                //それ以外は「AdSize.MEDIUM_RECTANGLE」の大きいサイズ（300*250）
            else argAdInfo_.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdID, AdSize.MEDIUM_RECTANGLE);
        }



        // The interstitial unit is applied only on sub-screens, as in the debug helper.
        if(!argAdInfo_.bMain){
            //インタースティシャルADIDを挿入
            argAdInfo_.nsdevAdViewStdActivity.setAdInterstitialAdID(iInterstitialAdID,true,true);
        }
    }
    //******************************************************************************************************************
    void setAdInfo_FragmentActivity(argAdInfo  argAdInfo_){
        //横向き用の広告指定がある場合は、画面の向きをチェック
        boolean bLandscape = isLandscape(argAdInfo_);

        //広告表示されるビューは「LinearLayout」を設定し使用可能にする
        argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerViewStyle(1);

        //「LinearLayout」の表示レイアウトを変更する場合は設定する
        if (argAdInfo_.iLLViewLPStyle != 0) {
            //「LinearLayout」の表示レイアウトを変更
            nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info NSDev_LinearLayoutLayoutParams_Info_ = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
            // Unlike the Activity variant, this setup always sets the banner view style and layout
            // ID, even when iLinearLayoutID is 0. It also calls isLandscape unconditionally, which
            // still returns false when no landscape flag is set.
            NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPStyle = argAdInfo_.iLLViewLPStyle;
            NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPWidth = argAdInfo_.iLLViewLPWidth;
            NSDev_LinearLayoutLayoutParams_Info_.iLLViewLPHeight = argAdInfo_.iLLViewLPHeight;
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerViewLayoutParams(NSDev_LinearLayoutLayoutParams_Info_);
        }

        //広告を表示表示するレイアウトのID設定
        argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutID(argAdInfo_.iLinearLayoutID);

        //バナーの設定---------------------------------------------------------
        if (argAdInfo_.bMain) {
            // The main/sub split and the interstitial options mirror setAdInfo_Activity step for
            // step, but call the fragment controller.
            argAdInfo_.nsdevAdViewFragmentStdActivity.InitAd(true);
            argAdInfo_.nsdevAdViewFragmentStdActivity.setMainActivity(true);
        } else {
            //インタースティシャルの設定-------------------------------------------

            //インタースティシャル設定
            argAdInfo_.nsdevAdViewFragmentStdActivity.bInterstitialAd(true);

            argAdInfo_.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMyAd(argAdInfo_.bInterstitialAdChangeMyAd);                        //インタースティシャル時に自身のバナー広告を表示

            argAdInfo_.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMsg(argAdInfo_.bisISADChangeMsg);                                    //インタースティシャルロード中メッセージ切り替え

            //インタースティシャル広告のロード失敗時の戻りを指定
            argAdInfo_.nsdevAdViewFragmentStdActivity.bInterstitialAdLoadErrVisibleISActivity(argAdInfo_.bInterstitialAdLoadErrVisibleISActivity);

            //インタースティシャル広告の表示回数の指定
            argAdInfo_.nsdevAdViewFragmentStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd , PgCommonConstants.InterstitialAd.iOpenCount);
        }

        //自身のバナー広告を表示する。
        argAdInfo_.nsdevAdViewFragmentStdActivity.setBannerAdChangeMyAd(argAdInfo_.bBannerAdChangeMyAd);


        //AdMobの広告サイズ
        AdSize AdMob_adSize = getAdSize(argAdInfo_);

        //共通----------------------------------------------------------------

        //バナー広告を配置するLinearLayout.LayoutParams
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT	);
        //バナー広告を配置するLinearLayout.LayoutParamsの設定
        argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutLayoutParams(layout);

        //デバッグ指定の場合はデバッグIDを使用する
        if(argAdInfo_.bDEBUG){
            //デバッグを指定
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdDebug(true);
            // Follows the same debug-with-release-ID rule as the Activity variant. Test devices
            // are added only for a non-empty sTestDeviceId.
            if(argAdInfo_.bDEBUG_releaseId){
                //デバッグの場合でも、リリースIDを使用する
                setAdInfo_FragmentActivity_setReleaseID(bLandscape, AdMob_adSize,argAdInfo_);

                //デバッグの場合でも、リリースIDを使用する場合には、テストデバイスIDを設定しておけば、テスト広告が表示される
                if(!Nsdev_stdCommon.NSDStr.isNull(argAdInfo_.sTestDeviceId)){
                    //設定されている場合だけ、テストデバイスに追加する
                    argAdInfo_.nsdevAdViewFragmentStdActivity._setReleaseTestDevice(true);
                    argAdInfo_.nsdevAdViewFragmentStdActivity._addInitTestDeviceAd(argAdInfo_.sTestDeviceId);           //これは、インタースティシャルインスタンス生成時に有効とするテストデバイス
                    argAdInfo_.nsdevAdViewFragmentStdActivity._addTestDeviceAd(argAdInfo_.sTestDeviceId);               //これは、リリースでテストデバイス表示時
                }
            }else{
                // Uses debug resources for the app ID and both units, with no test-device
                // registration.
                setAdInfo_FragmentActivity_setDEBUGID(bLandscape, AdMob_adSize,argAdInfo_);
            }
        }else{
            setAdInfo_FragmentActivity_setReleaseID(bLandscape, AdMob_adSize,argAdInfo_);
        }

        //ビデオ広告にて、広告終了後タイマーを設定する場合は（タイマーはミリ秒で設定）
        //指定が無い場合は1000ミリ秒＝1秒が指定される
        nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO NSDEV_VIDEOREWARD_INFO_ = argAdInfo_.nsdevAdViewFragmentStdActivity.getVideorewadInfo();

        //タイマー時間、ミリ秒で指定-----------------------------------------------------------------------------
        NSDEV_VIDEOREWARD_INFO_.timer_millisec = argAdInfo_.iVideorewardTimer_millisec;

        //AdMob ビデオ広告隠し広告スタイルの指定
        NSDEV_VIDEOREWARD_INFO_.iAdHiddenStyleNo = argAdInfo_.iAdHiddenStyleNo;

        //AdMob ビデオチェックボックス 引数指定ID -----------------------------------------------------------------------------
        NSDEV_VIDEOREWARD_INFO_.iCheckBox_style_id = argAdInfo_.iCheckBox_style_id;

        //admob ID(ビデオリワード広告)のリストを指定
        NSDEV_VIDEOREWARD_INFO_.sAdHidden_admob_id_rw_list = argAdInfo_.activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list);

        //設定したオプションを反映する----------------------------------------------------------------------------------------
        argAdInfo_.nsdevAdViewFragmentStdActivity.setVideorewadInfo(NSDEV_VIDEOREWARD_INFO_);
    }

    /**
     * Fragment counterpart of setAdInfo_Activity_setDEBUGID. It uses the same size order and
     * ignores unit ID overrides.
     */
    void setAdInfo_FragmentActivity_setDEBUGID(boolean bLandscape,AdSize AdMob_adSize,argAdInfo argAdInfo_){
        //AdMobのDEBUGIDを挿入
        argAdInfo_.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob_debug);

        //AdMobのバナーADIDを挿入
        int iBannerAdID = getBannerAdId(true,argAdInfo_);

        //インタースティシャルADIDを挿入
        int iInterstitialAdID = getInterstitialAdId(true,argAdInfo_);

        // AdSize.BANNER from bHorizontalRatio takes precedence over the bundle's own adSize, just
        // as in the Activity helpers.
        if(argAdInfo_.bSetAdSize && (AdMob_adSize != null)){
            //adSize指定を優先する場合はそのsizeを使用する
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
        }else if((!bLandscape) && (!argAdInfo_.bMEDIUM_RECTANGLE) && (!argAdInfo_.bLandscape_BANNER)) {
            //大きいサイズの指定がない場合
            if(argAdInfo_.bHorizontalRatio){
                argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
            }else{
                argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID);
            }
        }else {

            //横向きでバナー指定の場合は標準のサイズ
            if(bLandscape && argAdInfo_.bLandscape_BANNER)argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID);
                //それ以外は「AdSize.MEDIUM_RECTANGLE」の大きいサイズ（300*250）
            else argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdSize.MEDIUM_RECTANGLE);
        }

        if(!argAdInfo_.bMain){
            //インタースティシャルADIDを挿入
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(iInterstitialAdID,true,true);
        }
    }
    //******************************************************************************************************************
    void setAdInfo_FragmentActivity_setReleaseID(boolean bLandscape,AdSize AdMob_adSize,argAdInfo argAdInfo_){
        //AdMobのリリースIDを挿入
        argAdInfo_.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob);

        //AdMobのバナーADIDを挿入
        int iBannerAdID =getBannerAdId(false,argAdInfo_);

        //インタースティシャルADIDを挿入
        int iInterstitialAdID =getInterstitialAdId(false,argAdInfo_);

        // Fragment counterpart of the release helper. Nonzero overrides in the bundle replace the
        // default release unit resources.
        if(argAdInfo_.bSetAdSize && (AdMob_adSize != null)){
            //adSize指定を優先する場合はそのsizeを使用する
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
        }else if((!bLandscape) && (!argAdInfo_.bMEDIUM_RECTANGLE) && (!argAdInfo_.bLandscape_BANNER)) {
            //大きいサイズの指定がない場合
            if(argAdInfo_.bHorizontalRatio){
                argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdMob_adSize);
            }else{
                argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID);
            }

        }else {

            //横向きでバナー指定の場合は標準のサイズ
            if(bLandscape && argAdInfo_.bLandscape_BANNER)argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID);
                //それ以外は「AdSize.MEDIUM_RECTANGLE」の大きいサイズ（300*250）
            else argAdInfo_.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdID, AdSize.MEDIUM_RECTANGLE);
        }


        // Installs the interstitial unit only when the bundle is not the main screen.
        if(!argAdInfo_.bMain){
            //インタースティシャルADIDを挿入
            argAdInfo_.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(iInterstitialAdID,true,true);
        }
    }

    //******************************************************************************************************************
    int getBannerAdId(boolean bDebug){
        // Without a bundle the override check is skipped, so the result is either the debug
        // resource or the default release resource.
        return(getBannerAdId(bDebug,null));
    }
    /**
     * Debug mode always wins. Example: with bDebug false and iBannerAdId 0, the result is
     * R.string.admob_id; with bDebug true, it is R.string.admob_id_debug even if iBannerAdId is
     * set.
     */
    int getBannerAdId(boolean bDebug,argAdInfo _argAdInfo){
        //デバッグの場合
        if(bDebug){
            return(R.string.admob_id_debug);
        }

        //AdMobのバナーADIDが指定されている場合
        if((_argAdInfo != null) && (_argAdInfo.iBannerAdId != 0))return(_argAdInfo.iBannerAdId);

        //通常の場合
        return(R.string.admob_id);
    }

    //******************************************************************************************************************
    int getInterstitialAdId(boolean bDebug){
        // Without a bundle, no override can apply.
        return(getInterstitialAdId(bDebug,null));
    }
    /**
     * Follows the same order as getBannerAdId: debug resource first, then a nonzero bundle
     * override, then the default release resource.
     */
    int getInterstitialAdId(boolean bDebug,argAdInfo _argAdInfo){
        //デバッグの場合
        if(bDebug){
            return(R.string.admob_id_is_debug);
        }
        //AdMobのインタースティシャルADIDが指定されている場合
        if((_argAdInfo != null) && (_argAdInfo.iInterstitialAdId != 0))return(_argAdInfo.iInterstitialAdId);

        //通常の場合

        return(R.string.admob_id_is);
    }

    //横向き用の広告指定があり、画面が横向きの場合は true
    boolean isLandscape(argAdInfo _argAdInfo){
        // The orientation is consulted only when a landscape size flag is set, and in that case
        // context must be non-null. Portrait, or no flag, returns false.
        if((_argAdInfo.bLandscape_MEDIUM_RECTANGLE) || (_argAdInfo.bLandscape_BANNER)){
            if(_argAdInfo.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)return(true);
        }
        return(false);
    }

    //******************************************************************************************************************
    AdSize getAdSize(argAdInfo _argAdInfo){

        // bHorizontalRatio takes precedence over adSize. So a bundle with both set yields
        // AdSize.BANNER, and bSetAdSize then applies BANNER instead of the stored size.
        if(_argAdInfo.bHorizontalRatio){
            //横幅比率指定の場合は、AdSize.BANNER(横：320 高：50)を返す
            return(AdSize.BANNER);
        }else if(_argAdInfo.adSize != null){
            //指定されているサイズを返す
            return(_argAdInfo.adSize);
        }
        // A null result makes the setters skip the explicit-size branch and fall through to the
        // orientation and flag checks.
        return(null);       //バナータイプの指定になる、横幅サイズの指定はしない
    }



    //MainActivity、その他の広告InterstitialAdを同じコードで利用できるように
    public static class argAdInfo {

        /**
         * Constructors store these values in iAdActivityStyle. setAdInfo then uses the value to
         * decide which controller field to drive.
         */
        public static class NSDevAdActivityStyle {
            public static final int Style_Activity = 0;
            public static final int Style_FragmentActivity = 1;
        }

        /**
         * Selects debug IDs and debug mode in setAdInfo. It is also copied by setInit.
         */
        boolean bDEBUG = false;                                 //AdMobのIDをデバッグ用に変更する場合
        boolean bDEBUG_releaseId = false;                       //デバッグの場合でも、リリースIDを使用する場合は true
        /**
         * Defaults to true, so a bundle counts as the main screen unless this is cleared. It
         * controls both the static store in setAdInfo and the choice between banner and
         * interstitial setup. setInit does not copy it.
         */
        boolean bMain = true;                                   //メイン画面（MainActivity）の場合は「true」、サブ画面の場合は「false」　(初期値:true)
        boolean bInterstitialAdLoadErrVisibleISActivity = true; //インタースティシャル広告のロード失敗時の戻りを指定
        /**
         * When 0, setAdInfo_Activity skips all LinearLayout setup. The fragment setup passes the
         * value on regardless.
         */
        int iLinearLayoutID = 0;	                            //広告表示するレイアウトID　(NSDEV_adViewStdActivityの継承のActivityなど)

        //バナーの広告サイズを指定する場合--------------------------
        boolean bMEDIUM_RECTANGLE = false;	                    //広告表示に「AdSize.MEDIUM_RECTANGLE」を使用する場合は「true」にする

        /**
         * Setting either landscape flag makes the setup read the device orientation. Only
         * bLandscape_BANNER then gets a standard banner in landscape.
         */
        boolean bLandscape_MEDIUM_RECTANGLE = false;	        //横向き時だけの設定
        boolean bLandscape_BANNER = false;	                    //横向き時だけの設定
        /**
         * When true, getAdSize returns AdSize.BANNER, overriding adSize.
         */
        boolean bHorizontalRatio = false;			            //横幅比率指定の場合は「true」（AdSize.BANNERが使用される）
        float  fHorizontalRatio = 1.0f;		                    //横幅比率
        //AdSize指定-------------------------------------------------------------------------------------------------------------
        boolean bSetAdSize = false;                             //adSize指定を優先させる場合は「true」
        /**
         * Takes effect only when bSetAdSize is true and bHorizontalRatio is false.
         */
        AdSize adSize = null;                                   //固定でのサイズ指定を行う場合に指定する

        //自身のバナー広告を表示する。
        boolean bBannerAdChangeMyAd = false;

        //インタースティシャル時に自身のバナー広告を表示
        boolean bInterstitialAdChangeMyAd = false;

        //インタースティシャル時(ロード中)に表示するメッセージを切り替える場合は true
        boolean bisISADChangeMsg = true;

        //videoreward_Timer(ミリ秒)-----------------------------------------------------------------------------
        //ビデオ広告にて、広告終了後タイマーを設定する場合は（タイマーはミリ秒で設定）
        int iVideorewardTimer_millisec =  PgCommonConstants.videoreward.timer_millisec;

        //AdMob ビデオ広告隠し広告スタイルの指定------------
        int iAdHiddenStyleNo = PgCommonConstants.adInfo.hidden_style;

        //AdMob ビデオチェックボックス 引数指定ID -----------------------------------------------------------------------------
        int iCheckBox_style_id = 0;

        int iHiddenCheckStyle = 1;

        //AdMobの場合のテストデバイスIDを指定する------------------------------
        String sTestDeviceId = null;

        //バナー広告ID・インタースティシャル広告ID（0の場合は既定のIDを使用）
        int iBannerAdId = 0;
        /**
         * A value of 0 selects the default resource. Overrides apply only when release IDs are in
         * use.
         */
        int iInterstitialAdId = 0;

        /**
         * A nonzero value makes the setup copy the three layout values into the controller.
         */
        public int iLLViewLPStyle = 0;                                          //NSDevLL_ViewLPStyle
        public int iLLViewLPWidth = ViewGroup.LayoutParams.MATCH_PARENT;                                         //添付先の親(LinearLayout)サイズの幅　：-1
        public int iLLViewLPHeight = ViewGroup.LayoutParams.WRAP_CONTENT;                                        //添付先の親(LinearLayout)サイズの高さ：-2

        /**
         * activity is used to load the reward ID string array. context is used by isLandscape to
         * read the orientation.
         */
        Activity activity;
        Context context;
        /**
         * Only the controller passed to the constructor is set; the other stays null.
         * iAdActivityStyle records which one is set.
         */
        NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity;
        NSDEV_adViewStdActivity nsdevAdViewStdActivity;

        //NSDevAdActivityStyle.Style_Activity の場合はNSDEV_adViewStdActivity ・ NSDevAdActivityStyle.Style_FragmentActivity の場合はNSDEV_adViewFragmentStdActivity
        int iAdActivityStyle;

        //コンストラクタ引数指定　「Activity」「Context」「NSDAdView_FragmentActivity　」
        public argAdInfo(Activity _Activity,Context _Context,NSDEV_adViewFragmentStdActivity _NSDAdView_FragmentActivity){
            //Activity引数指定
            activity = _Activity;

            //Context引数指定
            context = _Context;

            //NSDAdView 指定
            nsdevAdViewFragmentStdActivity = _NSDAdView_FragmentActivity;

            //広告Activityのスタイル
            iAdActivityStyle = NSDevAdActivityStyle.Style_FragmentActivity;
        }

        //コンストラクタ引数指定　「Activity」「Context」「NSDAdView_FragmentActivity　」　「argAdInfo」
        public argAdInfo(Activity _Activity,Context _Context,NSDEV_adViewFragmentStdActivity _NSDAdView_FragmentActivity,argAdInfo _argAdInfo){
            //Activity引数指定
            activity = _Activity;

            //Context引数指定
            context = _Context;

            //NSDAdView 指定
            nsdevAdViewFragmentStdActivity = _NSDAdView_FragmentActivity;

            //argAdInfoの内容を設定
            setInit(_argAdInfo);

            //広告Activityのスタイル
            iAdActivityStyle = NSDevAdActivityStyle.Style_FragmentActivity;
        }


        //コンストラクタ引数指定　「Activity」「Context」「mNSDAdView　」
        public argAdInfo(Activity _Activity,Context _Context,NSDEV_adViewStdActivity _mNSDAdView){
            //Activity引数指定
            activity = _Activity;

            //Context引数指定
            context = _Context;

            //NSDAdView 指定
            nsdevAdViewStdActivity = _mNSDAdView;

            //広告Activityのスタイル
            iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
        }

        //コンストラクタ引数指定　「Activity」「Context」「mNSDAdView　」　「argAdInfo」
        public argAdInfo(Activity _Activity,Context _Context,NSDEV_adViewStdActivity _mNSDAdView,argAdInfo _argAdInfo){
            //Activity引数指定
            activity = _Activity;

            //Context引数指定
            context = _Context;

            //NSDAdView 指定
            nsdevAdViewStdActivity = _mNSDAdView;

            //argAdInfoの内容を設定
            setInit(_argAdInfo);

            //広告Activityのスタイル
            iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
        }

        //_argAdInfo　の内容でクラスデータを初期化する
        void setInit(argAdInfo _argAdInfo){
            // Copies only debug, own-ad, message, medium-rectangle and test-device settings from
            // the source. Size, layout, unit ID, reward and bMain fields keep their defaults, and
            // a null source leaves everything at default.
            if(_argAdInfo != null){
                bDEBUG = _argAdInfo.bDEBUG;						                //Debugで実行する
                bDEBUG_releaseId = _argAdInfo.bDEBUG_releaseId;
                bBannerAdChangeMyAd = _argAdInfo.bBannerAdChangeMyAd;           //自身のバナー広告を表示させる
                bInterstitialAdChangeMyAd = _argAdInfo.bInterstitialAdChangeMyAd;//インタースティシャル時に自身の広告を表示する
                bisISADChangeMsg = _argAdInfo.bisISADChangeMsg;						//インタースティシャルロード中メッセージ切り替え
                bMEDIUM_RECTANGLE = _argAdInfo.bMEDIUM_RECTANGLE;				//広告表示に「AdSize.MEDIUM_RECTANGLE」を使用する場合は「true」にする
                sTestDeviceId = _argAdInfo.sTestDeviceId;
            }
        }

    }
}
