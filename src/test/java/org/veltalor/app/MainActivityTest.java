/*
 * Starts MainActivity under Robolectric with a faked system WebView package, then checks that it
 * is the app's launch target, that its bridge WebView sits at the localhost URL, and that the
 * bundled index.html asset holds the expected heading.
 */
package org.veltalor.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsWebContent() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Set before buildActivity so the shadow reports this package while setup() runs the
        // activity's lifecycle.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch intent for the app's package must resolve to this very activity.
        assertEquals(activity.getComponentName(), activity.getPackageManager().getLaunchIntentForPackage("org.veltalor.app").getComponent());
        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
        assertEquals("<h1>Veltalor</h1>", new String(activity.getAssets().open("public/index.html").readAllBytes()));
    }
}
