/*
 * Lists the user's vouchers, taken from the balance response. initData calls setView, which sets
 * up the title bar and sends the BalanceReq. On the first success, a CommonAdapter is built over
 * getVdCustomer and attached to lv_voucher. Each row shows the coupon code, the amount with a yuan
 * suffix, and the use date. timeStamp2Date is a static helper that formats a timestamp given in
 * seconds as text.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.content.Context;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.BalanceReq;
import net.gartelor.energybar.entity.personalcenter.BalanceResp;

/**
 * 个人消息--我的钱包--票券
 */
public class VouchersherActivity extends GMBaseActivity {

    private ListView lv_voucher;
    private AbTitleBar titleBar;
    private CommonAdapter<BalanceResp.VdCustomerBean> adapter;//个人票券、
    /**
     * One request object per activity, reused by setreq.
     */
    private BalanceReq req=new BalanceReq();
    public static void lunach(Context context) {

        ActivityUtil.startActivity(context, VouchersherActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_voucher_activity;
    }


    @Override
    protected void setupViews() {
        super.setupViews();
       titleBar=(AbTitleBar) v(R.id.title_bar);
       lv_voucher=(ListView) v(R.id.lv_voucher);
    }

    @Override
    public void initData() {
        super.initData();
        setView();
    }
    private void setView(){
        titleBar.setLeftVisible();
        titleBar.setCenterImg(R.drawable.common_logo);
        setreq();
    }


    /**
     * 票券
     */
    private void setreq(){

        req.httpData(mContext, new GMApiHandler<BalanceResp>() {
            @Override
            public void onGMSuccess(BalanceResp data) {
                data.getCouponCodesMap().getCanUsedCouponCodes();
                // Built only on the first response, so later responses do not change the list.
                if (adapter==null){
                    adapter=new CommonAdapter<BalanceResp.VdCustomerBean>(mContext,data.getVdCustomer(),R.layout.cell_person_vouchershare_list) {
                        @Override
                        public void convert(ViewHolder holder, BalanceResp.VdCustomerBean vdCustomerCardsBean) {
                            holder.setText(R.id.tv_couponcode, vdCustomerCardsBean.getCouponCode());
                            holder.setText(R.id.tv_amount, vdCustomerCardsBean.getAmount() + "元");
                            // getUseDate is turned into text before formatting, so a null date
                            // becomes the word null, and timeStamp2Date returns an empty string
                            // for it.
                            holder.setText(R.id.tv_usedate, timeStamp2Date(vdCustomerCardsBean.getUseDate() + "", "yyyy-MM-dd HH:mm"));
                        }
                    };
                    lv_voucher.setAdapter(adapter);
                }
            }
        });
    }
    /**
     * 时间戳转换
     */
    public static String timeStamp2Date(String seconds, String format) {
        String time="";
        // Null, an empty string and the literal word null all return an empty string. This covers
        // values that passed through string concatenation.
        if (seconds == null||seconds.isEmpty()||seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A SimpleDateFormat built this way uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" converts seconds to milliseconds as text: "1500" becomes 1500000 and
        // "-5" becomes -5000. Text that is not numeric makes Long.valueOf throw
        // NumberFormatException.
        long time1 = Long.valueOf(seconds+"000");
        time=sdf.format(new Date(time1));
        return time;
    }
}
