/*
 * Stand-in for the JShare Android SDK (cn.jiguang.share.android), which no registry serves: the
 * outcome of JShareInterface.share, called on the main thread.
 */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
