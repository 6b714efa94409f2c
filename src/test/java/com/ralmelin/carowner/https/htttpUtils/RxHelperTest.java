/*
 * Checks RxHelper.handleResult on single hand-built envelopes: a "0000" code with data passes the
 * data on, and any other outcome reaches the error callback as an ApiException carrying the
 * envelope's msg.
 */
package com.ralmelin.carowner.https.htttpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmelin.carowner.AppTestCase;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rule every screen's call rests on: data only with "0000" and data, else the server's message. */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * Builds one envelope, runs it through handleResult and returns whatever reached the
     * subscriber; success and error share one AtomicReference, so callers tell them apart by type,
     * and waitFor lets a result delivered after subscribe returns still be seen.
     */
    private static Object outcome(String code, String msg, String data) {
        BaseResult<String> result = new BaseResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        AtomicReference<Object> seen = new AtomicReference<>();
        Observable.just(result).compose(RxHelper.<String>handleResult()).subscribe(seen::set, seen::set);
        AppTestCase.waitFor(() -> seen.get() != null);
        return seen.get();
    }

    @Test
    public void successHandsOnTheData() {
        assertEquals("id-1", outcome("0000", "ok", "id-1"));
    }

    @Test
    public void anotherCodeOrNoDataReachesTheErrorWithTheServersMessage() {
        Object refused = outcome("0001", "该企业已被认证", null);
        assertTrue(refused instanceof ApiException);
        assertEquals("该企业已被认证", ((ApiException) refused).getMessage());
        Object empty = outcome("0000", "无数据", null);
        assertTrue(empty instanceof ApiException);
        assertEquals("无数据", ((ApiException) empty).getMessage());
    }
}
