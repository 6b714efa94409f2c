package com.ralmelin.carowner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /** BaseApplication loads the shipped asset: debug=release chooses the unsuffixed keys, all on this machine. */
    @Test
    public void theApplicationLoadsTheShippedAssetsUnsuffixedKeys() {
        assertEquals("http://127.0.0.1:18080/", AppConfig.baseUrl);
        assertEquals("http://127.0.0.1:18080/carowner/", AppConfig.ossImageUrl);
        assertEquals("http://127.0.0.1:18080/files/", AppConfig.imageUrl);
    }
}
