package com.ralmelin.carowner;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    /** The shipped asset has debug=release, so the unsuffixed keys are chosen, all on this machine. */
    @Test
    public void loadConfigReadsTheShippedAssetsUnsuffixedKeys() {
        AppConfig.loadConfig(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:18080/", AppConfig.baseUrl);
        assertEquals("http://127.0.0.1:18080/carowner/", AppConfig.ossImageUrl);
        assertEquals("http://127.0.0.1:18080/files/", AppConfig.imageUrl);
    }
}
