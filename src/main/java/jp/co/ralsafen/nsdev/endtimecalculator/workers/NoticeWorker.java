/*
 * Runs as a background WorkManager job that reloads the app's shared preferences and, when notices
 * are enabled, rebuilds the pending notice. The job's tags tell which time style it was scheduled
 * for, and that index becomes the new notice id.
 */
package jp.co.ralsafen.nsdev.endtimecalculator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import jp.co.ralsafen.nsdev.endtimecalculator.PgCommon;
import jp.co.ralsafen.nsdev.endtimecalculator.PgCommonConstants;
import jp.co.ralsafen.nsdev.endtimecalculator.R;

public class NoticeWorker extends Worker {
    /**
     * Holds the job's tag set joined into one string by Set.toString, e.g. "[tagA, tagB]", so
     * doWork can search it with indexOf.
     */
    private String sTags = "";

    public NoticeWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        //TAGから識別情報を取得するための文字列。
        this.sTags = params.getTags().toString();
    }

    /**
     * 処理実行
     * @return 常に成功
     */
    @NonNull
    @Override
    public Result doWork() {
        //処理開始
        try {
            //Context
            Context context = getApplicationContext();

            //設定のロード
            PgCommon.prefShared = context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE);
            // Any exception from loading or rescheduling is caught below, and the job still
            // returns success, so WorkManager does not retry it.
            PgCommon.load_preferences();

            //通知する？
            if(PgCommon.PgInfo.bNotice){
                // Stays 0 when no style's tag is found among the tags.
                int iID = 0;
                for(int i = 0; i < PgCommonConstants.TimeStyle.Count; i++){
                    // indexOf tests substring containment, so the lowest index whose tag text
                    // appears anywhere in the joined string wins.
                    if(0 <= sTags.indexOf(PgCommon.getOneTimeWorkTag(context, i))){
                        iID = i;
                        break;
                    }
                }
                //Noticeの情報をクリア
                PgCommon.clearNotice(context);

                //通知情報を再設定
                PgCommon.NoticeInfo info = new PgCommon.NoticeInfo();
                // The id carries the time-style index found above.
                info.id = iID;
                PgCommon.setNotice(context, info);
            }
        }
        catch (Exception ex){
        }
        //処理終了
        return Result.success();
    }
}
