/*
 * Walks the entries of MainActivity's personal tab: favourites, my cars, station messages,
 * consultation, customer service, share, version and join. open starts the main screen, switches
 * to the second tab, taps an entry and returns the activity it starts; laidOut measures and lays
 * out a list at 480 by 800 until a given number of rows exist as child views, so texts can read
 * the shown rows. Favourites are made through the request class directly before their list opens.
 * The customer-service and version screens show a popup after a delay, which popupButton and
 * leaveBeforeThePopup drive by idling the main looper 300 ms.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.mobileim.ChattingActivity;
import com.gm.lib.net.GMApiHandler;

import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderReq;
import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderResp;
import net.gartelor.energybar.ui.ExpertonlineActivity;
import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.door.ServicedetailsActivity;
import net.gartelor.energybar.ui.personalcenter.ConsultationActivity;
import net.gartelor.energybar.ui.personalcenter.CustomerserviceActivity;
import net.gartelor.energybar.ui.personalcenter.MycollectionActivity;
import net.gartelor.energybar.ui.personalcenter.join.JoinActivity;
import net.gartelor.energybar.ui.personalcenter.mycar.CardetailsActivity;
import net.gartelor.energybar.ui.personalcenter.mycar.MycarActivity;
import net.gartelor.energybar.ui.personalcenter.share.ShareActivity;
import net.gartelor.energybar.ui.personalcenter.versioninfo.VersionActivity;
import net.gartelor.energybar.ui.selectcar.SelectedPingPaiTypeActivity;
import net.gartelor.energybar.ui.selectcar.SelectedXingHaoActivity;
import net.gartelor.energybar.ui.selectcar.Select_CarActivity;
import net.gartelor.energybar.ui.statiomessages.MessagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreJobsTest extends AppTestBase {
    /**
     * Account signed in by most tests here; the records page URL is checked to end with it.
     */
    private static final String MOBILE = "13800000007";

    /** Starts the main screen, goes to the personal tab and taps the entry. */
    private static <T extends Activity> T open(int entry, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        main.findViewById(entry).performClick();
        return next(main, expected);
    }

    /** All texts shown in a view tree, joined by "|". */
    private static String texts(View v) {
        // A TextView yields its text and ends the walk; any other view yields the non-empty texts
        // of its children in order.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        // A view that is neither a TextView nor a group yields an empty string, and empty child
        // texts add no separator.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) s.append(s.length() == 0 ? "" : "|").append(t);
        }
        return s.toString();
    }

    /** Lays the list out on a phone-sized area until it shows that many rows. */
    private static void laidOut(ListView list, int rows) throws Exception {
        waitUntil(() -> {
            // Measure and layout run inside the waited condition, so every check lays out again
            // with whatever the adapter holds by then.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            // The row count must be equal, not at least, so a list showing more rows keeps
            // waiting.
            return list.getAdapter() != null && list.getChildCount() == rows;
        });
    }

    private static void assertStarted(Activity from, String action, String uri) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private void favourite(String mechanicId) throws Exception {
        CollectionOrderReq req = new CollectionOrderReq();
        req.vdMechanicId = mechanicId;
        // A one-element array lets the anonymous handler hand the server's message back to the
        // waiting test.
        final String[] answer = new String[1];
        req.httpData(RuntimeEnvironment.getApplication(), new GMApiHandler<CollectionOrderResp>() {
            @Override
            public void onGMSuccess(CollectionOrderResp data) {
                answer[0] = data.getMessage();
            }
        });
        // Only the success message ends the wait.
        waitUntil(() -> "收藏成功".equals(answer[0]));
    }

    private static void swipeLeft(View list, View row) {
        // The swipe crosses the row's vertical middle from x 400 to 100, a 300 px drag left;
        // events are 10 ms apart and each is recycled after dispatch.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {400, 100, 100};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void favouritesListOpenDialChatAndDelete() throws Exception {
        signIn(MOBILE);
        // Two mechanics are favourited by id before the list opens, so it shows two rows.
        favourite("102");
        favourite("110");
        MycollectionActivity a = open(R.id.tv_mycollection, MycollectionActivity.class);
        ListView list = a.findViewById(R.id.lv_my_collection);
        laidOut(list, 2);
        View row = list.getChildAt(0);
        // Name, service count, address and the two button labels, in view order.
        assertEquals("李师傅|31次|武汉市武昌区中南路12号|电话|聊天", texts(row));
        assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.rba_server)).getRating(), 0f);

        row.findViewById(R.id.ll_llt).performClick();
        // Peeking leaves the intent queued, so next can still take it.
        Intent page = shadowOf(a).peekNextStartedActivity();
        assertEquals(102, page.getExtras().getInt("partyId"));
        next(a, ServicedetailsActivity.class);

        row.findViewById(R.id.btn_phone).performClick();
        // The dial is delayed: nothing starts at once, and after 300 ms of main-looper time the
        // dial intent is there.
        assertNull(shadowOf(a).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertStarted(a, Intent.ACTION_DIAL, "tel:13900000102");

        row.findViewById(R.id.btn_youmeng).performClick();
        assertEquals("13900000102", texts(next(a, ChattingActivity.class).getWindow().getDecorView()));

        swipeLeft(list, row);
        // After the swipe the row's second child holds the delete control as its first child, now
        // shown.
        View delete = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertTrue(delete.isShown());
        delete.performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Only the other favourite remains after the removal.
        laidOut(list, 1);
        assertTrue(texts(list.getChildAt(0)).startsWith("车友汽修店|210次|"));
    }

    @Test
    public void myCarsAddThroughTheCarChoiceAndOpenDetails() throws Exception {
        signIn(MOBILE);
        MycarActivity cars = open(R.id.tv_mycar, MycarActivity.class);
        waitUntil(() -> ((ListView) cars.findViewById(R.id.lv_mycar)).getAdapter() != null);
        cars.findViewById(R.id.btn_add_car).performClick();
        // No page script runs here, so each page's bridge is called as the page would.
        Select_CarActivity brand = next(cars, Select_CarActivity.class);
        brand.selectedCarType("7");
        SelectedPingPaiTypeActivity series = next(brand, SelectedPingPaiTypeActivity.class);
        series.selectedCarType("31");
        SelectedXingHaoActivity style = next(series, SelectedXingHaoActivity.class);
        style.selectedCarType("{\"id\":\"3\",\"sever\":\"卡罗拉\"}");
        assertTrue(style.isFinishing());

        // The style page's finish returns to a new MycarActivity, whose one row shows model, brand
        // and two figures.
        MycarActivity back = next(style, MycarActivity.class);
        ListView list = back.findViewById(R.id.lv_mycar);
        laidOut(list, 1);
        assertEquals("2016款 2.0L 精英版丰田|0|5000", texts(list.getChildAt(0)));
        // No header here, so position 0 is the first car.
        shadowOf(list).performItemClick(0);
        CardetailsActivity details = next(back, CardetailsActivity.class);
        TextView model = details.findViewById(R.id.tv_chexing);
        waitUntil(() -> model.getText().length() > 0);
        assertEquals("2016款 2.0L 精英版", model.getText().toString());
        // Registered today (the stand-in's date of adding), never maintained
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both dates are joined with "|" so one check covers them: registration is today, the
        // maintenance date is empty.
        assertEquals(today + "|", ((TextView) details.findViewById(R.id.tv_cheliangzhuce)).getText()
                + "|" + ((TextView) details.findViewById(R.id.tv_zuijinyicibaoyang)).getText());
        assertTrue(((RadioButton) details.findViewById(R.id.rb_ok)).isChecked());
        assertFalse(((RadioButton) details.findViewById(R.id.rb_no)).isChecked());

        // The first list screen, shown again, lists the new car too.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cars);
        // Resuming the first screen again must bring its count to 1.
        waitUntil(() -> ((ListView) cars.findViewById(R.id.lv_mycar)).getAdapter().getCount() == 1);
    }

    @Test
    public void stationMessagesShowTitlesAndTimes() throws Exception {
        signIn(MOBILE);
        MessagesActivity m = open(R.id.tv_messages, MessagesActivity.class);
        ListView list = m.findViewById(R.id.lv_view);
        waitUntil(() -> list.getAdapter() != null);
        // Six messages are listed.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Start and end are formatted in the local time zone, as the row formats them, and joined
        // by a hyphen.
        assertEquals("春季保养优惠|" + f.format(1711929600000L) + "-" + f.format(1711933200000L), texts(row));
        // The stand-in's 64 px placeholder, not the 48 px image shown when loading fails.
        ImageView picture = row.findViewById(R.id.iv_imag);
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void consultationAsksWithThePlaceAndOpensTheRecords() throws Exception {
        signIn(MOBILE);
        // The fix is planted before the screen opens, with the current time; its coordinates must
        // reach the question sent.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.52);
        here.setLongitude(114.36);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ConsultationActivity c = open(R.id.tv_consultation, ConsultationActivity.class);

        c.findViewById(R.id.bt_updatephone).performClick();
        // Empty content is refused before any request.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // The title bar's fourth child is the records control.
        TextView records = (TextView) ((ViewGroup) c.findViewById(R.id.title_bar)).getChildAt(3);
        assertEquals("咨询记录", records.getText().toString());
        records.performClick();
        WebView page = next(c, ExpertonlineActivity.class).findViewById(R.id.wv_webs);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&_mobile=" + MOBILE));

        // Spaces pass the screen's check; the server refuses them: its error shows, the text stays.
        EditText text = c.findViewById(R.id.ed_tist);
        text.setText(" ");
        c.findViewById(R.id.bt_updatephone).performClick();
        AlertDialog sending = ShadowAlertDialog.getLatestAlertDialog();
        // The sending dialog closes on the reply; 4 s of main-looper time then pass before the
        // checks, so any delayed step has run.
        waitUntil(() -> !sending.isShowing());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(" ", text.getText().toString());
        assertFalse(c.isFinishing());

        // The screen closes on the reply.
        text.setText("刹车异响怎么办");
        c.findViewById(R.id.bt_updatephone).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        waitUntil(c::isFinishing);
        Map<String, Object> q = backend.lastQuestion();
        // The stored question carries the text and the planted coordinates, joined for one check.
        assertEquals("刹车异响怎么办|30.52|114.36", q.get("content") + "|" + q.get("latitude") + "|" + q.get("longitude"));
        assertEquals("提交成功，我们会尽快回复您", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Opens a screen whose popup appears after its short delay and taps one of its buttons. */
    private static <T extends Activity> T popupButton(int entry, Class<T> screen, int button) {
        T a = open(entry, screen);
        // 300 ms of main-looper time cover the popup's delay.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        // A screen that closes takes its popup with it.
        assertFalse(a.isFinishing() && popup.isShowing());
        return a;
    }

    /** Leaves a popup screen before its delay ends: it shows no popup. */
    private static void leaveBeforeThePopup(int entry, Class<? extends Activity> screen) {
        // Back is pressed before the delay runs out; idling afterwards shows that no popup window
        // was ever made.
        open(entry, screen).onBackPressed();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void customerServiceDialsOrCloses() {
        leaveBeforeThePopup(R.id.tv_customerservice, CustomerserviceActivity.class);
        Activity ok = popupButton(R.id.tv_customerservice, CustomerserviceActivity.class, R.id.btn_ok);
        // The ok button starts a dial intent; the no button finishes the screen.
        assertStarted(ok, Intent.ACTION_DIAL, "tel:5550100");
        assertTrue(popupButton(R.id.tv_customerservice, CustomerserviceActivity.class, R.id.btn_no).isFinishing());
    }

    @Test
    public void shareEachIconThroughTheShareService() {
        ShareActivity s = open(R.id.tv_share, ShareActivity.class);
        // Icons and media names pair by index; each tap must end in a failure toast naming its
        // medium.
        int[] icons = {R.id.iv_qq, R.id.iv_sinl, R.id.iv_weixin, R.id.iv_qqkongjian, R.id.iv_pengyouquan};
        String[] media = {"QQ", "SINA", "WEIXIN", "QZONE", "WEIXIN_CIRCLE"};
        for (int i = 0; i < icons.length; i++) {
            s.findViewById(icons[i]).performClick();
            assertEquals(media[i] + " 分享失败啦", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void versionOpensTheDownloadPageOrCloses() {
        leaveBeforeThePopup(R.id.tv_version, VersionActivity.class);
        Activity ok = popupButton(R.id.tv_version, VersionActivity.class, R.id.btn_ok);
        // The ok button finishes the screen and starts a view intent for the download page.
        assertTrue(ok.isFinishing());
        assertStarted(ok, Intent.ACTION_VIEW, "http://a.app.qq.com/o/simple.jsp?pkgname=net.gartelor.energybar");
        assertTrue(popupButton(R.id.tv_version, VersionActivity.class, R.id.btn_no).isFinishing());
    }

    @Test
    public void joinOpensWithItsTitle() {
        JoinActivity j = open(R.id.tv_join, JoinActivity.class);
        // The title bar's texts must include the join title.
        assertTrue(texts(j.findViewById(R.id.title_bar)).contains("我要加盟"));
    }
}
