/*
 * Shows one order's details from the server and lets the user cancel it, pay for it, or call or
 * log contact with the mechanic. The order comes from the public static fields of MyorderActivity
 * (oderid, oderno, money, tacheCode), which the list screen fills before launching this one.
 * setupViews binds the views and button listeners, then initData wires the phone and Youmeng icons
 * and starts setOders. Its response fills the text views, the combo list and thisphone, and
 * setButtonText decides which action buttons show.
 */
package net.gartelor.energybar.ui.personalcenter.myoder;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CallPhone;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.myOder.CanceloderReq;
import net.gartelor.energybar.entity.personalcenter.myOder.CanceloderResp;
import net.gartelor.energybar.entity.personalcenter.myOder.MyodersReq;
import net.gartelor.energybar.entity.personalcenter.myOder.MyodersResp;
import net.gartelor.energybar.ui.door.QuickpayActivity;
import net.gartelor.energybar.utils.Youmeng;

public class MyodersActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private Button btn_closeoder,bt_ordersubmi;
    private ListView lv_1;
    private TextView tv_ddbh, tv_fwsj, tv_fwdz, tv_lxr, tv_lxrdh, tv_clxhss, tv_cph, tv_bylc, tv_ddzt,tv_money, tv_pinpai;
    private ImageView iv_phone, iv_youmeng, iv_pingjia,iv_title;
    private MyodersReq odersReq;
    private CanceloderReq req;
    /**
     * money is copied from MyorderActivity.money, not from the detail response, and is what the
     * pay screen receives; thisphone stays null until setOders succeeds, so the phone and Youmeng
     * icons pass null if tapped earlier.
     */
    private String money,thisphone;

    /**
     * Starts the screen with no extras, so callers must set the MyorderActivity static fields
     * first.
     */
    public static void lanuch(Context context) {
        ActivityUtil.startActivity(context, MyodersActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_myoders_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        btn_closeoder = (Button) v(R.id.btn_closeoder);
        lv_1 = (ListView) v(R.id.lv_1);
        iv_phone = (ImageView) v(R.id.iv_phone);
        iv_youmeng = (ImageView) v(R.id.iv_youmeng);
        iv_pingjia = (ImageView) v(R.id.iv_pingjia);
        tv_ddbh = (TextView) v(R.id.tv_ddbh);
        tv_fwsj = (TextView) v(R.id.tv_fwsj);
        tv_fwdz = (TextView) v(R.id.tv_fwdz);

        tv_lxr = (TextView) v(R.id.tv_lxr);
        tv_lxrdh = (TextView) v(R.id.tv_lxrdh);
        tv_clxhss = (TextView) v(R.id.tv_clxhss);
        tv_cph = (TextView) v(R.id.tv_cph);
        tv_bylc = (TextView) v(R.id.tv_bylc);
        tv_ddzt = (TextView) v(R.id.tv_ddzt);
        tv_money=(TextView) v(R.id.tv_money);
        iv_title=(ImageView) v(R.id.iv_title);
        tv_pinpai=(TextView) v(R.id.tv_pinpai);
        bt_ordersubmi=(Button) v(R.id.bt_ordersubmi);
        bt_ordersubmi.setOnClickListener(this);
        btn_closeoder.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.startCallPhone(mContext,thisphone);
            }
        }); iv_youmeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Youmeng.youmenglog(mContext,thisphone);
            }
        });
        setOders();

    }

    /**
     * Asks the server to cancel the order in MyorderActivity.oderid, sending
     * MyorderActivity.tacheCode, which the list's row click always sets to "98".
     */
    public void cancelOder() {
        req = new CanceloderReq();
        req.vdOrderId = MyorderActivity.oderid;
        req.tacheCode = MyorderActivity.tacheCode;
        req.httpData(mContext, new GMApiHandler<CanceloderResp>() {
            @Override
            public void onGMSuccess(CanceloderResp data) {
                    // The screen closes only when the message type equals "success", but the toast
                    // below shows the server message after every successful response.
                    if (data.getMessage().getType().equals("success")){finish();};
                    ToastUtil.show(""+data.getMessage().getContent());
            }
        });
    }

    /**
     * Only the success callback is overridden, so on failure the views keep their layout content.
     */
    public void setOders() {
        odersReq = new MyodersReq();
        odersReq.vdOrderId = MyorderActivity.oderno;
        odersReq.httpData(mContext, new GMApiHandler<MyodersResp>() {
            @Override
            public void onGMSuccess(MyodersResp data) {
                // One list row per order combo: category name, a colon, the fullwidth yen sign and
                // the price, so category "Oil" priced 199 becomes "Oil:¥199".
                String strs[] = new String[data.getOrderCombos().size()];
                for (int i = 0; i < data.getOrderCombos().size(); i++) {
                   strs[i]=data.getOrderCombos().get(i).getVdCombo().getVdComboCatagory().getName()+":\uffe5"+data.getOrderCombos().get(i).getVdCombo().getPrice();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_expandable_list_item_1, strs);
                lv_1.setAdapter(adapter);
                tv_ddbh.setText("订单编号:" + data.getOrderNo().toString());
                tv_fwsj.setText("服务时间:" + data.getServDate().toString());
                tv_fwdz.setText("服务地址:" + data.getSeriesName().toString());
                tv_lxr.setText("联系人:" + data.getMechanic().getMechanicName().toString());
                tv_lxrdh.setText("联系人电话:" + data.getMechanic().getMobile().toString());
                thisphone= data.getMechanic().getMobile().toString();
                tv_clxhss.setText("车辆型号:" + data.getSeriesName().toString());
                tv_cph.setText("车牌号:" + data.getPlateNumber().toString());
                tv_bylc.setText("保养历程:" + data.getOrderNo().toString());
                // setButtonText also changes button visibility, so it must run after setupViews
                // has bound the buttons.
                tv_ddzt.setText("订单状态:" + setButtonText(data.getTacheCode().toString()));
                // Comes from the selected list row, not this response; "199" shows as "¥:199", and
                // a null static value becomes the text "null".
                money = MyorderActivity.money + "";
                tv_money.setText("\uffe5:" +money);
                tv_pinpai.setText(""+data.getMechanic().getMechanicName());
                // The head portrait path is appended to UserInfoDB.url and drawn as a circle.
                GMImageLoaderIUtil.loadImageCircle(UserInfoDB.url+data.getMechanic().getHeadPortrait(),iv_title);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_closeoder:
                cancelOder();
                break;
            case R.id.bt_ordersubmi:
                // Passes the selected order id and the money set in setOders; before that response
                // arrives money is null, and money+"" sends "null".
                QuickpayActivity.lanuch(mContext, "order",MyorderActivity.oderid, money+"", "{c");
                break;
        }
    }
    /**
     * Maps a status code to its label and shows the matching buttons: "01" and "10" the cancel
     * button, "02" cancel and pay, "50" only pay, "60" the rating icon. It only ever sets VISIBLE,
     * so other buttons keep their layout visibility, and an unknown code returns "" and changes
     * nothing.
     */
    private String setButtonText(String isText) {
        String Text = "";
        switch (isText) {
            case "01":
                Text = "已下单";
                btn_closeoder.setVisibility(View.VISIBLE);
                break;
            case "02":
                Text = "已下单";
                btn_closeoder.setVisibility(View.VISIBLE);
                bt_ordersubmi.setVisibility(View.VISIBLE);
                break;
            case "10":
                Text = "客服已派单";
                btn_closeoder.setVisibility(View.VISIBLE);
                break;
            case "20":
                Text = "技师已接单";
                break;
            case "30":
                Text = "技师已就位";
                break;
            case "40":
                Text = "保养开始";
                break;
            case "50":
                Text = "去支付";
                bt_ordersubmi.setVisibility(View.VISIBLE);
                break;
            case "60":
                Text = "已付款";
                iv_pingjia.setVisibility(View.VISIBLE);
                break;
            case "70":
                Text = "已报单";
                break;
            case "96":
                Text = "客服取消订单";
                break;
            case "97":
                Text = "技师未接单";
                break;
            case "98":
                Text = "客户取消订单";
                break;
            case "99":
                Text = "技师取消订单";
                break;
            case "71":
                Text = "单独产品支付成功";
                break;
        }
        return Text;
    }
}
