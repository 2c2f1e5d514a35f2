/*
 * The wallet hub screen. It shows the balance and points totals, redeems a coupon code, and opens
 * the voucher, membership card, balance and points screens. setupViews binds all views and at once
 * requests the balance and the points. initData sets the title and makes this activity the click
 * listener for five views. onClick routes by view id. The redeem entry sends the EditText contents
 * as a coupon code and, on success, shows the server message and requests the balance again to
 * refresh tv_balances.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.BalanceReq;
import net.gartelor.energybar.entity.personalcenter.BalanceResp;
import net.gartelor.energybar.entity.personalcenter.myWallet.IntegralReq;
import net.gartelor.energybar.entity.personalcenter.myWallet.IntegralResp;
import net.gartelor.energybar.entity.personalcenter.myWallet.RedeemCodeReq;

/**
 * Description:个人消息--我的钱包
 */
public class MyWalletAactivity extends GMBaseActivity implements View.OnClickListener{

    private AbTitleBar titleBar;
    private Button bt_voucher,btn_memberhipcscard,btn_balance,btn_integralActivity;
    private RelativeLayout rl_grxx1;
    private EditText ed_wallet;
    /**
     * tv_balances and tv_jifens receive the totals written by the balance and points callbacks.
     */
    private TextView tv_balance,tv_balances,tv_jifens;
    /**
     * Replaced by a new request on every redemption.
     */
    private RedeemCodeReq redeemCodeReq;//兑换码Req
        public static void luanch(Context context) {
        ActivityUtil.startActivity(context, MyWalletAactivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_mywallet_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar= (AbTitleBar) v(R.id.title_bar);
        bt_voucher= (Button) v(R.id.bt_voucher);
        btn_memberhipcscard= (Button) v(R.id.btn_memberhipcscard);
        btn_balance= (Button) v(R.id.btn_balance);
        btn_integralActivity= (Button) v(R.id.btn_integralActivity);
        rl_grxx1= (RelativeLayout) v(R.id.rl_grxx1);
        ed_wallet= (EditText) v(R.id.ed_wallet);
        tv_balance= (TextView) v(R.id.tv_balance);
        tv_balances= (TextView) v(R.id.tv_balances);
        tv_jifens= (TextView) v(R.id.tv_jifens);
        // Both requests are sent as soon as the views exist, and their callbacks write only to
        // views bound just above.
        setBalanceReq();
        setinReq();
    }


    @Override
    public void initData() {
        super.initData();
        setView();
        setListener();
        titleBar.setTitleText("我的钱包");
    }

    private void setView(){
        titleBar.setLeftVisible();
        rl_grxx1.setOnClickListener(this);
    }
    private void setListener(){
        bt_voucher.setOnClickListener(this);
        btn_memberhipcscard.setOnClickListener(this);
        btn_balance.setOnClickListener(this);
        btn_integralActivity.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_grxx1:
                ed_wallet.getText().toString();
                // Only non-empty text starts a redemption. Text made only of spaces counts as
                // non-empty and is sent unchanged.
                if (!ed_wallet.getText().toString().isEmpty()){
                    setdeemmcode();
                }else {
                    ToastUtil.show("不能为空");
                }

                break;
           case R.id.btn_memberhipcscard://会员卡
               // Passing 0 as member opens the card list for viewing only, because cardItemOnclick
               // installs its tap handler only when member is 1.
               MembershipcardActivity.lunach(mContext,0);
               break;
            case R.id.bt_voucher:
                VouchersherActivity.lunach(mContext);
                break;
            case R.id.btn_balance://余额
                BalanceActivity.lunach(mContext);
                break;
            case R.id.btn_integralActivity://积分
                IntegralActivity.lunach(mContext);
                break;
        }
    }
private void setdeemmcode() {
    redeemCodeReq =new RedeemCodeReq();
    redeemCodeReq.couponCode=ed_wallet.getText().toString();
    // The redeem response is parsed as a BalanceResp and its message content is shown in a toast.
    // The new balance comes from a separate request, not from this response.
    redeemCodeReq.httpData(mContext, new GMApiHandler<BalanceResp>() {
        @Override
        public void onGMSuccess(BalanceResp data) {
            ToastUtil.show(data.getMessage().getContent());
            setBalanceReq();
        }
    });
}
    /**
     * Builds a fresh BalanceReq on each call. It runs once at startup and again after every
     * successful redemption.
     */
    private void setBalanceReq() {
        BalanceReq req=new BalanceReq();
        req.httpData(mContext, new GMApiHandler<BalanceResp>() {
            @Override
            public void onGMSuccess(BalanceResp data) {
                // getBalances is concatenated with an empty string to make text, so a null value
                // would display as the word null.
                String balance=data.getBalances()+"";
                Log.e("ssssssssss",balance+"");
                tv_balances.setText(balance);
            }
        });
    }
    /**
     * Fetches only the points total; the list of entries is shown by IntegralActivity.
     */
    public void setinReq(){
        IntegralReq reqIntegral=new IntegralReq();
        reqIntegral.httpData(mContext, new GMApiHandler<IntegralResp>() {
            @Override
            public void onGMSuccess(IntegralResp data) {
                String  jifen=data.getIntegral()+"";
                tv_jifens.setText(jifen);
            }
        });
    }


}
