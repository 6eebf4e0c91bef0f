/*
 * Once init is called, replaces the default uncaught-exception handler; on any uncaught exception
 * it logs the thread and message, turns the stack trace into a string, calls CommonAction's
 * OutSign, starts MyCrashService with the trace as the "stackTraceInfo" extra and then kills the
 * process. getMessage is a separate static helper.
 */
package com.bravitra.sugarmummy.crash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bravitra.sugarmummy.base.CommonAction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;

    String filename;
    public void init(Context context) {
        // The context is kept for the handler's lifetime and used to start the service when a
        // crash occurs.
        this.context = context;
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("程序出现异常了", "Thread = " + thread.getName() + "\nThrowable = " + throwable.getMessage());
        String stackTraceInfo = getStackTraceInfo(throwable);
        Log.e("stackTraceInfo",stackTraceInfo);
        CommonAction.getInstance().OutSign();

        Intent intent=new Intent(context,MyCrashService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("stackTraceInfo",stackTraceInfo);
        // The trace travels to the service inside the intent, since the process is killed on the
        // next line and nothing held here survives it.
        context.startService(intent);
        android.os.Process.killProcess(android.os.Process.myPid());//结束应用
    }


    /**
     * 获取异常的堆栈信息
     */
    private String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        StringWriter writer = new StringWriter();
        try {
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
        } catch (Exception e) {
            // If printing the trace fails the caller gets an empty string rather than an
            // exception.
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return writer.toString();
    }


    public static String getMessage(final Throwable throwable) {
        String msg;
        // Wrapped exceptions report the undeclared cause's message, or null without one; a null
        // throwable reaches the else branch and throws NullPointerException.
        if (throwable instanceof UndeclaredThrowableException) {
            Throwable undeclaredThrowable = ((UndeclaredThrowableException) throwable)
                    .getUndeclaredThrowable();
            msg = undeclaredThrowable != null ? undeclaredThrowable.getMessage()
                    : null;
        } else {
            msg = throwable.getMessage();
        }
        return msg;
    }
}
