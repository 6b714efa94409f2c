/*
 * Inflates every layout file under src/main/res/layout through one activity's inflater, collecting
 * each failure rather than stopping at the first, and fails once listing them all.
 */
package com.ralmelin.carowner;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmelin.carowner.module.setting.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app (src/main/res/layout) inflates in an activity of the app's theme (its views and classes exist). */
    @Test
    public void everyLayoutInflates() throws Exception {
        // The activity's context carries the app's theme, so theme attributes used in the layouts
        // resolve.
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory; if it is missing, list returns null and
        // the loop throws.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // "foo.xml" becomes "foo", the R.layout field name; a file without such a field throws
            // NoSuchFieldException, which escapes the catch and fails at once.
            String name = file.replace(".xml", "");
            try {
                // The FrameLayout parent supplies layout params without the view being attached.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
