/*
 * Checks the privacy policy that the first login from home brings up; nothing in this class sets
 * first_enter, so the policy comes before login. Agreeing saves first_enter as false, so later
 * taps go straight to login. Declining opens a dialog whose two buttons either keep the policy
 * open or close it with first_enter left unchanged.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.PrivacyDisagreeDialog;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.setting.WebViewActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

public class PrivacyPolicyTest extends UserSteps {

    /** The first login from home shows the policy; its link opens the policy page; agreeing opens login once for good. */
    @Test
    public void firstLoginShowsPolicyWhoseLinkOpensThePageAndAgreeingOpensLogin() {
        MainActivity home = start(MainActivity.class, null);
        tap(home, R.id.layout_status);
        PrivacyPolicyActivity policy = follow(PrivacyPolicyActivity.class);

        TextView text = policy.findViewById(R.id.privacy_policy);
        // The policy link is the first clickable span, and its visible title takes characters 4 to
        // 11 of the text.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户隐私政策》", text.getText().subSequence(4, 12).toString());
        links[0].onClick(text);
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals("https://static.example/public/help_center/html/protocol_policy/protocol_policy.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Agreeing opens login and finishes the policy screen.
        tap(policy, R.id.agree);
        expect(LoginActivity.class);
        assertTrue(policy.isFinishing());
        assertEquals(false, SPUtils.get(app, "first_enter", true));
        // With first_enter now false, the same tap on home opens login with no policy first.
        tap(home, R.id.layout_status);
        expect(LoginActivity.class);
    }

    /** Declining explains why; reading again keeps the policy, exit closes it without agreeing. */
    @Test
    public void decliningShowsTheDialogWhoseExitClosesThePolicy() {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class, null);
        tap(policy, R.id.dont_agree);
        assertTrue(dialog() instanceof PrivacyDisagreeDialog);
        tapDialog(R.id.tv_read_again);
        assertFalse(dialog().isShowing());
        assertFalse(policy.isFinishing());

        tap(policy, R.id.dont_agree);
        tapDialog(R.id.tv_exit_app);
        assertTrue(policy.isFinishing());
        // The flag is read with a default of true, so this passes as long as exit did not save
        // false.
        assertEquals(true, SPUtils.get(app, "first_enter", true));
    }
}
