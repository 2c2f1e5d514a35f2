/*
 * Shows the user's points total and a list of point ledger entries. setupViews binds the views,
 * and initData sets the title and calls setIntegrallist. On success, setIntegrallist writes the
 * total into tv_jifen. On the first response only, it also builds a CommonAdapter over
 * getVdAccountBooks and attaches it to lv_jifen. tv_tishi can be hidden from inside the row
 * converter while rows are drawn.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.GMDateUtil;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.myWallet.IntegralReq;
import net.gartelor.energybar.entity.personalcenter.myWallet.IntegralResp;

/**
 * 个人消息--我的钱包--积分
 */
public class IntegralActivity extends GMBaseActivity {
    private   IntegralReq req;
    private TextView tv_jifen;
    private ListView lv_jifen;
    /**
     * Created on the first successful response and never replaced. Later responses refresh only
     * tv_jifen, not the list.
     */
    private CommonAdapter<IntegralResp.VdAccountBooksBean> commonAdapter;
    private AbTitleBar titleBar;
    private TextView tv_tishi;
    public static void lunach(Context context) {
        ActivityUtil.startActivity(context, IntegralActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_integral_activity;
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        tv_jifen= (TextView) v(R.id.tv_jifen);
        lv_jifen= (ListView) v(R.id.lv_jifen);
        titleBar = (AbTitleBar) v(R.id.title_bar);
        tv_tishi= (TextView) v(R.id.tv_tishi);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitleText("积分");
        titleBar.setLeftVisible();
        setIntegrallist();
    }
    /**
     * Builds a new IntegralReq on each call and overwrites the req field with it.
     */
    public void setIntegrallist(){
        req=new IntegralReq();
        req.httpData(mContext, new GMApiHandler<IntegralResp>() {
            @Override
            public void onGMSuccess(IntegralResp data) {
                String  jifen=data.getIntegral()+"";
                tv_jifen.setText(jifen);
                // Because of this null check, the list binds to the first response's entries only.
                // Calling setIntegrallist again leaves the existing adapter and its data as they
                // are.
                if (commonAdapter==null){
                    commonAdapter=new CommonAdapter<IntegralResp.VdAccountBooksBean>(mContext,
                            data.getVdAccountBooks(),R.layout.cell_integral_list) {
                        @Override
                        public void convert(ViewHolder holder, IntegralResp.VdAccountBooksBean vdAccountBooksBean) {
                            // Each row shows the account book id after a fixed prefix, the amount
                            // as text, and the creation time formatted by GMDateUtil with
                            // dateFormatYMD.
                            holder.setText(R.id.tv_ordernumber,"订单号："+vdAccountBooksBean.getAccountBookId());
                            holder.setText(R.id.tv_water,vdAccountBooksBean.getAmount()+"");
                            if (vdAccountBooksBean.getAmount()+"1"!="1"){
                                tv_tishi.setVisibility(View.GONE);
                            }
                            holder.setText(R.id.tv_data,""+ GMDateUtil.getDate(vdAccountBooksBean.getCreateTime()+"",GMDateUtil.dateFormatYMD));
                        }
                    };
                    lv_jifen.setAdapter(commonAdapter);
                }

            }


        });
    }
}
