/*
 * Stand-in for the JShare Android SDK (cn.jiguang.share.android), which no registry serves: the
 * platform a share went to, as passed back to PlatformActionListener.
 */
package cn.jiguang.share.android.api;

public class Platform {

    /** The action reported to PlatformActionListener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
