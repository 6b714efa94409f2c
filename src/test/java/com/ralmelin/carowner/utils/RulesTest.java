/*
 * Pins the helper rules with fixed inputs: typed storage round trips, removal and clearing, the
 * two MD5 output forms, and the identity number, phone, trade password and plate checks, each
 * shown by accepted and rejected samples.
 */
package com.ralmelin.carowner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage, hashing and validation rules the login, password, certification and truck screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void spUtilsKeepsEachTypeAndAnswersTheDefaultsTypeWhenAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "s", "13800000001");
        SPUtils.put(context, "b", true);
        SPUtils.put(context, "i", 3);
        SPUtils.put(context, "l", 5L);
        SPUtils.put(context, "f", 1.5f);
        // get answers in the type of its default, so each value reads back as the type it was put
        // with.
        assertEquals("13800000001", SPUtils.get(context, "s", ""));
        assertEquals(true, SPUtils.get(context, "b", false));
        assertEquals(3, SPUtils.get(context, "i", 0));
        assertEquals(5L, SPUtils.get(context, "l", 0L));
        assertEquals(1.5f, SPUtils.get(context, "f", 0f));
        assertEquals("x", SPUtils.get(context, "absent", "x"));
        SPUtils.remove(context, "s");
        assertEquals("", SPUtils.get(context, "s", ""));
        // clear drops every key, so the boolean falls back to its default, false.
        SPUtils.clear(context);
        assertEquals(false, SPUtils.get(context, "b", false));
    }

    @Test
    public void md5HashesAsThePasswordCallsSendIt() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.MD5("123456", "2"));
        // Mode 1 gives 16 characters, the 9th to 24th of the 32 that mode 2 gives for the same
        // input.
        assertEquals("49ba59abbe56e057", MD5Utils.MD5("123456", "1"));
    }

    @Test
    public void idNumbersNeedAValidDateAndCheckDigit() {
        // The last character is the check digit, and X passes in either case; changing it to 1,
        // setting month 13 or cutting the number to 16 characters each fails.
        assertTrue(IDCheckUtil.IDCheck("11010519491231002X"));
        assertTrue(IDCheckUtil.IDCheck("11010519491231002x"));
        assertFalse(IDCheckUtil.IDCheck("110105194912310021"));
        assertFalse(IDCheckUtil.IDCheck("11010519491331002X"));
        assertFalse(IDCheckUtil.IDCheck("1101051949123100"));
    }

    @Test
    public void phoneTradePasswordAndPlateRules() {
        assertTrue(RegulerUtil.checkCellphone("13800000001"));
        // A second digit of 2 fails, as does a number of only 10 digits.
        assertFalse(RegulerUtil.checkCellphone("12800000001"));
        assertFalse(RegulerUtil.checkCellphone("1380000000"));
        assertTrue(NumberUtils.checkTradePSW("135790"));
        // Six equal digits, a rising run, a falling run and a five-digit entry are each refused,
        // and 135790 is none of these.
        assertFalse(NumberUtils.checkTradePSW("111111"));
        assertFalse(NumberUtils.checkTradePSW("123456"));
        assertFalse(NumberUtils.checkTradePSW("654321"));
        assertFalse(NumberUtils.checkTradePSW("13579"));
        // Plates of seven and eight characters pass, while one without the leading province
        // character fails.
        assertTrue(NumberUtils.verifyCarPalteNo("京A12345"));
        assertTrue(NumberUtils.verifyCarPalteNo("粤BD12345"));
        assertFalse(NumberUtils.verifyCarPalteNo("A12345"));
    }
}
