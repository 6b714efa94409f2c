/*
 * Gates user actions on values stored through SPUtils: login state, verification status, whether a
 * password is set, and driver role. Each check returns at once, and when the action is not allowed
 * it shows a dialog whose confirm button later leads to the matching screen. checkAttention and
 * checkPwd pass their choice to clickType through the static clickLoginType, so clickType acts on
 * whatever the most recent check stored. Before each navigation, clickType saves returnType under
 * return_type.
 */
package com.ralmelin.carowner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;

public class CheckUtil {
    /**
     * Starts at -1, which clickType ignores. checkAttention sets it to the blocked status number
     * and checkPwd sets it to 7. Being static, it is shared by every caller and activity.
     */
    private static int clickLoginType = -1;
    /**
     * dialogContent and confirmText hold the dialog text chosen in checkAttention's switch.
     */
    private static String dialogContent;
    private static String confirmText;
    private static String attentionStatus;

    /**
     * 校验是否登录
     */
    public static boolean checkLogin(final Activity context) {
        boolean isLogin = (boolean) SPUtils.get(context, "is_login", false);
        // The dialog does not block: false is returned right away, and LoginActivity opens only if
        // the user confirms later.
        if (!isLogin) {
            ConfirmDialog confirmDialog = new ConfirmDialog(null, context.getString(R.string.havent_login), context, context.getString(R.string.go_login), null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {

                    LoginActivity.start(context, null);
                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
        }
        return isLogin;
    }

    /**
     * 校验认证状态
     */

    public static boolean checkAttention(Activity context, int returnType) {
        // The status is read as a string and defaults to 0 when unset. Statuses 2 and 4 allow the
        // action with no dialog. Statuses 1 and 5 lead to the status screen with argument 3,
        // statuses 3 and 6 to it with argument 2, and status 0 to the verification form.
        String atteatationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        switch (atteatationStatus) {
            case "0":
                dialogContent = context.getString(R.string.cant_do_this_before_verify);
                confirmText = context.getString(R.string.go_attention);
                // Each blocked status stores its own number so that clickType can pick the
                // destination when the user confirms.
                clickLoginType = 0;
                break;
            case "1":
                dialogContent = context.getString(R.string.after_verify_can_do);
                confirmText = context.getString(R.string.look_attention);
                clickLoginType = 1;
                break;
            case "2":
                return true;
            case "3":
                dialogContent = context.getString(R.string.error_verify_cant_do);
                confirmText = context.getString(R.string.look_attention);
                clickLoginType = 3;
                break;
            case "4":
                return true;
            case "5":
                dialogContent = context.getString(R.string.after_verify_can_do);
                confirmText = context.getString(R.string.look_attention);
                clickLoginType = 5;
                break;
            case "6":
                dialogContent = context.getString(R.string.error_verify_cant_do);
                confirmText = context.getString(R.string.look_attention);
                clickLoginType = 6;
                break;
        }
        // Every blocked status ends here: the dialog is shown and false is returned without
        // waiting for the user.
        ConfirmDialog confirmDialog = new ConfirmDialog(null, dialogContent, context, confirmText, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                clickType(context,returnType);
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
        return false;
    }

    /**
     * 校验是否设置密码
     */

    public static boolean checkPwd(Context context, String hint, int returnType) {
        boolean havePwd = (boolean) SPUtils.get(context, "have_pwd", false);
        if (!havePwd) {
            ConfirmDialog confirmDialog = new ConfirmDialog(null, hint, context, context.getString(R.string.go_setting), null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    clickType(context,returnType);
                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
            // Set after show() but before any tap can be handled, so the value is 7 by the time
            // confirm calls clickType. It overwrites any value left by checkAttention.
            clickLoginType = 7;
        }
        return havePwd;
    }

    public static void clickType(Context context,int returnType) {
        switch (clickLoginType) {
            case 0:
                SPUtils.put(context, "return_type", returnType);
                // user_type 1 goes to AttestationActivity. Any other value, including an unset
                // one, resets first_attention to 0 and goes to CertifyDriverActivity.
                if ("1".equals(SPUtils.get(context, "user_type", ""))) {
                    context.startActivity(new Intent(context, AttestationActivity.class));
                } else {
                    SPUtils.put(context, "first_attention", "0");
                    context.startActivity(new Intent(context, CertifyDriverActivity.class));
                }
                break;
            case 1:
                SPUtils.put(context, "return_type", returnType);
                AttentionStatusActivity.start(context, 3);
                break;
            // No check in this class stores 2 or 4, because those statuses return true without a
            // dialog.
            case 2:
                break;
            case 3:
                SPUtils.put(context, "return_type", returnType);
                AttentionStatusActivity.start(context, 2);
                break;
            case 4:
                break;
            case 5:
                SPUtils.put(context, "return_type", returnType);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:
                SPUtils.put(context, "return_type", returnType);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", returnType);
                // Opens the password screen with the stored phone number, or an empty string if
                // unset, and the argument 2.
                SetPwdActivity.startWithPhone(context, (String) SPUtils.get(context, "key_phone", ""), "2");
            default:
                break;
        }
    }

    /**
     * 是否是驾驶员
     */
    public static boolean isRouteDriver(Context context, boolean isDriver) {
        // The flag is returned unchanged. When it is false, a CancelDialog with the sorry title
        // and the only_driver_can_do message is shown.
        if (!isDriver) {
            CancelDialog dialog = new CancelDialog(context, context.getString(R.string.sorry), context.getString(R.string.only_driver_can_do));
            dialog.show();
        }
        return isDriver;
    }

    /**
     * 是否是驾驶员
     */
    public static boolean isDriver(Context context, boolean isDriver) {
        // Behaves like isRouteDriver except for the message resource, only_driver_can_do_order.
        if (!isDriver) {
            CancelDialog dialog = new CancelDialog(context, context.getString(R.string.sorry), context.getString(R.string.only_driver_can_do_order));
            dialog.show();
        }
        return isDriver;
    }
}
