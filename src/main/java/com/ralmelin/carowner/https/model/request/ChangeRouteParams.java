/*
 * Holds an immutable id and status pair for stopping or resuming order taking.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 停止/恢复接单的请求参数
 */
public class ChangeRouteParams {

    private String id;
    private int status;

    public ChangeRouteParams(String id, int status) {
        this.id = id;
        this.status = status;
    }
}
