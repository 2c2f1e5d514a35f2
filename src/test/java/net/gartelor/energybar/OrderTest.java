/*
 * Robolectric tests of the order screens, run against the backend fixture of AppTestBase: the 我的订单
 * list, order details, quick pay from the balance or a member card, and a review with photos. Each
 * test signs in with one mobile number and places orders through the same request the app sends.
 * It then sets order statuses directly in the backend, drives the screens by clicks and checks
 * both the views and the backend. Loaded data arrives from network replies, so checks on it wait
 * through waitUntil. Each screen is built from the intent the previous screen started, so the
 * extras flow as they do in the app.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.gm.lib.net.GMApiHandler;

import net.gartelor.energybar.entity.personalcenter.BalanceResp;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderSubmitReq;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderSubmitResp;
import net.gartelor.energybar.entity.personalcenter.myWallet.RedeemCodeReq;
import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.door.QuickpayActivity;
import net.gartelor.energybar.ui.door.WritecommentsActivity;
import net.gartelor.energybar.ui.personalcenter.myoder.MyodersActivity;
import net.gartelor.energybar.ui.personalcenter.myoder.MyorderActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.MembershipcardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTestBase {
    /**
     * The number every test signs in and orders with; order() counts and reads orders by it.
     */
    private static final String MOBILE = "13800000005";
    /**
     * The service address sent with each order; a list row shows it after the 服务地址: prefix.
     */
    private static final String ADDR = "武汉市洪山区珞喻路1号";

    /** Submits an order the way the mechanic page's bridge does; returns its id. */
    private int order(String comboJson, String cardJson) throws Exception {
        // orderIds lists the newest order first, as the assertion after the delete shows. Counting
        // before the request and waiting for the count to grow lets get(0) return the order just
        // placed.
        final int before = backend.orderIds(MOBILE).size();
        OrderSubmitReq req = new OrderSubmitReq();
        req.mobile = MOBILE;
        req.areaId = 1;
        req.isDiscountPay = "1";
        req.mechanicId = "101";
        req.servAddr = ADDR;
        req.styleId = "1";
        // Both fields take the page's {id, price} list form; the tests leave one of them empty, so
        // an order is either a combo or a member card.
        req.comboJson = comboJson;
        req.productJson = "";
        req.customerCardJson = cardJson;
        req.serviceType = "1";
        // The handler does nothing, and httpData returns before the reply arrives, so the method
        // waits on the backend instead of on the callback.
        req.httpData(RuntimeEnvironment.getApplication(), new GMApiHandler<OrderSubmitResp>() {
            @Override
            public void onGMSuccess(OrderSubmitResp data) {
            }
        });
        waitUntil(() -> backend.orderIds(MOBILE).size() > before);
        return backend.orderIds(MOBILE).get(0);
    }

    /** MainActivity → personal tab → 我的订单, with the list loaded. */
    private ActivityController<MyorderActivity> myOrders(final int rows) throws Exception {
        // setup() takes MainActivity through create, start and resume; the clicks then start 我的订单
        // by intent, which open() builds into the list activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        main.findViewById(R.id.tv_myorder).performClick();
        ActivityController<MyorderActivity> list = open(main, MyorderActivity.class);
        final ListView lv = list.get().findViewById(R.id.lv_my_order);
        // The list is filled from a network reply, so the wait is for the adapter to exist and to
        // hold exactly rows entries.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return list;
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next screen.
        // Building the activity from that intent passes its extras on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** A list row once laid out. */
    private static View row(ListView lv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Idling the main looper lets queued layout run so the children exist. Subtracting the
        // first visible position turns an adapter position into a child index, and a row that is
        // off screen gives null.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void myOrdersShowsStatusesPaysReviewsAndDeletes() throws Exception {
        signIn(MOBILE);
        // The third order keeps the status a new order gets; payable goes to 50 and paid to 60.
        // Newest first, the rows are the third order, then paid, then payable.
        int payable = order("[{id:1,price:198}]", "");
        int paid = order("[{id:3,price:30}]", "");
        order("[{id:4,price:50}]", "");
        backend.setOrderStatus(payable, "50");
        backend.setOrderStatus(paid, "60");
        ActivityController<MyorderActivity> controller = myOrders(3);
        MyorderActivity list = controller.get();
        ListView lv = list.findViewById(R.id.lv_my_order);
        View r0 = row(lv, 0), r1 = row(lv, 1), r2 = row(lv, 2);
        assertEquals("服务地址:" + ADDR, text(r0.findViewById(R.id.tv_pinpai)));
        // The order time is shown as yyyy-MM-dd HH:mm; only its shape is checked.
        assertTrue(text(r0.findViewById(R.id.tv_cphs)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Row 0 is the third order, and its price of 50 is shown as a double.
        assertEquals("50.0", text(r0.findViewById(R.id.tv_xslcs)));
        assertEquals("去支付", text(r0.findViewById(R.id.btn_jiaoyi)));
        // Status 60 reads 已付款 and shows the review button, which status 50 hides on row 2.
        assertEquals("已付款", text(r1.findViewById(R.id.btn_jiaoyi)));
        assertEquals(View.VISIBLE, r1.findViewById(R.id.btn_dakuan).getVisibility());
        assertEquals(View.GONE, r2.findViewById(R.id.btn_dakuan).getVisibility());

        r2.findViewById(R.id.btn_jiaoyi).performClick();
        // Row 2 is the oldest order, so paying from it passes payable's id and its 198 price as
        // text with one decimal.
        Intent pay = next(list, QuickpayActivity.class).getIntent();
        assertEquals(String.valueOf(payable), pay.getStringExtra("orderId"));
        assertEquals("198.0", pay.getStringExtra("money"));
        r1.findViewById(R.id.btn_dakuan).performClick();
        assertEquals(String.valueOf(paid), next(list, WritecommentsActivity.class).getIntent().getStringExtra("ordid"));

        // Back on the list, it reloads; swipe the first row left and tap its delete item.
        Object before = lv.getAdapter().getItem(0);
        // Stopping and restarting the list makes it reload. The wait is for a new item object,
        // since the contents themselves are unchanged.
        controller.pause().stop().restart().resume();
        waitUntil(() -> lv.getAdapter().getItem(0) != before);
        // The swipe starts 10 px inside the right edge at the middle of row 0 and moves 200 px
        // left, which opens the row's menu, its second child.
        int y = r0.getTop() + r0.getHeight() / 2, x = lv.getWidth() - 10;
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 200, y, 0));
        View menu = ((ViewGroup) r0).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();
        // Deleting row 0 removes the third order, leaving the backend with paid and payable,
        // newest first.
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(paid, payable), backend.orderIds(MOBILE));
        // The payable order's row, reused for the paid one, pays for nothing.
        lv.getAdapter().getView(0, row(lv, 1), lv).findViewById(R.id.btn_jiaoyi).performClick();
        // row(lv, 1) is the payable order's view. Rebound to position 0, the paid order, its pay
        // button starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(lv).performItemClick(0);
        // An item click stores the tapped order's id in the static MyorderActivity.oderid.
        assertEquals(String.valueOf(paid), MyorderActivity.oderid);
    }

    @Test
    public void orderDetailsShowTheTappedOrderAndCancelAndPayIt() throws Exception {
        signIn(MOBILE);
        // tapped was placed first, so it is row 1 of the newest-first list; other is never
        // touched.
        int tapped = order("[{id:1,price:198}]", "");
        int other = order("[{id:3,price:30}]", "");
        MyorderActivity list = myOrders(2).get();
        shadowOf((ListView) list.findViewById(R.id.lv_my_order)).performItemClick(1);
        MyodersActivity details = next(list, MyodersActivity.class);
        final TextView number = details.findViewById(R.id.tv_ddbh);
        // The details load asynchronously; they are in once the number carries the EB prefix.
        waitUntil(() -> number.getText().toString().startsWith("订单编号:EB"));
        // Combo id 1 is listed by name, with its price to two decimals.
        assertEquals("小保养:\uffe5198.00", ((ListView) details.findViewById(R.id.lv_1)).getAdapter().getItem(0));
        assertEquals("联系人:张师傅", text(details.findViewById(R.id.tv_lxr)));
        assertEquals("订单状态:已下单", text(details.findViewById(R.id.tv_ddzt)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_closeoder).getVisibility());

        details.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Both dialling and chat target the mechanic's mobile; the chat passes it as the target,
        // as Youmeng does.
        assertEquals("tel:13900000101", dial.getDataString());
        details.findViewById(R.id.iv_youmeng).performClick();
        assertEquals("13900000101", next(details, ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.EXTRA_TARGET));
        details.findViewById(R.id.bt_ordersubmi).performClick();
        assertEquals(String.valueOf(tapped), next(details, QuickpayActivity.class).getIntent().getStringExtra("orderId"));

        details.findViewById(R.id.btn_closeoder).performClick();
        waitUntil(details::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling sets status 98 on the tapped order only; other keeps 02, the status of a new
        // order.
        assertEquals("98", backend.orderStatus(tapped));
        assertEquals("02", backend.orderStatus(other));
    }

    @Test
    public void quickPayFromBalanceRefusesTooLittleAndPaysWithAMemberCard() throws Exception {
        signIn(MOBILE);
        RedeemCodeReq redeem = new RedeemCodeReq();
        redeem.couponCode = "EB500";
        redeem.httpData(RuntimeEnvironment.getApplication(), new GMApiHandler<BalanceResp>() {
            @Override
            public void onGMSuccess(BalanceResp data) {
            }
        });
        // Redeeming EB500 credits the balance; the wait is for the backend to reach 500.
        waitUntil(() -> backend.balance(MOBILE) == 500);
        // card buys a member card at 500 and service is a 398 combo. Both are set to status 50 so
        // both can be paid, and card, the older one, is row 1.
        int card = order("", "[{id:1,price:500}]");
        int service = order("[{id:2,price:398}]", "");
        backend.setOrderStatus(card, "50");
        backend.setOrderStatus(service, "50");
        ActivityController<MyorderActivity> list = myOrders(2);
        ListView lv = list.get().findViewById(R.id.lv_my_order);

        // The card order from the balance: paid, the screen closes, the list shows it paid.
        row(lv, 1).findViewById(R.id.btn_jiaoyi).performClick();
        // The list is stopped before the pay screen opens, as when the app leaves it. restart and
        // resume later make it reload.
        list.pause().stop();
        QuickpayActivity pay = open(list.get(), QuickpayActivity.class).get();
        // The amount is shown after a currency sign, with one decimal.
        assertEquals("\uffe5500.0", text(pay.findViewById(R.id.tv_money)));
        pay.findViewById(R.id.btn_balance_pay).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60", backend.orderStatus(card));
        // The card order took all 500 of the balance, leaving 0.
        assertEquals(0, backend.balance(MOBILE), 0);
        list.restart().resume();
        // row() is read again each time, so the check sees the reloaded view.
        waitUntil(() -> "已付款".equals(text(row(lv, 1).findViewById(R.id.btn_jiaoyi))));

        // The service with the balance spent: refused, still payable; then with the card bought.
        row(lv, 0).findViewById(R.id.btn_jiaoyi).performClick();
        ActivityController<QuickpayActivity> quick = open(list.get(), QuickpayActivity.class);
        pay = quick.get();
        pay.findViewById(R.id.btn_balance_pay).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // With 0 left, paying 398 from the balance is refused; the screen stays open and the order
        // stays at status 50.
        assertFalse(pay.isFinishing());
        assertEquals("50", backend.orderStatus(service));
        pay.findViewById(R.id.rl_card).performClick();
        // quick is paused while the card list is in front and resumed after it finishes, as in the
        // app.
        quick.pause();
        MembershipcardActivity cards = next(pay, MembershipcardActivity.class);
        ListView lvCards = cards.findViewById(R.id.lv_card);
        waitUntil(() -> lvCards.getAdapter() != null && lvCards.getAdapter().getCount() == 1);
        // The only card is the one bought above; picking it finishes the card list, and the pay
        // screen shows the card.
        shadowOf(lvCards).performItemClick(0);
        assertTrue(cards.isFinishing());
        quick.resume();
        assertEquals("{1=1,c1=VIP000001}", text(pay.findViewById(R.id.tv_card)));
        pay.findViewById(R.id.btn_balance_pay).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paid with the card, the service order also reaches status 60.
        assertEquals("60", backend.orderStatus(service));
    }

    @Test
    public void reviewUploadsPickedPhotosAndSendsRatingAndText() throws Exception {
        signIn(MOBILE);
        int paid = order("[{id:1,price:198}]", "");
        backend.setOrderStatus(paid, "60");
        // Two small files named .jpg go into the public pictures folder, where the picker lists
        // them.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
        }
        MyorderActivity list = myOrders(1).get();
        row((ListView) list.findViewById(R.id.lv_my_order), 0).findViewById(R.id.btn_dakuan).performClick();
        WritecommentsActivity review = next(list, WritecommentsActivity.class);

        // Two photos picked one at a time: each pick uploads the photos chosen so far again.
        RecyclerView photos = review.findViewById(R.id.rvPhotos);
        for (int photo = 0; photo < 2; photo++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Cell photo is the add cell each time, because the add cell's position equals the
            // number of images picked so far.
            photos.getChildAt(photo).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            // The picker's item at index photo is chosen, and root child 2 confirms the pick.
            shadowOf((ListView) root.getChildAt(0)).performItemClick(photo);
            root.getChildAt(2).performClick();
            // receiveResult hands the picker's result code and intent back to the review screen.
            shadowOf(review).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        ((RatingBar) review.findViewById(R.id.rba_server)).setRating(4);
        ((EditText) review.findViewById(R.id.ed_feedbackInfo)).setText("价格100%透明 #1 & 好");
        ArrayList<View> send = new ArrayList<>();
        // The send control is found by its text 发表.
        review.getWindow().getDecorView().findViewsWithText(send, "发表", View.FIND_VIEWS_WITH_TEXT);
        // Sent only once the photos are up.
        send.get(0).performClick();
        // Sending before the uploads finish is refused with a toast.
        assertEquals("图片还未上传完成", ShadowToast.getTextOfLatestToast());
        // One photo in the first round and two in the second make three uploads, each logged under
        // imagUrl.
        waitUntil(() -> ShadowLog.getLogsForTag("imagUrl").size() == 3);
        send.get(0).performClick();
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores rating, text and URLs joined by colons. The limit of 3 keeps any
        // colons inside the URLs in the last part.
        String[] sent = backend.evaluation(paid).split(":", 3);
        // A rating of 4 is sent as 4.0, and the text with %, # and & arrives unchanged.
        assertEquals("4.0:价格100%透明 #1 & 好", sent[0] + ":" + sent[1]);
        // The second round's two uploads (ids 2 and 3) in the photos' order, not the first round's.
        assertTrue(sent[2], sent[2].matches("[^,]*/[23]_a\\.jpg,[^,]*/[23]_b\\.jpg"));
    }
}
