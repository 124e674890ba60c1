package com.fenrizo.project;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fenrizo.txbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's resource table loads (until a job's test covers it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appStringLoads() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("公交出行", app.getString(R.string.app_name));
    }
}
