/*
 * Upload credentials parsed straight from the response: a key id, key secret and session token,
 * plus the endpoint, bucket and directory that say where a file goes. Getters only, so nothing
 * here changes them after parsing.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * OSS 上传凭证 (getPolicy 直接返回, 不包 BaseResult)
 */
public class ImageResult {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucket;
    private String dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }
}
