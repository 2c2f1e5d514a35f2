/*
 * Drives the mechanic and store lists, a mechanic's detail page and the three car-choice pages
 * under Robolectric, checking results through shadows of the location manager, toasts, web views,
 * dialogs and started intents. The list helper plants a last known GPS location, starts
 * MainActivity, taps a service button and waits until the list has rows or the network-failure
 * toast shows; mechanicPage then taps the first mechanic. Each web page's JavaScript bridge is
 * fetched from its web view and called directly, as a page script would call it. RequestConfig's
 * static location fields are shared by all tests, so forgetLocation empties them after each one.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;
import com.gm.net.client.AbsRequestClient;
import com.sun.net.httpserver.HttpServer;

import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.door.ALbumActivity;
import net.gartelor.energybar.ui.door.DoorInfoActivity;
import net.gartelor.energybar.ui.door.DoorServiceListActivity;
import net.gartelor.energybar.ui.door.QuickpayActivity;
import net.gartelor.energybar.ui.door.ServicedetailsActivity;
import net.gartelor.energybar.ui.personalcenter.mycar.MycarActivity;
import net.gartelor.energybar.ui.selectcar.Select_CarActivity;
import net.gartelor.energybar.ui.selectcar.SelectedPingPaiTypeActivity;
import net.gartelor.energybar.ui.selectcar.SelectedXingHaoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MechanicTest extends AppTestBase {
    /**
     * Account signed in by the tests that need a user; the orders placed under it are read back
     * from backend by this number.
     */
    private static final String MOBILE = "13800000004";
    /**
     * Two chosen items priced 198 and 30, handed to the bridge's getData as the page script's
     * answer when an order is submitted.
     */
    private static final String ITEMS = "{\"data\":[{\"id\":\"1\",\"price\":\"198\",\"type\":\"1\"},{\"id\":\"3\",\"price\":\"30\",\"type\":\"1\"}]}";
    /**
     * Model name sent by the last car page; it is expected in the stored car choice and, followed
     * by the brand name, in the my-cars row.
     */
    private static final String STYLE_NAME = "2016款 1.6L 自动舒适型";

    /**
     * Runs after every test, so a location one activity wrote into these static fields cannot
     * reach the next test.
     */
    @After
    public void forgetLocation() {
        RequestConfig.latitude = "";
        RequestConfig.longitude = "";
        RequestConfig.address = "";
    }

    /** MainActivity with the phone at 李师傅's (102) place, then one of its service buttons, its first page in or failed. */
    private DoorServiceListActivity list(int button) throws Exception {
        // The fix is planted before MainActivity starts so its location lookup finds it; it is the
        // first mechanic's own place, which is why that row reads 0m.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.54);
        here.setLongitude(114.333);
        here.setTime(1);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        DoorServiceListActivity list = next(main, DoorServiceListActivity.class);
        ListView lv = list.findViewById(R.id.lv_view);
        // Ends on either outcome, so a test whose first request fails still gets the list activity
        // back and can pull to retry.
        waitUntil(() -> rows(lv) > 0 || "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    private static int rows(ListView lv) {
        // The list's adapter wraps the row adapter with the header and footer, so rows are counted
        // on the wrapped adapter; with no adapter set yet the count is 0.
        return lv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The view of a mechanic row (the pull-to-refresh header is position 0). */
    private static View row(ListView lv, int i) {
        // Adapter positions are shifted by the header: mechanic row 0 is position 1, row 1 is
        // position 2.
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The page's web view (wv_content on the car pages, wv_webcontent on the others). */
    private static ShadowWebView web(Activity a) {
        // Tries the car pages' id first and falls back to the other id when the activity has no
        // such view.
        View v = a.findViewById(R.id.wv_content);
        return shadowOf((WebView) (v != null ? v : a.findViewById(R.id.wv_webcontent)));
    }

    private static String url(Activity a) {
        return web(a).getLastLoadedUrl();
    }

    /** The object the page's script reaches as window.carType. */
    private static Object bridge(Activity a) {
        // The tests cast this object back to the activity class, so each page's bridge is the
        // activity itself.
        return web(a).getJavascriptInterface("carType");
    }

    private static void toast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with the same text already
        // satisfies the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls the list down past the refresh height and lets go. */
    private static void pull(ListView lv) {
        // All three events share one time; the move from y 10 to 400 drags 390 px down before the
        // finger lifts there.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    private ServicedetailsActivity mechanicPage() throws Exception {
        DoorServiceListActivity list = list(R.id.btn_door_service);
        // Position 1 is the first mechanic, since the header takes position 0.
        shadowOf((ListView) list.findViewById(R.id.lv_view)).performItemClick(1);
        return next(list, ServicedetailsActivity.class);
    }

    /** Brand 7, series 12, style 1 through the three car pages; returns the page it goes back to. */
    private static <T extends Activity> T chooseCar(Activity from, Class<T> back) {
        // Each page's bridge gets the id a page script would pass and must start the next page,
        // whose URL carries the id chosen before it.
        Select_CarActivity brands = next(from, Select_CarActivity.class);
        ((Select_CarActivity) bridge(brands)).selectedCarType("7");
        SelectedPingPaiTypeActivity series = next(brands, SelectedPingPaiTypeActivity.class);
        assertTrue(url(series).contains("brandId=7&"));
        ((SelectedPingPaiTypeActivity) bridge(series)).selectedCarType("12");
        SelectedXingHaoActivity models = next(series, SelectedXingHaoActivity.class);
        assertTrue(url(models).contains("seriesId=12&"));
        ((SelectedXingHaoActivity) bridge(models)).selectedCarType("{\"sever\":\"" + STYLE_NAME + "\",\"id\":\"1\"}");
        // Choosing the style finishes the model page and stores the style id and name, read back
        // as a two-element array.
        assertTrue(models.isFinishing());
        assertArrayEquals(new String[]{"1", STYLE_NAME}, UserInfoDB.getcaridandcar(models));
        return next(models, back);
    }

    @Test
    public void doorServiceListPagesAndOpensTheMechanic() throws Exception {
        DoorServiceListActivity list = list(R.id.btn_door_service);
        ListView lv = list.findViewById(R.id.lv_view);
        // The first page holds 10 mechanics; the first row shows name, address, distance, a 4.5
        // rating and the default portrait resource.
        assertEquals(10, rows(lv));
        View first = row(lv, 0);
        assertEquals("李师傅", text(first, R.id.tv_name));
        assertEquals("武汉市武昌区中南路12号", text(first, R.id.tv_address));
        assertEquals("0m", text(first, R.id.tv_juli));
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.rba_server)).getRating(), 0f);
        ImageView portrait = first.findViewById(R.id.iv_imag);
        assertEquals(R.drawable.door_headportrait_icon, shadowOf(portrait.getDrawable()).getCreatedFromResId());

        // The footer loads the next page; pulling down reloads page 1 alone.
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        ((ViewGroup) footer).getChildAt(0).performClick();
        // Page 2 adds one row (10 + 1 = 11); the pull then brings the count back to 10, so a
        // refresh replaces the rows instead of appending.
        waitUntil(() -> rows(lv) == 11);
        pull(lv);
        waitUntil(() -> rows(lv) == 10);

        // The row's phone control starts a dial intent for the mechanic's number, and its chat
        // control opens the chat screen aimed at the same number.
        first.findViewById(R.id.btn_phone).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000102", dial.getAction() + " " + dial.getDataString());
        first.findViewById(R.id.ll_chat).performClick();
        assertEquals("13900000102", next(list, ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.EXTRA_TARGET));

        shadowOf(lv).performItemClick(1);
        ServicedetailsActivity page = next(list, ServicedetailsActivity.class);
        // Opening the row sets the static partyId to the mechanic's id and puts his mobile into
        // the detail page's URL.
        assertEquals(102, ServicedetailsActivity.partyId);
        assertTrue(url(page).contains("mobile=13900000102&"));
    }

    @Test
    public void pullingLoadsTheListWhoseFirstPageFailed() throws Exception {
        // A local server on a free port answers every request with 500 and no body; pointing the
        // client's proxy at it makes the first page fail.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        down.start();
        AbsRequestClient.client.setProxy("127.0.0.1", down.getAddress().getPort());
        ListView lv = list(R.id.btn_door_service).findViewById(R.id.lv_view);
        // After the failure the server stops and the proxy returns to backend's port, so only the
        // pull can load the 10 rows.
        down.stop(0);
        AbsRequestClient.client.setProxy("127.0.0.1", backend.port());
        pull(lv);
        waitUntil(() -> rows(lv) == 10);
    }

    @Test
    public void storeRowOffersTheMapAppsForItsPlace() throws Exception {
        DoorServiceListActivity list = list(R.id.btn_store_service);
        View first = row((ListView) list.findViewById(R.id.lv_view), 0);
        assertEquals("车友汽修店", text(first, R.id.tv_name));
        // On a store row the chat control opens a dialog of two map apps instead of the chat
        // screen.
        first.findViewById(R.id.ll_chat).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        // With neither app installed, both download hints show and each entry starts a download
        // page in the browser.
        assertEquals(View.VISIBLE, maps.findViewById(R.id.tv_baiduxiazai).getVisibility());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.tv_gdxiazai).getVisibility());
        maps.findViewById(R.id.ll_baidu).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().startsWith("http://gdown.baidu.com/"));
        maps.findViewById(R.id.ll_gaode).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().startsWith("http://mapdownload.autonavi.com/"));

        // With both apps installed each opens at the store.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            // Registering both package names makes the apps installed; the dialog is opened anew
            // so it is built with that state.
            shadowOf(list.getPackageManager()).addPackage(app);
        }
        first.findViewById(R.id.ll_chat).performClick();
        maps = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, maps.findViewById(R.id.tv_gdxiazai).getVisibility());
        maps.findViewById(R.id.ll_baidu).performClick();
        Intent baidu = shadowOf(list).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The store's coordinates go into each app's URI; the message argument prints the URI when
        // the check fails.
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/marker?location=30.59,114.348&"));
        maps.findViewById(R.id.ll_gaode).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().endsWith("&lat=30.59&lon=114.348&dev=0"));
    }

    /** The phone's geocoder, finding one address for any place. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns one address, the line the
         * placed order's address is later compared with.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "武汉市武昌区中南路12号");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void mechanicPageTotalsTheChoiceAndSubmitsTheOrder() throws Exception {
        signIn(MOBILE);
        ServicedetailsActivity page = mechanicPage();
        ServicedetailsActivity bridge = (ServicedetailsActivity) bridge(page);
        // Two items of select type 1 priced 198 and 30 add up to 228, shown as ￥228.0.
        bridge.updateMoney("{\"selectType\":\"1\",\"price\":\"198\"}");
        bridge.updateMoney("{\"selectType\":\"1\",\"price\":\"30\"}");
        assertEquals("￥228.0", text(page.getWindow().getDecorView(), R.id.tv_money));

        // Submitting loads a javascript: call so the page script reports its choice; the test
        // gives that answer by calling getData itself.
        page.findViewById(R.id.bt_ordersubmi).performClick();
        assertEquals("javascript:angetmoney()", url(page));
        bridge.getData(ITEMS);
        toast("下单成功");
        // One order is stored for the account, its address taken from the geocoder shadow.
        assertEquals(1, backend.orderIds(MOBILE).size());
        assertEquals("武汉市武昌区中南路12号", backend.orderAddress(backend.orderIds(MOBILE).get(0)));
        // Quick pay pays the order just placed, here the second.
        int toasts = ShadowToast.shownToastCount();
        bridge.getData(ITEMS);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        page.findViewById(R.id.btn_quick).performClick();
        QuickpayActivity quick = next(page, QuickpayActivity.class);
        assertEquals("￥228.0", text(quick.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(String.valueOf(backend.orderIds(MOBILE).get(0)), quick.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void orderNeedsAChoiceAndShowsTheServersRefusal() throws Exception {
        ServicedetailsActivity bridge = (ServicedetailsActivity) bridge(mechanicPage());
        // Not signed in: an empty choice is refused at once with the please-choose toast, while a
        // real choice reaches the server, whose not-logged-in message shows.
        bridge.getData("{\"data\":[]}");
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        bridge.getData(ITEMS);
        toast("用户不存在，请先登录");
    }

    @Test
    public void mechanicPageFavouritesSharesAndOpensItsPages() throws Exception {
        signIn(MOBILE);
        ServicedetailsActivity page = mechanicPage();
        // The favourite control toggles: the first tap adds, the second removes.
        page.findViewById(R.id.iv_shoucang).performClick();
        toast("收藏成功");
        page.findViewById(R.id.iv_shoucang).performClick();
        toast("已取消收藏");
        page.findViewById(R.id.iv_fenxiang).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Links open in the page only on the shop's own host, whose script the bridge serves.
        WebView web = page.findViewById(R.id.wv_webcontent);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/thinkphp/index.php?a=shopdetail"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/"));

        ServicedetailsActivity bridge = (ServicedetailsActivity) bridge(page);
        // Each bridge call opens a page whose URL ends with its action and the mechanic's mobile.
        bridge.selectedPhoto();
        assertTrue(url(next(page, ALbumActivity.class)).endsWith("a=shoppic&mobile=13900000102"));
        bridge.selectedDetails();
        assertTrue(url(next(page, DoorInfoActivity.class)).endsWith("a=shopdetail&mobile=13900000102"));
        bridge.selectedChat();
        assertEquals("13900000102", next(page, ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.EXTRA_TARGET));
    }

    @Test
    public void carChoiceSavesTheStyleAndReturnsToTheMechanicPage() throws Exception {
        signIn(MOBILE);
        ServicedetailsActivity page = mechanicPage();
        ((ServicedetailsActivity) bridge(page)).selectedCarType();
        ServicedetailsActivity back = chooseCar(page, ServicedetailsActivity.class);
        // The reopened page's URL carries the chosen style id 1.
        assertTrue(url(back).contains("&styleId=1&"));
        // The order still goes to the same mechanic.
        ((ServicedetailsActivity) bridge(back)).getData(ITEMS);
        toast("下单成功");
    }

    @Test
    public void carChoiceFromMyCarsAddsTheCar() throws Exception {
        signIn(MOBILE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        main.findViewById(R.id.tv_mycar).performClick();
        MycarActivity cars = next(main, MycarActivity.class);
        cars.findViewById(R.id.btn_add_car).performClick();
        MycarActivity back = chooseCar(cars, MycarActivity.class);
        ListView lv = back.findViewById(R.id.lv_mycar);
        // The adapter appears once the car list loads; its single row shows the style name
        // followed by the brand.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals(STYLE_NAME + "大众", text(lv.getAdapter().getView(0, null, lv), R.id.tv_pinpai));
    }
}
