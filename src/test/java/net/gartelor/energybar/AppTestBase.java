/*
 * Gives every test a fresh Backend on a local port and sends the app's traffic to it. The shared
 * AbsRequestClient.client gets a proxy setting, and image downloads go through an ImageLoader
 * rebuilt with a proxied downloader. Tests then use waitUntil to pump the main looper until
 * asynchronous callbacks land. signIn creates a signed-in customer through the app's real request
 * classes, and next follows the activity a screen started.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;
import com.gm.net.client.AbsRequestClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.Callable;

import net.gartelor.energybar.entity.personalcenter.GetSmsCodeResp;
import net.gartelor.energybar.entity.personalcenter.LoginEntityResp;
import net.gartelor.energybar.entity.personalcenter.LoginHttpReq;
import net.gartelor.energybar.entity.personalcenter.SaveAddressReq;

import stub.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in backend that the app's shared client is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced before each test, so nothing recorded in one test is seen by the next.
     */
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        AbsRequestClient.client.setProxy("127.0.0.1", backend.port());
        // Resets the static signed-in number, which would otherwise carry over between tests in
        // the same JVM.
        RequestConfig.mobile = "";
        // Images load through the stand-in too.
        Context context = RuntimeEnvironment.getApplication();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend.port()));
        // Destroyed before init, so this proxied configuration replaces any earlier one.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
                        // Each image URL is opened through the HTTP proxy, whatever host it names.
                        return (HttpURLConnection) new URL(url).openConnection(proxy);
                    }
                }).build());
    }

    @After
    public void stopBackend() {
        ImageLoader.getInstance().destroy();
        backend.stop();
    }

    /** Idles the main looper, where the HTTP callbacks arrive, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds with 20 ms sleeps, about five seconds, before the final assert fails.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // The sleep lets background HTTP threads post their callbacks before the next idle.
            Thread.sleep(20);
        }
        // One last check, so a condition that became true during the final sleep still passes.
        assertTrue("condition not reached", condition.call());
    }

    /** Signs a customer in through the app's own login requests, as LoginActivity does. */
    protected void signIn(final String mobile) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The code request is sent with SaveAddressReq; its reply is ignored and the code is read
        // from the backend instead.
        SaveAddressReq codeReq = new SaveAddressReq();
        codeReq.mobile = mobile;
        codeReq.httpData(context, new GMApiHandler<GetSmsCodeResp>() {
            @Override
            public void onGMSuccess(GetSmsCodeResp data) {
            }
        });
        waitUntil(() -> backend.lastSmsCode(mobile) != null);
        LoginHttpReq login = new LoginHttpReq();
        login.mobile = mobile;
        login.smsCode = backend.lastSmsCode(mobile);
        login.mcontent = context;
        // A one-element array, because the anonymous handler can only capture a final variable.
        final String[] answer = new String[1];
        login.httpData(context, new GMApiHandler<LoginEntityResp>() {
            @Override
            public void onGMSuccess(LoginEntityResp data) {
                answer[0] = data.message.content;
            }
        });
        waitUntil(() -> answer[0] != null);
        assertEquals("绑定成功", answer[0]);
        // Stores the number in the same two places that AccountTest checks after a login through
        // the screen.
        UserInfoDB.saveUserInfo(mobile, context);
        RequestConfig.mobile = mobile;
    }

    /** Starts the activity that the given one started last, the way the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric only records the start, so the activity is built here from that intent,
        // extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // On a mismatch, the failure message is the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
