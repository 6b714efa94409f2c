/*
 * Retrofit response converter that reads the body as text, checks its top-level code and acts on
 * two codes, then parses the text with the Gson TypeAdapter for the target type. On 9999 it opens
 * UpdateActivity with data as a string. On 0004 it clears push notifications, the push alias,
 * stored preferences and the token header, then opens UpdateActivity with an empty string. In both
 * cases it still returns the parsed object.
 */
package com.ralmelin.carowner.https.htttpUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.module.update.UpdateActivity;
import com.ralmelin.carowner.utils.SPUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

//自定义的转化器，解析请求码code
class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept here and used for both the code check
        // and the parse.
        String json = value.string();

        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        JsonPrimitive status = jsonObject.getAsJsonPrimitive("code");
        String code = null;

        if (status != null) {
            code = status.getAsString();
        }

        if ("9999".equals(code)) {
            JsonElement data = jsonObject.get("data");
            if (data != null) {
                UpdateActivity.start(BaseApplication.getInstance(), data.getAsString());
            }
        } else if ("0004".equals(code)) {
            // replace changes every occurrence of msg in the text, in keys and values alike.
            json = json.replace("msg", "message"); //把msg字段修改为message
            //清除各种缓存信息
            JPushInterface.clearAllNotifications(BaseApplication.getInstance().getApplicationContext());
            JPushInterface.deleteAlias(BaseApplication.getInstance().getApplicationContext(), 1);
            SPUtils.clear(BaseApplication.getInstance());
            // An empty token is refilled from stored preferences by RxService.checkHeader on the
            // next createApi.
            RxService.addHeader("token", "");
            UpdateActivity.start(BaseApplication.getInstance(), "");
        }
        try {
            return adapter.fromJson(json);
        } finally {
            value.close();
        }
    }
}
