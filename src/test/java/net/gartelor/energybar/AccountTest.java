/*
 * Drives the account screens end to end against the Backend: logging in with an SMS code, the
 * checks that refuse bad input, moving the account to a new number, and logging out. The helpers
 * reach screens the way a user would, from the personal tab of the main screen. Each test asserts
 * on toasts, on the backend's customer records, and on the number kept in RequestConfig.mobile and
 * UserInfoDB.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;

import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.personalcenter.LoginActivity;
import net.gartelor.energybar.ui.personalcenter.PersoninfoActivity;
import net.gartelor.energybar.ui.personalcenter.PhoneUpdateActivity;
import net.gartelor.energybar.ui.personalcenter.PhoneUpdateTwoActivity;
import net.gartelor.energybar.ui.personalcenter.setup.SetUPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /**
     * Both numbers have 11 digits; the refused number in the second test has 10.
     */
    private static final String MOBILE = "13800138000", NEW_MOBILE = "13900139000";

    /** Opens the personal tab of a fresh main screen and clicks one of its entries. */
    private static Activity openFromMain(int entry) {
        // Child 1 of ll_tabs is clicked first, so that entries such as tv_personinfo or tv_setup
        // are clickable.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        main.findViewById(entry).performClick();
        // Returns the main activity rather than the opened screen, so callers hand it to next to
        // build what it started.
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks for a code for the number in et_mobil and waits until the button counts down. */
    private String requestCode(final Activity a, String mobile) throws Exception {
        type(a, R.id.et_mobil, mobile);
        final Button button = a.findViewById(R.id.btn_yzm);
        button.performClick();
        // waitUntil idles the looper so the request's callback can run; a label ending in "秒" is
        // taken as the sign that the countdown began.
        waitUntil(() -> text(a, R.id.btn_yzm).endsWith("秒"));
        assertFalse(button.isEnabled());
        // The code is read back from the backend, so no real SMS is involved.
        return backend.lastSmsCode(mobile);
    }

    /** Clicks login and lets the 1500 ms progress dialog run out, which sends the request. */
    private static void clickLogin(Activity login) {
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // Advances the looper clock by 1500 ms so the delayed request goes out without a real
        // wait; the toast is reset first so an older toast can't satisfy later checks.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /** Waits until the shop server has answered the registration that follows (logged as "1"). */
    private static void waitForShopRegistration() throws Exception {
        waitUntil(() -> {
            // Other lines under the "mobile" tag are skipped; only a message of exactly "1" ends
            // the wait.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobile")) {
                if (item.msg.equals("1")) return true;
            }
            return false;
        });
    }

    @Test
    public void loginWithTheSmsCodeBindsSavesTheNumberAndCloses() throws Exception {
        // Signed out, the customer's own data asks for the login first.
        Activity main = openFromMain(R.id.tv_personinfo);
        // While signed out, the click must have started LoginActivity, or next fails.
        final Activity login = next(main, LoginActivity.class);
        String code = requestCode(login, MOBILE);
        type(login, R.id.et_smscod, code);
        clickLogin(login);
        waitUntil(login::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.hasCustomer(MOBILE));
        assertEquals(MOBILE, UserInfoDB.getUserInfo(RuntimeEnvironment.getApplication()));
        assertEquals(MOBILE, RequestConfig.mobile);
        // Waiting here keeps that later request within this test, before stopBackend runs.
        waitForShopRegistration();
        // A second click now opens PersoninfoActivity directly, which shows the saved number
        // counts as signed in.
        main.findViewById(R.id.tv_personinfo).performClick();
        next(main, PersoninfoActivity.class);
    }

    @Test
    public void loginRefusesABadNumberAnEmptyCodeAndAWrongCode() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, refused by the code button with a toast.
        type(login, R.id.et_mobil, "1380013800");
        login.findViewById(R.id.btn_yzm).performClick();
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());

        String code = requestCode(login, MOBILE);
        clickLogin(login);
        assertEquals("账号或验证码为空", ShadowToast.getTextOfLatestToast());

        // Picks a code that always differs from the one issued: "111111" if the real one is
        // "000000", otherwise "000000".
        type(login, R.id.et_smscod, code.equals("000000") ? "111111" : "000000");
        clickLogin(login);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(backend.hasCustomer(MOBILE));
        // A refused code leaves the number empty, as startBackend set it.
        assertEquals("", RequestConfig.mobile);
    }

    @Test
    public void changingThePhoneMovesTheAccountToTheNewNumber() throws Exception {
        signIn(MOBILE);
        final Activity profile = next(openFromMain(R.id.tv_personinfo), PersoninfoActivity.class);
        // A filled tv_gande shows the profile reply has arrived, so tv_phonenumber is checked only
        // after that.
        waitUntil(() -> "普通用户".equals(text(profile, R.id.tv_gande)));
        assertEquals(MOBILE, text(profile, R.id.tv_phonenumber));
        profile.findViewById(R.id.bt_phonenumber).performClick();
        Activity phone = next(profile, PhoneUpdateActivity.class);
        assertEquals(MOBILE, text(phone, R.id.tv_phone));
        phone.findViewById(R.id.bt_updatephone).performClick();
        Activity update = next(phone, PhoneUpdateTwoActivity.class);
        type(update, R.id.ed_smsCode, requestCode(update, NEW_MOBILE));
        update.findViewById(R.id.btn_ok).performClick();
        // The change is complete once RequestConfig.mobile switches; only then are storage and
        // backend checked.
        waitUntil(() -> NEW_MOBILE.equals(RequestConfig.mobile));
        assertEquals(NEW_MOBILE, UserInfoDB.getUserInfo(RuntimeEnvironment.getApplication()));
        assertTrue(backend.hasCustomer(NEW_MOBILE));
        // The old number is gone, so the account moved rather than being copied.
        assertFalse(backend.hasCustomer(MOBILE));
        waitForShopRegistration();
    }

    @Test
    public void aWrongCodeLeavesThePhoneNumberAsItWas() throws Exception {
        signIn(MOBILE);
        // Built directly instead of through the profile, since only the code check is under test.
        Activity update = Robolectric.buildActivity(PhoneUpdateTwoActivity.class).setup().get();
        String code = requestCode(update, NEW_MOBILE);
        type(update, R.id.ed_smsCode, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        update.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The signed-in number stays as signIn left it, in the app and on the backend.
        assertEquals(MOBILE, RequestConfig.mobile);
        assertTrue(backend.hasCustomer(MOBILE));
        assertFalse(backend.hasCustomer(NEW_MOBILE));
    }

    @Test
    public void logoutClearsTheNumber() throws Exception {
        signIn(MOBILE);
        Activity setup = next(openFromMain(R.id.tv_setup), SetUPActivity.class);
        // The toast, finish and cleared number are asserted without waitUntil, so logout is
        // expected to complete within the click.
        setup.findViewById(R.id.btn_close).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());
        assertEquals("", RequestConfig.mobile);
        assertEquals("", UserInfoDB.getUserInfo(RuntimeEnvironment.getApplication()));
    }
}
