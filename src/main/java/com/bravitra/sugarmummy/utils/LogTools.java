/*
 * Appends tagged debug messages to a text file in external storage, one file per day. Each call
 * writes on its own new thread so that the caller never waits on file I/O.
 */
package com.bravitra.sugarmummy.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 日志类
 */
public class LogTools {
    /**
     * 将日志信息写入sdcard文件
     */
    public static void dailyLog(final String tag, final String msg) {
        // Every call starts a separate thread, with no ordering between them, so two quick calls
        // may be written in either order.
        Thread thread = new Thread() {
            public void run() {
                FileWriter fw = null;
                try {
                    Date nowTime = new Date();
                    SimpleDateFormat allFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat dayFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                    // The file name carries the day in yyyyMMdd form, so each new day starts a new
                    // file inside the mylog folder.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "mylog" + File.separator + "debuglog["
                            + allFormat.format(nowTime) + "].txt";
                    File logFileFolder = new File(path);
                    // Missing parent folders are created before the file itself; if either step
                    // fails, the resulting IOException is caught below and only printed.
                    if (!logFileFolder.exists()) {
                        if (!logFileFolder.getParentFile().exists()) {//如果文件夹不存在，创建文件夹
                            logFileFolder.getParentFile().mkdirs();
                        }
                        logFileFolder.createNewFile();//创建文件
                    }
                    // Opening with append set to true keeps the earlier entries of the same day.
                    fw = new FileWriter(logFileFolder, true);
                    fw.flush();
                    // Each entry is a header with the day and the time to the millisecond, then
                    // "tag: msg", then a blank line.
                    fw.write("\n[" + allFormat.format(nowTime) + "--" + dayFormat.format(nowTime)
                            + "]\n");
                    fw.write(tag + ": " + msg);
                    fw.write("\n\n");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing happens in finally so that the writer is released even when a write
                    // fails.
                    if (fw != null) {
                        try {
                            fw.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        thread.start();
    }
}
