/*
 * Checks the certification status page reached from the profile's certification row for persons,
 * companies and drivers: masked names, in-review and refused layouts, the reviewer's reason, and
 * where re-certifying leads. State is set on the platform by register, submit and review calls,
 * and the page is reopened or pull-refreshed to see a review's outcome. statusPage keeps one
 * profile per test and reuses it on later visits.
 */
package com.ralmelin.carowner.module.certificationperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationcompany.CertifingActivity;
import com.ralmelin.carowner.module.certificationcompany.CertifyStatusActivity;
import com.ralmelin.carowner.module.certificationcompany.EnterCompanyInfoActivity;
import com.ralmelin.carowner.module.setting.PersonInfoActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import backend.Json;

public class CertificationStatusTest extends CertifyTestCase {
    static final String PHONE = "13800000051";
    static final String COMPANY = "宁波顺达运输有限公司";

    /**
     * Set by the first statusPage call; later calls reuse it without logging in again, so the
     * phone passed then is ignored and one test uses one phone.
     */
    private Activity profile;

    /** Taps the certification row of the profile (logging phone in and opening the profile the first time); returns the status page. */
    private Activity statusPage(String phone) {
        if (profile == null) {
            logIn(phone);
            profile = start(PersonInfoActivity.class, new Intent(app, PersonInfoActivity.class));
            waitFor(() -> !text(profile, R.id.tv_verify_status).isEmpty());
        }
        click(profile, R.id.rl_verify);
        return start(nextStarted());
    }

    /**
     * Only View.VISIBLE counts; INVISIBLE and GONE are both not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * autoRefresh runs the same refresh a user's pull would, so the open page asks again after a
     * review has changed the platform's state.
     */
    private static void pullToRefresh(Activity status) {
        ((SmartRefreshLayout) status.findViewById(R.id.layout_refresh)).autoRefresh();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A verified person's status page, re-certification through the trade password, the form and a new card. */
    @Test
    public void verifiedPersonRecertifies() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyPerson(PHONE, "王芳", "440305199211207898");
        // The trade password is set on the platform user directly, under its lock and hashed as
        // the app hashes it, so the password screen accepts 246810.
        synchronized (platform.lock()) {
            platform.user(PHONE).tradePassword = MD5Utils.MD5("246810", "2");
        }
        Activity status = statusPage(PHONE);
        // A two-character person's name keeps only its last character: 王芳 shows as *芳.
        waitFor(() -> "*芳".equals(text(status, R.id.tv_name)) && shown(status, R.id.tv_next));
        assertEquals(app.getString(R.string.person), text(status, R.id.tv_role));
        click(status, R.id.tv_next);
        enterPassword(start(nextStarted()), "246810");

        Activity form = start(awaitStarted());
        // The form comes filled from the existing certification with the ID number locked; waiting
        // for next to be enabled covers the reply arriving after the start.
        waitFor(() -> "440305199211207898".equals(text(form, R.id.et_idcard)) && form.findViewById(R.id.tv_next).isEnabled());
        assertEquals("王芳", text(form, R.id.et_name));
        assertFalse(form.findViewById(R.id.et_idcard).isEnabled());
        click(form, R.id.tv_next);
        Activity card = start(awaitStarted());
        type(card, R.id.et_bank_card, "6228481234567890");
        type(card, R.id.et_people, "王芳");
        click(card, R.id.tv_next);
        start(awaitStarted());
        assertEquals("6228481234567890", Json.str(platform.certification(PHONE), "bankCardNo"));
        assertEquals("1", Json.str(platform.certification(PHONE), "identificationMarkings"));
        assertEquals("4", platform.user(PHONE).authenticationStatus);
    }

    /** A company certification in review, then refused by the reviewer: the reason, and certifying again from the choice. */
    @Test
    public void companyReviewMovesToRefused() {
        platform.registerOwner(PHONE, IMEI);
        platform.submitCompany(PHONE, COMPANY, "91330201MA2AB1234C");
        Activity status = statusPage(PHONE);
        waitFor(() -> shown(status, R.id.layout_certifing));
        // A ten-character company name keeps its first four and last two characters with four
        // stars between: 宁波顺达运输有限公司 becomes 宁波顺达****公司.
        assertEquals("宁波顺达****公司", text(status, R.id.tv_name));

        // The review changes only the platform; the open page shows it after pullToRefresh, the
        // failure layout replacing the in-review one.
        platform.review(PHONE, false, "营业执照照片不清晰");
        pullToRefresh(status);
        waitFor(() -> shown(status, R.id.layout_certify_failure));
        assertEquals("营业执照照片不清晰", text(status, R.id.deny_reason));
        assertFalse(shown(status, R.id.layout_certifing));
        click(status, R.id.tv_next);
        assertEquals(AttestationActivity.class.getName(), started(nextStarted()));
    }

    /** A company name of four characters (the shortest the form takes) is masked too, not shown whole. */
    @Test
    public void shortCompanyNameIsMasked() {
        platform.registerOwner(PHONE, IMEI);
        platform.submitCompany(PHONE, "顺达物流", "91330201MA2AB1234C");
        Activity status = statusPage(PHONE);
        waitFor(() -> shown(status, R.id.layout_certifing));
        // Four characters keep only the first, followed by the same four stars, so 顺达物流 becomes
        // 顺****.
        assertEquals("顺****", text(status, R.id.tv_name));
    }

    /** A verified company sends a re-certification; in review it shows its own page, refused it shows the reason and leads back to the form. */
    @Test
    public void companyRecertificationInReviewThenRefused() {
        // An approved company re-certifies through its details form, where the credit code arrives
        // prefilled, and its images screen; the new certification's id is kept to match the status
        // page's link later.
        platform.registerOwner(PHONE, IMEI);
        platform.submitCompany(PHONE, COMPANY, "91330201MA2AB1234C");
        platform.review(PHONE, true, null);
        Activity status = statusPage(PHONE);
        waitFor(() -> shown(status, R.id.tv_next));
        click(status, R.id.tv_next);
        Activity info = start(nextStarted());
        waitFor(() -> "91330201MA2AB1234C".equals(text(info, R.id.company_no)));
        type(info, R.id.company_phone, "057487651234");
        type(info, R.id.company_address, "宁波市鄞州区天童南路588号");
        type(info, R.id.bank_name, "宁波银行鄞州支行");
        type(info, R.id.bank_no, "51010122000123456");
        click(info, R.id.bt_next);
        Activity images = start(nextStarted());
        // No image is uploaded here, yet next becomes enabled once the page has loaded.
        waitFor(() -> images.findViewById(R.id.tv_next).isEnabled());
        click(images, R.id.tv_next);
        start(awaitStarted());
        String recertification = Json.str(platform.certification(PHONE), "id");
        assertEquals("宁波市鄞州区天童南路588号", Json.str(platform.certification(PHONE), "registeredAddress"));

        // The same profile's row is tapped again; layout_new_attention is shown and only counted
        // ready once it has a click listener, hence the wait on hasOnClickListeners.
        Activity again = statusPage(PHONE);
        waitFor(() -> shown(again, R.id.layout_new_attention) && again.findViewById(R.id.layout_new_attention).hasOnClickListeners());
        click(again, R.id.layout_new_attention);
        Intent review = nextStarted();
        assertEquals(CertifingActivity.class.getName(), started(review));
        assertEquals(recertification, review.getStringExtra("company_info_id"));
        Activity inReview = start(review);
        waitFor(() -> "宁波顺达****公司".equals(text(inReview, R.id.tv_name)));

        // Once refused, the same row leads to CertifyStatusActivity with the reason, whose back
        // button reads attention_again and opens the company details form, leaving first_attention
        // saved as "1".
        platform.review(PHONE, false, "地址与执照不符");
        Activity third = statusPage(PHONE);
        waitFor(() -> third.findViewById(R.id.layout_new_attention).hasOnClickListeners());
        click(third, R.id.layout_new_attention);
        Activity refused = start(nextStarted());
        assertEquals(CertifyStatusActivity.class, refused.getClass());
        waitFor(() -> "地址与执照不符".equals(text(refused, R.id.deny_reason)));
        assertEquals(app.getString(R.string.attention_again), text(refused, R.id.back));
        click(refused, R.id.back);
        assertEquals(EnterCompanyInfoActivity.class.getName(), started(nextStarted()));
        assertEquals("1", SPUtils.get(app, "first_attention", ""));
    }

    /** A driver certification in review, refused by the reviewer: the reason, and the driver form again, filled in. */
    @Test
    public void driverReviewMovesToRefusedAndRecertifies() {
        // Drivers follow the same review path; the driver form reopened after refusal comes
        // prefilled with the submitted name and licence number.
        platform.registerDriver(PHONE, IMEI);
        platform.submitDriver(PHONE, "孙建国", "120104198801013210");
        Activity status = statusPage(PHONE);
        waitFor(() -> shown(status, R.id.layout_certifing));
        // Three characters mask all but the last: 孙建国 shows as **国.
        assertEquals("**国", text(status, R.id.tv_name));

        platform.review(PHONE, false, "驾驶证已过期");
        pullToRefresh(status);
        waitFor(() -> shown(status, R.id.layout_certify_failure));
        assertEquals("驾驶证已过期", text(status, R.id.deny_reason));
        click(status, R.id.tv_next);
        Activity form = start(nextStarted());
        assertEquals(CertifyDriverActivity.class, form.getClass());
        waitFor(() -> "120104198801013210".equals(text(form, R.id.et_idcard)));
        assertEquals("孙建国", text(form, R.id.et_name));
    }

    /** A verified driver asks to certify again: the driver form opens filled in, its licence number locked. */
    @Test
    public void verifiedDriverStartsRecertification() {
        platform.registerDriver(PHONE, IMEI);
        platform.submitDriver(PHONE, "孙建国", "120104198801013210");
        platform.review(PHONE, true, null);
        Activity status = statusPage(PHONE);
        waitFor(() -> shown(status, R.id.tv_next));
        click(status, R.id.tv_next);
        Intent again = awaitStarted();
        assertEquals(CertifyDriverActivity.class.getName(), started(again));
        assertEquals("1", SPUtils.get(app, "first_attention", ""));
        Activity form = start(again);
        waitFor(() -> "120104198801013210".equals(text(form, R.id.et_idcard)));
        assertFalse(form.findViewById(R.id.et_idcard).isEnabled());
        // The platform must have logged an updateDriverAuthentication request with a userId query.
        assertEquals(true, platform.calls().stream().anyMatch(c -> c.contains("/driver/updateDriverAuthentication?userId=")));
    }
}
