package com.ralmelin.carowner.https.htttpUtils;

/**
 * 服务器返回的错误(code 不是 0000 或 data 为空), getMessage() 为服务器的 msg
 */
public class ApiException extends RuntimeException {

    private String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
