/*
 * Uploads a local file to OSS object storage with temporary STS credentials and returns its public
 * URL, or null when a step fails. getAliOssInfo first sends a POST to a URL to fetch a JSON
 * credential bundle and parses it into ImageResult. It then runs the same upload steps that
 * getAliOssInfo2 runs on a bundle the caller already has. Both build an STS credential provider
 * and a new OSSClient on each call and upload synchronously. Both build the result from
 * AppConfig.imageUrl followed by the object key.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.https.model.response.ImageResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AliOssUtil {
    public String getAliOssInfo(Context context, String urlpath, String mFilePath) {
        try {
            URL url = new URL(urlpath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // The response body is read as UTF-8 text and must be JSON that matches ImageResult.
            // Only the checked exceptions listed below are caught, so a Gson parse error
            // propagates to the caller.
            InputStream inputStream = connection.getInputStream();
            String result = IOUtils.readStreamAsString(inputStream, "utf-8");
            Gson gson = new Gson();
            ImageResult tokenBean = gson.fromJson(result, ImageResult.class);
            String accessKeyId = tokenBean.getAccessKeyId();
            String accessKeySecret = tokenBean.getAccessKeySecret();
            String securityToken = tokenBean.getSecurityToken();
            String endpoint = tokenBean.getEndpoint();
            String bucket = tokenBean.getBucket();
            String dir = tokenBean.getDir();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    accessKeyId, accessKeySecret, securityToken);
            // The client signs its requests with the three STS values, and endpoint picks the
            // storage region the request goes to.
            OSS oss = new OSSClient(context, endpoint, credentialProvider);
            PutObjectRequest request = null;
            try {
                if (!TextUtils.isEmpty(mFilePath)) {
                    // Despite its name, this holds only the extension with its dot: for
                    // /sdcard/DCIM/car.jpg it is .jpg. With dir uploads/car, the object key
                    // becomes uploads/car.jpg.
                    String fileName = mFilePath
                            .substring(mFilePath.lastIndexOf("."));
                     request = new PutObjectRequest(
                            bucket, dir+fileName, mFilePath);
                    PutObjectResult result1 = null;
                    // putObject blocks until the upload ends. It throws ClientException for local
                    // or network errors and ServiceException for errors returned by the server.
                    result1 = oss.putObject(request);
                    // Only HTTP status 200 counts as success. The URL is AppConfig.imageUrl joined
                    // directly to the key, with no separator added.
                    if (result1 != null && result1.getStatusCode() == 200) {
                        return AppConfig.imageUrl+dir+fileName;
                    } else return null;
                }else {
                    return null;
                }
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                // Server errors are logged field by field under separate tags, and control then
                // falls through to the final return null.
                Log.e("RequestId", e.getRequestId());
                Log.e("ErrorCode", e.getErrorCode());
                Log.e("HostId", e.getHostId());
                Log.e("RawMessage", e.getRawMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The caller supplies the credential bundle, so no network request comes before the upload,
     * and tokenBean must not be null.
     */
    public String getAliOssInfo2(Context context, ImageResult tokenBean,String mFilePath) {
        String accessKeyId = tokenBean.getAccessKeyId();
        String accessKeySecret = tokenBean.getAccessKeySecret();
        String securityToken = tokenBean.getSecurityToken();
        String endpoint = tokenBean.getEndpoint();
        String bucket = tokenBean.getBucket();
        String dir = tokenBean.getDir();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(context, endpoint, credentialProvider);
        PutObjectRequest request = null;
        try {
        // Uses the same key rule as getAliOssInfo: dir plus the file's extension. An empty or null
        // path skips the upload and reaches the final return null.
        if (!TextUtils.isEmpty(mFilePath)) {
            String fileName = mFilePath
                    .substring(mFilePath.lastIndexOf("."));
            request = new PutObjectRequest(
                    bucket, dir+fileName, mFilePath);
                PutObjectResult result1 = null;
                result1 = oss.putObject(request);
                if (result1 != null && result1.getStatusCode() == 200) {
                    return AppConfig.imageUrl+dir+fileName;
                } else return null;
        }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
            return null;
    }
}
