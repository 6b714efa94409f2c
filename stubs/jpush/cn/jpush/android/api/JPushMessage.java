/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: the result of
 * an alias or tag operation, as handed to JPushMessageReceiver.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final String alias;
    private final int errorCode;

    public JPushMessage(String alias, int errorCode) {
        this.alias = alias;
        this.errorCode = errorCode;
    }

    /** 0 when the operation succeeded. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
