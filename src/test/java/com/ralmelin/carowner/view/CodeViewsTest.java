/*
 * Types digits into the trade password box and the verification code box and records their
 * listener calls, checking when each reports progress and completion.
 */
package com.ralmelin.carowner.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The password and code boxes report completion exactly when the last digit is typed, as the screens wait for. */
@RunWith(RobolectricTestRunner.class)
public class CodeViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tradePasswordReportsEachChangeAndCompletesAtTheSixthDigit() {
        TradePasswordView view = new TradePasswordView(app, null);
        List<String> calls = new ArrayList<>();
        view.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onStateChanged(String str, boolean strClear) {
                calls.add(str + (strClear ? " empty" : ""));
            }

            @Override
            public void onComplete() {
                calls.add("complete " + view.getPassword());
            }
        });
        // Five digits give one state change; appending 02 gives 135790 and then completion, and
        // the seventh digit yields no call, so the box stops at six.
        view.append("13579");
        view.append("02");
        assertEquals("[13579, 135790, complete 135790]", calls.toString());
        view.deleteLast();
        // Deleting reports the shortened text, and clearing reports an empty string with the clear
        // flag set, recorded as " empty".
        view.setText("");
        assertEquals("13579", calls.get(3));
        assertEquals(" empty", calls.get(4));
    }

    @Test
    public void verificationCodeReportsTheCodeOnceAllBoxesAreFilled() {
        VerificationCodeView view = new VerificationCodeView(app, null);
        List<String> codes = new ArrayList<>();
        view.setOnCodeFinishListener(codes::add);
        // With five of six boxes filled nothing is reported, and the sixth digit reports the whole
        // code once.
        view.append("12345");
        assertEquals(0, codes.size());
        view.append("6");
        assertEquals("[123456]", codes.toString());
    }
}
