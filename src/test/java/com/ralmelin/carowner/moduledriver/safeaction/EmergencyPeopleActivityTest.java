/*
 * Drives the driver's emergency-contact screens against the in-test platform and checks both what
 * the screens show and what the platform recorded. Before each test, the setup grants the contacts
 * permission, registers a driver, marks him certified and named, and logs him in. The first test
 * walks from home through settings to the contact list, then adds a contact, sends it the alert
 * SMS and deletes it. The other two cover refusing the driver's own number and a contact pick that
 * comes back cancelled.
 */
package com.ralmelin.carowner.moduledriver.safeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.User;

public class EmergencyPeopleActivityTest extends AppTestCase {
    /**
     * The logged-in driver's number, which ownNumberIsRefused also types as the contact, so both
     * must stay the same value.
     */
    static final String PHONE = "13900000019";

    @Before
    public void certifiedDriverAllowsContacts() {
        // Granted before every test, so the contacts button in aPickWithoutAContactLeavesTheForm
        // runs with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        platform.registerDriver(PHONE, IMEI);
        // The user record is edited while holding platform.lock(), so these two field writes are
        // not interleaved with other code that takes the same lock.
        synchronized (platform.lock()) {
            User u = platform.user(PHONE);
            u.authenticationStatus = "2";
            u.userName = "赵师傅";
        }
        // Logging in comes after the record already carries status "2" and the name.
        logIn(PHONE);
    }

    /** From settings the driver adds an emergency contact, sends it the alert SMS, then deletes it. */
    @Test
    public void addsContactSendsAlertAndDeletesIt() {
        MainActivity home = start(MainActivity.class, null);
        click(home, R.id.slidingmenu_myset_rl);
        SettingActivity settings = (SettingActivity) start(nextStarted());
        click(settings, R.id.safe_action);
        // The list screen is built through a controller rather than start(), so the test can pause
        // and resume it later to make it show changes.
        ActivityController<EmergencyPeopleActivity> screen = Robolectric.buildActivity(EmergencyPeopleActivity.class, nextStarted()).setup();
        EmergencyPeopleActivity people = screen.get();
        // With no contact stored yet, the subtitle shows the no_emergency_people text.
        waitFor(() -> people.getString(R.string.no_emergency_people).equals(text(people, R.id.second_title)));

        click(people, R.id.next);
        AddEmergencyPeopleActivity add = (AddEmergencyPeopleActivity) start(nextStarted());
        type(add, R.id.contact_name, "李娟");
        type(add, R.id.contact_phone, "13900000002");
        click(add, R.id.save);
        // The form finishes only after saving, and the stored contact is then read back from the
        // platform.
        waitFor(add::isFinishing);
        JsonObject contact = platform.emergencyContact(PHONE);
        assertEquals("李娟", contact.get("name").getAsString());
        assertEquals("13900000002", contact.get("mobile").getAsString());

        // Pausing and resuming the list makes it show the new number, and the Next button turns
        // into "send SMS".
        screen.pause().resume();
        waitFor(() -> "13900000002".equals(text(people, R.id.phone_no)));
        assertEquals(people.getString(R.string.send_sms), text(people, R.id.next));
        click(people, R.id.next);
        waitFor(() -> "短信已发送".equals(lastToast()));
        List<JsonObject> sms = platform.emergencySms(PHONE);
        assertEquals(1, sms.size());
        assertEquals("13900000002", sms.get(0).get("mobile").getAsString());

        // bt_track reopens the add form in edit mode, filled with the contact and with the delete
        // button visible.
        click(people, R.id.bt_track);
        AddEmergencyPeopleActivity edit = (AddEmergencyPeopleActivity) start(nextStarted());
        assertEquals("李娟", text(edit, R.id.contact_name));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.delete).getVisibility());
        click(edit, R.id.delete);
        // Deleting asks for confirmation first, so the dialog's confirm button must be tapped
        // before the form can finish.
        DeviceSide.dialog().findViewById(R.id.button_confirm).performClick();
        waitFor(edit::isFinishing);
        assertNull(platform.emergencyContact(PHONE));
        screen.pause().resume();
        waitFor(() -> people.getString(R.string.no_emergency_people).equals(text(people, R.id.second_title)));
    }

    /** The driver's own number is refused; the form stays open. */
    @Test
    public void ownNumberIsRefused() {
        AddEmergencyPeopleActivity add = start(AddEmergencyPeopleActivity.class, new Intent(app, AddEmergencyPeopleActivity.class));
        // A fresh form, which has no contact to edit, keeps delete hidden.
        assertEquals(View.GONE, add.findViewById(R.id.delete).getVisibility());
        type(add, R.id.contact_name, "本人");
        type(add, R.id.contact_phone, PHONE);
        click(add, R.id.save);
        waitFor(() -> "紧急联系人不能是本人手机号".equals(lastToast()));
        // The refusal leaves the form open and stores nothing on the platform.
        assertFalse(add.isFinishing());
        assertNull(platform.emergencyContact(PHONE));
    }

    /** The contact picker coming back without a contact leaves the form empty and open. */
    @Test
    public void aPickWithoutAContactLeavesTheForm() {
        AddEmergencyPeopleActivity add = start(AddEmergencyPeopleActivity.class, new Intent(app, AddEmergencyPeopleActivity.class));
        click(add, R.id.contacts);
        // The picker started by the contacts button is answered with RESULT_CANCELED and an empty
        // intent.
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        // idle() lets the activity handle the result before the name field is checked.
        idle();
        assertEquals("", text(add, R.id.contact_name));
        assertFalse(add.isFinishing());
    }
}
