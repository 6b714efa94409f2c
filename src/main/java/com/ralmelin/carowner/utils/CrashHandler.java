/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it builds one
 * report with the time, version name, device model and SDK, thread name and stack trace. It logs
 * the report, writes it to a new file under files/crash and then passes the exception to the
 * handler that was installed before it. getInstance needs a Context, and init must then run once
 * for any of this to take effect.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入日志和 crash 目录下的文件，然后交给系统默认的处理器（进程照常结束）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    public void init() {
        // The previous handler is captured before replacing it, so it can still be delegated to
        // after the report is saved.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printWriter.println("version: " + CommonUtils.getVersionName(context));
        printWriter.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT);
        printWriter.println("thread: " + thread.getName());
        ex.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before toString reads it.
        printWriter.close();
        String log = writer.toString();
        Log.e(TAG, log);
        // The report is saved before delegating, because the delegated handler may end the
        // process.
        saveLog(log);
        if (defaultHandler != null) {
            // With no earlier handler, nothing is delegated and the method simply returns.
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveLog(String log) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp in the file name gives each crash its own file.
            File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(log);
            fileWriter.close();
        } catch (Exception e) {
            Log.e(TAG, "save crash log failed", e);
        }
    }
}
