/*
 * Logger for OkHttp's logging interceptor that writes each line to Logcat under the tag ralmelin,
 * dropping null lines and header lines starting with X-, Access- or token:.
 */
package com.ralmelin.carowner.https.htttpUtils;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if(message == null){
            return;
        }
        // 不输出token请求头
        if(!message.startsWith("X-") && !message.startsWith("Access-") && !message.startsWith("token:")){
            Log.i("ralmelin",message);
        }
    }
}
