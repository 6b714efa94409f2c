/*
 * Holds an immutable request body for a cancellation: the order id, the reason text and an image
 * reference, all set once in the constructor.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 车主申请取消用车订单的请求参数
 */
public class CancelUseCarParams {

    private String id;
    private String cancelText;
    private String cancelImg;

    public CancelUseCarParams(String id, String cancelText, String cancelImg) {
        this.id = id;
        this.cancelText = cancelText;
        this.cancelImg = cancelImg;
    }
}
