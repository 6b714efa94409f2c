/*
 * Login payload with getters only. token and userId identify the session. The password and
 * authentication status fields are Strings that must be compared as text, and they read null when
 * omitted.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 登录返回的数据
 */
public class LoginEntity {

    private String token;
    private String userId;
    private String passwordStatus;
    private String authenticationType;
    private String authenticationStatus;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }
}
