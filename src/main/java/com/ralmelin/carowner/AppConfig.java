/*
 * Reads the "appConfig" asset as a Java properties file and publishes the service and image base
 * URLs in public static fields. Those fields hold null until loadConfig has run. The "debug"
 * property picks which keys fill baseUrl and ossImageUrl, and spaces are removed from every value
 * read.
 */
package com.ralmelin.carowner;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    public static String baseUrl;
    public static String ossImageUrl;
    public static String imageUrl;
    private static String debugMode;

    public static void loadConfig(Context context) {
        Properties properties = new Properties();
        // A failed open or parse is only printed, and properties stays empty for the lookups
        // below.
        try (InputStream configIs = context.getAssets().open("appConfig")) {
            properties.load(configIs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        debugMode = properties.getProperty("debug");
        // dev, test and stage each read their own base URL key but share the dev OSS image key.
        // Any other value, including a missing "debug" key, falls through to the unsuffixed keys.
        if ("dev".equals(debugMode)) {
            baseUrl = properties.getProperty("baseUrldev").replace(" ", "");
            ossImageUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else if ("test".equals(debugMode)) {
            baseUrl = properties.getProperty("baseUrltest").replace(" ", "");
            ossImageUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else if ("stage".equals(debugMode)) {
            baseUrl = properties.getProperty("baseUrlstage").replace(" ", "");
            ossImageUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else {
            baseUrl = properties.getProperty("baseUrl").replace(" ", "");
            ossImageUrl = properties.getProperty("aliOssImgUrl").replace(" ", "");
        }
        // imageUrl comes from the same key in every mode.
        imageUrl = properties.getProperty("imageUrl").replace(" ", "");
    }
}
