package net.gartelor.energybar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gm.lib.net.GMApiHandler;
import com.gm.net.client.AbsRequestClient;

import net.gartelor.energybar.entity.personalcenter.myOder.BalancePayReq;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderSubmitReq;
import net.gartelor.energybar.entity.personalcenter.myWallet.RedeemCodeReq;
import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.personalcenter.PersoninfoActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.BalanceActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.IntegralActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.MembershipcardActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.MyWalletAactivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.VouchersherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileWalletTest extends AppTestBase {

    private static final String MOBILE = "13800000006";

    private final AtomicInteger pending = new AtomicInteger();
    private ExecutorService appPool;

    /** Requests in flight are counted, to wait for answers that nothing shows. */
    @Before
    public void countRequests() {
        appPool = AbsRequestClient.client.getThreadPool();
        AbsRequestClient.client.setThreadPool(new ThreadPoolExecutor(0, 16, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable task) {
                pending.incrementAndGet();
                super.execute(task);
            }

            @Override
            protected void afterExecute(Runnable task, Throwable error) {
                pending.decrementAndGet();
            }
        });
    }

    @After
    public void restore() {
        AbsRequestClient.client.getThreadPool().shutdownNow();
        AbsRequestClient.client.setThreadPool(appPool);
    }

    @Test
    public void profileSavesNameAndGenderAndShowsTheServersValues() throws Exception {
        signIn(MOBILE);
        PersoninfoActivity info = openProfile();
        waitUntil(() -> text(info, R.id.tv_phonenumber).equals(MOBILE) && text(info, R.id.tv_gande).equals("普通用户"));

        info.findViewById(R.id.bt_name).performClick();
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.tv_nametext)).setText("小明");
        popup.findViewById(R.id.btn_person_ok).performClick();
        settle();
        choose(info, R.id.rl_woman);
        PersoninfoActivity again = openProfile();
        waitUntil(() -> text(again, R.id.tv_name).equals("小明") && text(again, R.id.tv_gender).equals("女"));

        // 男 once renamed the customer to "1"
        choose(again, R.id.rl_man);
        PersoninfoActivity last = openProfile();
        waitUntil(() -> text(last, R.id.tv_gender).equals("男"));
        assertEquals("小明", text(last, R.id.tv_name));

        // A nickname "1" is a name, not the gender popup's call
        last.findViewById(R.id.bt_name).performClick();
        ((EditText) latestPopup().findViewById(R.id.tv_nametext)).setText("1");
        latestPopup().findViewById(R.id.btn_person_ok).performClick();
        settle();
        PersoninfoActivity renamed = openProfile();
        waitUntil(() -> text(renamed, R.id.tv_name).equals("1"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsCompressedUploadedAndShown() throws Exception {
        signIn(MOBILE);
        PersoninfoActivity info = openProfile();
        info.findViewById(R.id.bt_title).performClick();
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[拍照, 从相册选择]", Arrays.toString(chooser.getItems()));
        chooser.clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = File.createTempFile("picked", ".png");
        // A picture whose file is gone is refused; then the picture itself is picked.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked + ".gone"))));
        assertEquals("图片无法读取", ShadowToast.getTextOfLatestToast());
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The preview too is decoded at a quarter of the size
        assertEquals(16, width(((ImageView) info.findViewById(R.id.iv_title)).getDrawable()));
        settle();

        ImageView avatar = openProfile().findViewById(R.id.iv_title);
        // Compress decodes at a quarter of the size: the server's 16 px copy is shown
        waitUntil(() -> width(avatar.getDrawable()) == 16);
    }

    @Test
    public void walletRedeemsACodeAndListsItsVoucher() throws Exception {
        signIn(MOBILE);
        MyWalletAactivity wallet = openWallet();
        waitUntil(() -> text(wallet, R.id.tv_balances).equals("0.0") && text(wallet, R.id.tv_jifens).equals("0"));

        wallet.findViewById(R.id.rl_grxx1).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) wallet.findViewById(R.id.ed_wallet)).setText("WELCOME100");
        wallet.findViewById(R.id.rl_grxx1).performClick();
        settle();
        assertEquals(100.0, backend.balance(MOBILE), 0.001);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        assertEquals("100.0", text(wallet, R.id.tv_balances));
        wallet.findViewById(R.id.rl_grxx1).performClick();
        settle();
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());

        wallet.findViewById(R.id.bt_voucher).performClick();
        ListView list = next(wallet, VouchersherActivity.class).findViewById(R.id.lv_voucher);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("WELCOME100", text(row, R.id.tv_couponcode));
        assertEquals("100.0元", text(row, R.id.tv_amount));
        assertTrue(text(row, R.id.tv_usedate).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void walletShowsPointsAndCardsOfAPaidOrder() throws Exception {
        signIn(MOBILE);
        payACardOrder();
        MyWalletAactivity wallet = openWallet();
        waitUntil(() -> text(wallet, R.id.tv_balances).equals("20.0") && text(wallet, R.id.tv_jifens).equals("500"));

        wallet.findViewById(R.id.btn_integralActivity).performClick();
        IntegralActivity points = next(wallet, IntegralActivity.class);
        ListView book = points.findViewById(R.id.lv_jifen);
        waitUntil(() -> book.getAdapter() != null);
        assertEquals("500", text(points, R.id.tv_jifen));
        assertEquals(1, book.getAdapter().getCount());
        View entry = book.getAdapter().getView(0, null, book);
        assertEquals("500.0", text(entry, R.id.tv_water));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(entry, R.id.tv_data));

        wallet.findViewById(R.id.btn_memberhipcscard).performClick();
        MembershipcardActivity cards = next(wallet, MembershipcardActivity.class);
        assertEquals(0, cards.getIntent().getExtras().getInt("member"));
        ListView list = cards.findViewById(R.id.lv_card);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("银卡", text(list.getAdapter().getView(0, null, list), R.id.tv_membername));
        assertNull(list.getOnItemClickListener());
    }

    @Test
    public void balanceOffersTopUpAndHandsThePrepayDataToWeChat() throws Exception {
        signIn(MOBILE);
        redeem("SPRING50");
        MyWalletAactivity wallet = openWallet();
        wallet.findViewById(R.id.btn_balance).performClick();
        BalanceActivity balance = next(wallet, BalanceActivity.class);
        waitUntil(() -> text(balance, R.id.tv_balances).equals("50.0"));

        balance.findViewById(R.id.btn_blance).performClick();
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[微信, 支付宝]", Arrays.toString(choice.getItems()));
        choice.clickOnItem(0);
        waitUntil(() -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static Activity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        return main;
    }

    private static PersoninfoActivity openProfile() {
        Activity main = main();
        main.findViewById(R.id.tv_personinfo).performClick();
        return next(main, PersoninfoActivity.class);
    }

    private static MyWalletAactivity openWallet() {
        Activity main = main();
        main.findViewById(R.id.tv_mywallet).performClick();
        return next(main, MyWalletAactivity.class);
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    private void choose(PersoninfoActivity info, int option) throws Exception {
        info.findViewById(R.id.bt_gender).performClick();
        latestPopup().findViewById(option).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int width(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    /** Waits until every request sent so far, and any it led to, has been answered and handled. */
    private void settle() throws Exception {
        waitUntil(() -> {
            if (pending.get() > 0) return false;
            ShadowLooper.idleMainLooper();
            return pending.get() == 0;
        });
    }

    /** Redeems a coupon code and waits for the answer. */
    private void redeem(String code) throws Exception {
        RedeemCodeReq req = new RedeemCodeReq();
        req.couponCode = code;
        req.httpData(RuntimeEnvironment.getApplication(), ignored());
        settle();
    }

    /** Buys the 银卡 (500) with balance from two codes (520): 20 left, 500 points, one card. */
    private void payACardOrder() throws Exception {
        redeem("EB500");
        redeem("NEWCAR20");
        Context context = RuntimeEnvironment.getApplication();
        OrderSubmitReq order = new OrderSubmitReq();
        order.mobile = MOBILE;
        order.mechanicId = "101";
        order.serviceType = "1";
        order.customerCardJson = "[{id:1}]";
        order.httpData(context, ignored());
        settle();
        BalancePayReq pay = new BalancePayReq();
        pay.orderId = String.valueOf(backend.orderIds(MOBILE).get(0));
        pay.attach = "%7B1=1%7D"; // the request sends it unencoded
        pay.httpData(context, ignored());
        settle();
        assertEquals("60", backend.orderStatus(backend.orderIds(MOBILE).get(0)));
    }

    private static <T> GMApiHandler<T> ignored() {
        return new GMApiHandler<T>() {
            @Override
            public void onGMSuccess(T data) {
            }
        };
    }
}
