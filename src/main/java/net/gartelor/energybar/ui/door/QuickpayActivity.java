/*
 * Shows an order's amount and pays it from the balance. lanuch packs type, orderId, money and an
 * optional attach into the start bundle, and getIntentData reads them back into fields. initData
 * sets the title and resets the two static fields that carry a card choice. Tapping the card row
 * opens MembershipcardActivity, and onResume shows attach once isattach is "ok". The pay button
 * sends orderId together with whatever attach holds at that moment in a BalancePayReq.
 */
package net.gartelor.energybar.ui.door;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.myOder.BalancePayReq;
import net.gartelor.energybar.entity.personalcenter.myOder.BalancePayResp;
import net.gartelor.energybar.ui.personalcenter.mywallet.MembershipcardActivity;

/**
 * 快捷支付: pays an order from the balance, optionally with a member card chosen in
 * MembershipcardActivity (which writes attach and isattach).
 */
public class QuickpayActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * Payment attach sent with BalancePayReq, e.g. "{1=1,c1=cardNo}" once a card is chosen.
     */
    public static String attach = "";
    /**
     * "ok" once MembershipcardActivity has put a chosen card into attach.
     */
    public static String isattach = "";

    private AbTitleBar titleBar;
    private TextView tv_money, tv_card;
    private String type, orderId, money, payAttach;

    /**
     * The bundle keys here must match the ones getIntentData reads; attach may be null or empty,
     * and initData turns either into "{1=1}".
     */
    public static void lanuch(Context context, String type, String orderId, String money, String attach) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        bundle.putString("money", money);
        bundle.putString("attach", attach);
        ActivityUtil.startActivity(context, QuickpayActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.quickpay_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        tv_money = (TextView) v(R.id.tv_money);
        tv_card = (TextView) v(R.id.tv_card);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        type = bundle.getString("type");
        orderId = bundle.getString("orderId");
        money = bundle.getString("money");
        payAttach = bundle.getString("attach");
    }

    @Override
    public void initData() {
        super.initData();
        // Any type other than "quick", null included, gets the order-payment title.
        titleBar.setTitleText("quick".equals(type) ? "快捷支付" : "订单支付");
        titleBar.setLeftVisible();
        // A card chosen for an earlier payment does not carry over.
        isattach = "";
        // A null or empty attach from the caller falls back to "{1=1}", the form without a card;
        // MembershipcardActivity may overwrite the field later.
        attach = TextUtils.isEmpty(payAttach) ? "{1=1}" : payAttach;
        // The amount string is shown as given, prefixed with the fullwidth currency sign.
        tv_money.setText("\uffe5" + money);
        v(R.id.rl_card).setOnClickListener(this);
        v(R.id.btn_balance_pay).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when MembershipcardActivity closes; until isattach is "ok" the card row keeps
        // its layout text, and after that it shows the raw attach string.
        if ("ok".equals(isattach)) {
            tv_card.setText(attach);
        }
    }

    /**
     * 余额支付: the server's message is shown, and the screen closes when its type is "success".
     */
    private void balancePay() {
        BalancePayReq req = new BalancePayReq();
        req.orderId = orderId;
        // attach is read at tap time, so a card chosen after initData goes with the request.
        req.attach = attach;
        req.httpData(mContext, new GMApiHandler<BalancePayResp>() {
            @Override
            public void onGMSuccess(BalancePayResp data) {
                ToastUtil.show("" + data.getMessage().getContent());
                // Any other type keeps the screen open, and the toast is the only feedback.
                if ("success".equals(data.getMessage().getType())) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_card://会员卡
                // The choice comes back through the static attach and isattach fields rather than
                // an activity result, and onResume picks it up.
                MembershipcardActivity.lunach(mContext, 1);
                break;
            case R.id.btn_balance_pay://余额支付
                balancePay();
                break;
            default:
                break;
        }
    }
}
