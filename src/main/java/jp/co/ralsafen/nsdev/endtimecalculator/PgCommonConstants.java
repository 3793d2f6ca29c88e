/*
 * Holds app-wide constants: intent extra keys, integer codes for run, display, time, unit, digit,
 * orientation, help, permission and notice choices, bit flags for which stored data to read or
 * write, and ad defaults that PgCommonAd reads. Each group is a nested class of static final
 * values, and several groups carry a Count or MaxCount member.
 */
package jp.co.ralsafen.nsdev.endtimecalculator;

/**
 * 定数定義。
 */
public final class PgCommonConstants {

    /**
     * These are key strings for the run style and run number values, matched by the RUN_STYLE
     * codes below.
     */
    public static final String KEY_RUN_STYLE = "RUN_STYLE";            //起動スタイル　RUN_STYLE
    public static final String KEY_RUN_NO = "RUN_NO";                //起動番号　KEY_RUN_NO

    //起動スタイル
    public static class RUN_STYLE{
        public static final int Style_Normal = 0;
        public static final int Style_Notice = 1;
    }

    //ＯＮＥＴＩＭＥＷＯＲＫ用のコード
    public static final String OneTimeWorkTag = "OneTimeWork";

    //表示内容の種類
    public static class DisplayTimeStyle{
        public static final int  Style1 = 0;
        public static final int  Style2 = 1;
        public static final int  Style3 = 2;
        public static final int  Style4 = 3;
        public static final int  Style5 = 4;
        public static final int  Style6 = 5;
        public static final int  Style7 = 6;
        public static final int  Style8 = 7;
        public static final int Count = 4;         //表示時刻の種類数
    }


    //最大・最小に名前を付ける場合の文字
    public static class DispTimeName{
        public static final String Name_Min = "";
        public static final String Name_Max = "";
    }

    //時刻設定　スタイル指定形態
    public static class TimeStyle{
        public static final int Style_Min = 0;     //最小
        public static final int Style_Max = 1;     //最大
        public static final int Style_End = 2;     //終了
        /**
         * Count is one more than the largest TimeStyle code (0 to 2).
         */
        public static final int Count = 3;         //時刻設定の種類数
    }

    //単位スタイル
    public static class UnitOfMeasurementStyle{
        public static final int  Style_percent = 0;
        public static final int  Style_Counter = 1;
        /**
         * MaxCount is one more than the largest unit code (0 to 1).
         */
        public static final int  MaxCount = 2;         //単位の種類数
    }

    //計測数の桁のスタイル
    public static class MeasurementCountStyle{
        public static final int  Count1000 = 0;
        public static final int  Count100 = 1;
        public static final int  Count10 = 2;
        public static final int  Count1 = 3;
        public static final int  Count = 4;
    }

    //カウンター数値の最大と最小
    public static class UnitCounterMinMaxValue{
        /**
         * The lower and upper bounds for a counter value are 10 and 9999.
         */
        public static final int  Value_Min = 10;
        public static final int  Value_Max = 9999;
    }

    //画面表示の向きのスタイル
    public static class OrientationStyle{
        public static final int  Auto = 0;         //自動回転
        public static final int  Vertical = 1;      //縦固定
        public static final int  Horizontal = 2; //横固定
        /**
         * Count is one more than the largest orientation code (0 to 2).
         */
        public static final int Count = 3;
    }
    //ヘルプの種類
    public static class HelpStyle{
        public static final int help_help = 0;
        public static final int help_review = 1;
        public static final int help_verinfo = 2;
        public static final int Count = 3;
    }

    // 　　   権限パーミッションチェック
    public static class PermissonCheckStyle{
        public static final int Style_Nothing = 0;                 //何もなし
        public static final int Style_menu_write_gallery = 1;      //menu_write_gallery
        public static final int Style_menu_share = 2;              //menu_share

    }
    //        　読み書きする情報の種類
    public static class Pg_RW_Style{
        /**
         * Each value is a distinct bit, so several can be combined with | and tested with &.
         * Example: Style_StdInfo | Style_NoticeInfo is 0x05, and 0x05 & Style_TimeInfo is 0.
         */
        public static final int Style_StdInfo = 0x01;          //StdInfo基本情報
        public static final int Style_TimeInfo = 0x02;         //時刻情報

        public static final int Style_NoticeInfo = 0x04;       //通知情報

        /**
         * 0x01 | 0x02 | 0x04 gives 0x07, which selects all three kinds of information.
         */
        public static final int Style_All = Style_StdInfo | Style_TimeInfo | Style_NoticeInfo;       //すべて
    }

    //通知内容　スタイル指定形態
    public static class NOTICE_CONTENTS_STYLE {
        public static final int style_count = 0;    //回数
        public static final int style_EachName = 1; //名前などの各
    }

    public static final String TimeStyleName = "TimeStyle";  //MinMaxのstylename

    public static final int NOTICE_START_END_DAY_AGO_MAX = 8;            //通知の開始・終了日の最大値

    //インタースティシャル用-----------------------------------------------------------------------------------------
    public static class InterstitialAd  {
        /**
         * PgCommonAd passes this to _setAdMaxValue when it configures a sub-screen interstitial.
         */
        public static final int iOpenCount = 1;     //表示回数
    };

    //広告情報-----------------------------------------------------------------------------------------
    public static class adInfo  {
        /**
         * This is the default for argAdInfo.iAdHiddenStyleNo, which is copied into the
         * video-reward settings.
         */
        public static final int hidden_style = 1;     //隠し広告スタイル
    };

    //ビデオリワード広告-----------------------------------------------------------------------------------------
    public static class videoreward  {
        /**
         * This is the default for argAdInfo.iVideorewardTimer_millisec: 1000 milliseconds, or one
         * second.
         */
        public static final int timer_millisec = 1000;     //ミリ秒
    };
}
