/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves. Written from the
 * app's calls only. There is no vendor push service here, so no pushes arrive; the calls do their
 * local part: the alias the app binds is recorded in this app's private preferences, the outcome
 * of every alias call is reported to the app's JPushMessageReceiver subclasses through the
 * broadcast "cn.jpush.android.intent.RECEIVE_MESSAGE" (category = package name, as declared in the
 * manifest), and clearAllNotifications removes the notifications the app shows.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    static final String PREFS = "cn.jpush.android.standin";
    static final String KEY_ALIAS = "alias";

    /** Remembers the initialisation; nothing needs registering without the vendor service. */
    public static void init(Context context) {
        context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("initialised", true).apply();
    }

    /** Binds {@code alias} to this installation and reports the result to the app's receivers. */
    public static void setAlias(Context context, int sequence, String alias) {
        Context app = context.getApplicationContext();
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
        sendAliasResult(app, sequence, alias);
    }

    /** Removes the bound alias and reports the result to the app's receivers. */
    public static void deleteAlias(Context context, int sequence) {
        Context app = context.getApplicationContext();
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
        sendAliasResult(app, sequence, null);
    }

    /** Removes every notification this app has posted. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    // The extras are read back by cn.jpush.android.service.JPushMessageReceiver.
    private static void sendAliasResult(Context app, int sequence, String alias) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra("operation", "alias");
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", alias);
        intent.putExtra("errorCode", 0);
        app.sendBroadcast(intent);
    }
}
