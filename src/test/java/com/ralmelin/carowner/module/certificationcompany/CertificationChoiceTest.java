/*
 * Follows an uncertified owner from the home screen's status bar into AttestationActivity, checks
 * its next button is disabled before any choice, and that each choice followed by next starts its
 * own form.
 */
package com.ralmelin.carowner.module.certificationcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.AddCertifyInfoActivity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

public class CertificationChoiceTest extends AppTestCase {

    /** The home status bar of an uncertified owner opens the choice; company and personal open their forms. */
    @Test
    public void statusBarOpensChoiceOfPersonalOrCompany() {
        platform.registerOwner("13800000011", IMEI);
        logIn("13800000011");
        Activity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Waiting for click_attention makes sure the status reply has arrived, so the tap acts on
        // the uncertified state.
        waitFor(() -> app.getString(R.string.click_attention).equals(text(home, R.id.tv_status)));
        click(home, R.id.layout_status);
        Activity choice = start(nextStarted());
        assertEquals(AttestationActivity.class, choice.getClass());
        assertFalse(choice.findViewById(R.id.tv_next).isEnabled());

        click(choice, R.id.rl_company);
        click(choice, R.id.tv_next);
        assertEquals(CompanyNameActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(choice, R.id.rl_personal);
        click(choice, R.id.tv_next);
        assertEquals(AddCertifyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Going through the choice leaves first_attention saved as "0", while the re-certification
        // paths in CertificationStatusTest leave it "1".
        assertEquals("0", SPUtils.get(app, "first_attention", ""));
    }
}
