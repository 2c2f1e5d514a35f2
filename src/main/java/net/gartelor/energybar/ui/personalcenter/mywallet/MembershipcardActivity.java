/*
 * Lists the user's membership cards and, when launched with member equal to 1, lets a tap on a
 * card pass that card's number to QuickpayActivity and close. lunach puts member into the Bundle
 * and getIntentData reads it back. initData then sets up the title bar, requests the cards and
 * installs the click handler. The request callback saves the card list in conten and attaches the
 * adapter. The click handler indexes conten by row position, and rows exist only once that same
 * callback has attached the adapter.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.MembershipcardReq;
import net.gartelor.energybar.entity.personalcenter.MembershipcardResp;
import net.gartelor.energybar.ui.door.QuickpayActivity;

/**
 * 个人消息--我的钱包--会员卡
 */
public class MembershipcardActivity extends GMBaseActivity implements View.OnClickListener {


    private ListView lv_card;
    private AbTitleBar titleBar;
    /**
     * Created once, on the first response. Its rows come from the same list that is saved in
     * conten.
     */
    public CommonAdapter<MembershipcardResp.VdCustomerCardsBean> adapter;//个人会员卡Adapter
    /**
     * Mode flag taken from the launching intent. Only the value 1 enables card selection in
     * cardItemOnclick, and MyWalletAactivity launches with 0.
     */
    private int member;
    /**
     * Holds the card list from the latest response, so the tapped card can be looked up by
     * position.
     */
    private List<MembershipcardResp.VdCustomerCardsBean> conten;

    /**
     * Stores member under the key "member", which getIntentData reads back with the same key.
     */
    public static  void lunach(Context context,int member){
        Bundle bundle=new Bundle();
        bundle.putInt("member",member);
        ActivityUtil.startActivity(context, MembershipcardActivity.class,bundle);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.person_membershipcard_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar=(AbTitleBar) v(R.id.title_bar);
        lv_card=(ListView) v(R.id.lv_card);

    }

    @Override
    public void initData(){
        super.initData();
        setView();
        huiyuanka();
        // The handler is installed whether or not the card request has returned yet. It looks up
        // cards only when a row is tapped.
        cardItemOnclick();
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        member=bundle.getInt("member");
    }

    private void setView(){
        titleBar.setLeftVisible();
        titleBar.setCenterImg(R.drawable.common_logo);

    }

    /**
     * 会员卡Req
     */
    public void huiyuanka(){
        MembershipcardReq req=new MembershipcardReq();
        req.httpData(mContext, new GMApiHandler<MembershipcardResp>() {
            @Override
            public void onGMSuccess(MembershipcardResp data) {
                // Saved before the adapter is built, so on the first response conten and the
                // adapter's rows come from the same list.
                conten=data.getVdCustomerCards();
                Log.e("TAG", data.getMessage().getType() +data.getMessage().getContent());
                if (adapter==null){
                    adapter=new CommonAdapter<MembershipcardResp.VdCustomerCardsBean>(mContext,
                            data.getVdCustomerCards(),R.layout.cell_person_membershipcard_list) {
                        @Override
                        public void convert(ViewHolder holder, MembershipcardResp.VdCustomerCardsBean vdCustomerCardsBean) {
                            holder.setText(R.id.tv_membername,vdCustomerCardsBean.getCardName());
                            holder.setText(R.id.tv_memberdesc,vdCustomerCardsBean.getCardDesc());
                            // The number shown comes from the nested VdCustomerCard object, the
                            // same field the click handler passes on.
                            holder.setText(R.id.tv_bianhao,vdCustomerCardsBean.getVdCustomerCard().getCardNo());
                            Log.e("TAG","sssssssssssssssssssssssssssssssssssss");
                        }
                    };
                    lv_card.setAdapter(adapter);
                }

            }
        });
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void cardItemOnclick(){
        // For any member value other than 1, no item listener is installed, so tapping a card does
        // nothing.
        if(member==1){
            lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String ids=conten.get(position).getVdCustomerCard().getCardNo();

                    // For example, card number A12 sets QuickpayActivity.attach to {1=1,c1=A12}
                    // and isattach to "ok". A null or empty number sets attach to {1=1} and leaves
                    // both isattach and this screen unchanged.
                    if(ids==null||ids.equals("")){
                        QuickpayActivity.attach="{1=1}";
                        Log.e("IDS","{1=1}");
                    }else {
                        QuickpayActivity.attach="{1=1,c1="+ids+"}";
                        QuickpayActivity.isattach="ok";
                        Log.e("IDS","1=1,c1="+ids);
                        // Finishing returns to the previous screen, with the chosen card left in
                        // QuickpayActivity's static fields.
                        MembershipcardActivity.this.finish();
                    }
                }
            });

        }

    }
}
