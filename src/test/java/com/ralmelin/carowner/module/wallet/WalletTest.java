/*
 * Checks the wallet as reached from the home drawer. Balances set on the platform's user appear as
 * formatted totals, and a company owner's account row opens its bank details.
 */
package com.ralmelin.carowner.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.wallet.bankinfo.CompanyBankDetailsActivity;

import org.junit.Test;

import backend.User;

public class WalletTest extends WalletTestCase {

    /** K1: the home drawer opens the wallet with the balances the stand-in keeps; a company sees its account. */
    @Test
    public void drawerOpensWalletWithBalancesAndCompanyAccount() {
        User u = owner("2", true, 1200);
        // Writes to the platform's user under its lock, as owner() does.
        synchronized (platform.lock()) {
            u.orderBalance = 300;
            u.marginBalance = 500;
        }
        platform.certifyCompany(PHONE, "快运物流有限公司", "中国银行上海分行", "6216610000012345");
        Activity wallet = fromHomeDrawer(R.id.slidingmenu_mywallet_rl);
        // 2000.00 equals 1200 + 300 + 500, the three balances set above. The cash figure 1500.00
        // equals 1200 + 300, and the frozen figure is the 500 margin balance.
        waitFor(() -> text(wallet, R.id.tv_money).equals("2000.00"));
        assertEquals("1500.00", text(wallet, R.id.cash_blance));
        assertEquals("500.00", text(wallet, R.id.freezing_blance));

        click(wallet, R.id.rl_company_account);
        // The details screen starts asynchronously, so the test waits for it before following.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity company = follow();
        assertEquals(CompanyBankDetailsActivity.class, company.getClass());
        assertEquals("快运物流有限公司", text(company, R.id.company_name2));
        assertEquals("中国银行上海分行", text(company, R.id.company_bank2));
    }
}
