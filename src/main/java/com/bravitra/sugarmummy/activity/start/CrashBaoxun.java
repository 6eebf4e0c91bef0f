/*
 * Writes a crash stack trace as UTF-8 text into a crashLog folder under the app's directory in
 * external storage, then tells the registered CrashInter. setCrashInter must be called before
 * saveThrowableMessage.
 */
package com.bravitra.sugarmummy.activity.start;

import android.os.Environment;
import android.util.Log;

import com.bravitra.sugarmummy.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a crash stack trace into the crashLog folder that MyCrashService uploads from and
 * MyCrashActivity reads, then tells the listener.
 */
public class CrashBaoxun {

    private CrashInter crashInter;

    public void setCrashInter(CrashInter crashInter) {
        this.crashInter = crashInter;
    }

    public void saveThrowableMessage(String stackTrace, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data"
                + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog");
        // The result of mkdirs is ignored; if the folder is missing, opening the file throws and
        // the catch below only logs it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // String.valueOf turns a null trace into the text "null" instead of throwing.
            out.write(String.valueOf(stackTrace).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("CrashBaoxun", "save failed: " + e.getMessage());
        }
        // The listener is told whether or not the write succeeded.
        crashInter.faild();
    }

    public interface CrashInter {
        void faild();
    }
}
