/*
 * Saves and uploads a crash trace after the app has died: onCreate picks a timestamped file name
 * and registers a callback with CrashBaoxun, and onStartCommand passes the trace from the intent
 * to saveThrowableMessage under that name. When the callback's faild method runs, upcrash fetches
 * an upload token and update sends the file; every success or failure path in those two methods
 * ends in stopSelf. If MyApplication.isshowCrash is set, the callback also opens MyCrashActivity
 * on the same file.
 */
package com.bravitra.sugarmummy.crash;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.activity.start.CrashBaoxun;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.TimeUtil;

import java.io.File;

public class MyCrashService extends Service {
     String Tag="MyCrashService";
     String filename;

    CrashBaoxun crashBaoxun;


    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data"
            + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog";


    @Override
    public void onCreate() {
        super.onCreate();
        // Chosen once per service instance, so every trace saved before the service stops uses
        // this name, and the activity and the upload later find the file by it.
        filename="bug"+TimeUtil.NowString()+".txt";
        Log.e(Tag,"stackTraceInfo--onCreate");
        crashBaoxun=new CrashBaoxun();
        crashBaoxun.setCrashInter(new CrashBaoxun.CrashInter() {
            @Override
            public void faild() {
                Log.e(Tag,"stackTraceInfo--onCreate");
                //顺序 先上传bug
                upcrash();
                // The crash screen opens only when the application-wide isshowCrash flag is set,
                // and it receives the same filename so it reads the file saved under that name.
                if(MyApplication.isshowCrash){
                    Intent intent=new Intent(getBaseContext(), MyCrashActivity.class);
                    // A new task is required because the activity is started from a service rather
                    // than from another activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("filename",filename);
                    startActivity(intent);
                }
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // a sticky restart after the process was killed brings no trace to save
            stopSelf();
            return START_NOT_STICKY;
        }
        String stackTraceInfo = intent.getStringExtra("stackTraceInfo");
        Log.e(Tag,"stackTraceInfo--flags"+filename);
        crashBaoxun.saveThrowableMessage(stackTraceInfo,filename);
        return super.onStartCommand(intent, flags, startId);
    }


    public void upcrash(){
        Log.e(Tag,"getToken--------");
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Only code 0 counts as success, and data is then expected to be the upload token
                // string; any other code stops the service without uploading.
                if(baseJson.getCode()==0){
                    String s= (String) baseJson.getData();
                    Log.e(Tag,"token--------");
                    update(s);
                }else{
                    stopSelf();

                }
            }

            @Override
            public void error(String s) {
                stopSelf();

            }
        });
    }
    private void update(final String token) {
        // Must match the directory and name MyCrashActivity reads, since both build the same
        // crashLog path.
        String path=logFilePath+File.separator+filename;
        Log.e(Tag,"path--------"+path);
        QnUploadHelper.uploadPic(path,filename, token, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.e(Tag,url);
                stopSelf();
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                stopSelf();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(Tag,"onDestroy");
    }
}
