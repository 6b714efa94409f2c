package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;

import org.robolectric.shadows.ShadowDialog;

/** Steps of a user going through the app's screens, shared by the session, password and phone tests. */
public abstract class UserSteps extends AppTestCase {

    /** The next screen the app opened, checked to be type. */
    protected Intent expect(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertEquals(intent.toString(), type.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to open its next screen (after a reply), checked to be type. */
    protected Intent awaitStarted(Class<? extends Activity> type) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return expect(type);
    }

    /** Starts the screen the app just opened, checked to be type. */
    protected <T extends Activity> T follow(Class<T> type) {
        return type.cast(start(expect(type)));
    }

    /** Taps view id as a user can: it must be on screen and enabled. */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps view id on the dialog on top. */
    protected static void tapDialog(int id) {
        tap(dialog().findViewById(id));
    }

    /** The text of view id on the dialog on top. */
    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Waits for a dialog saying content (in its content view) to be showing. */
    protected static void awaitDialog(String content) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.content);
            return text != null && dialog.isShowing() && content.contentEquals(text.getText());
        });
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    private static void tap(View view) {
        assertNotNull("no such view", view);
        assertTrue("not on screen", view.isShown());
        assertTrue("disabled", view.isEnabled());
        view.performClick();
        idle();
    }
}
