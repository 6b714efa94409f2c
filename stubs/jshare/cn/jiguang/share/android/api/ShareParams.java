/*
 * Stand-in for the JShare Android SDK (cn.jiguang.share.android), which no registry serves: the
 * content of one share request (type 3 = web page: title, text, link and a thumbnail image).
 */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {

    private int shareType;
    private String title;
    private String text;
    private String url;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    int getShareType() {
        return shareType;
    }

    String getTitle() {
        return title;
    }

    String getText() {
        return text;
    }

    String getUrl() {
        return url;
    }

    Bitmap getImageData() {
        return imageData;
    }
}
