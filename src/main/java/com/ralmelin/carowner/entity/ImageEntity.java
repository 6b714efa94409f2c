/*
 * Holds one home banner entry: the image to show and the link it leads to, both read-only.
 */
package com.ralmelin.carowner.entity;

/**
 * 首页 banner
 */
public class ImageEntity {

    private String imgUrl;
    private String href;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHref() {
        return href;
    }
}
