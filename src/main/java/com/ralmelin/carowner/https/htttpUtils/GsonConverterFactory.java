/*
 * Connects Gson to Retrofit. For each declared request or response type, it looks up the matching
 * Gson adapter and wraps it in a converter. Outgoing bodies become JSON through
 * GsonRequestBodyConverter, and incoming bodies go through GsonResponseBodyConverter, which parses
 * the code.
 */
package com.ralmelin.carowner.https.htttpUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

//自定义的Gson转换工厂, 响应交给 GsonResponseBodyConverter 解析 code
public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Uses a default Gson, so JSON keys match field names as written and transient fields are
     * skipped.
     */
    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once, here; the returned converter reuses it for every body it
        // handles.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same lookup for outgoing bodies, so request and response sides share one Gson
        // configuration.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
