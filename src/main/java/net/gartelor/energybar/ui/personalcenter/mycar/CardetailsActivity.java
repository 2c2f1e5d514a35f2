/*
 * Shows the details of one car. The launcher passes the car id as a String extra under "carid",
 * and getIntentData turns it into a Long. initData sets the title and then sends a CardetailsReq
 * with that id. On success, each text view is filled from the returned VdCustomerCar, and the
 * car's status decides which of the two radio buttons is checked.
 */
package net.gartelor.energybar.ui.personalcenter.mycar;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.CardetailsReq;
import net.gartelor.energybar.entity.personalcenter.CardetailsResp;

public class CardetailsActivity extends GMBaseActivity {

    private CardetailsReq cardetailsReq;
    private AbTitleBar titleBar;
    private RadioButton rb_ok;
    private RadioButton rb_no;
    private TextView tv_chepaihao;
    private TextView tv_chejiahao;
    private TextView tv_fadongjihao;
    private TextView tv_xingshilicheng;
    private TextView tv_xiacibaoyang;
    private TextView tv_chuangjianriqi;
    private TextView tv_zuijinyicibaoyang;
    private TextView tv_cheliangzhuce;
    private TextView tv_chexing;
    /**
     * setReq sends this value as the request id, so getIntentData must have set it before setReq
     * runs.
     */
    private Long carid;

    /**
     * The id goes through the Bundle as text, for example "15", and is turned back into a number
     * on the receiving side.
     */
    public static void lanuch(Context context,String carid) {
        Bundle bundles=new Bundle();
        bundles.putString("carid",carid);
        ActivityUtil.startActivity(context, CardetailsActivity.class,bundles);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Long.valueOf needs decimal text, so "15" gives 15L. A missing extra or text that is not
        // a number makes it throw NumberFormatException.
        carid= Long.valueOf(bundle.getString("carid"));
    }
    @Override
    protected int getRootViewId() {
        return R.layout.person_cardetails_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        tv_chepaihao = (TextView) v(R.id.tv_chepaihao);
        tv_chejiahao = (TextView) v(R.id.tv_chejiahao);
        tv_fadongjihao = (TextView) v(R.id.tv_fadongjihao);
        tv_xingshilicheng = (TextView) v(R.id.tv_xingshilicheng);
        tv_xiacibaoyang = (TextView) v(R.id.tv_xiacibaoyang);
        tv_chuangjianriqi = (TextView) v(R.id.tv_chuangjianriqi);
        tv_zuijinyicibaoyang = (TextView) v(R.id.tv_zuijinyicibaoyang);
        tv_cheliangzhuce = (TextView) v(R.id.tv_cheliangzhuce);
        tv_chexing = (TextView) v(R.id.tv_chexing);
        rb_ok= (RadioButton) v(R.id.rb_ok);
        rb_no= (RadioButton) v(R.id.rb_no);

    }


    @Override
    public void initData() {
        super.initData();
        setView();
        setReq();

    }

    private void setView() {
        titleBar.setLeftVisible();
        titleBar.setTitleText("车辆详情");
    }

    public void setReq() {
        cardetailsReq = new CardetailsReq();
        cardetailsReq.id=carid;
        cardetailsReq.httpData(mContext, new GMApiHandler<CardetailsResp>() {
            @Override
            public void onGMSuccess(CardetailsResp data) {
                tv_chepaihao.setText(data.getVdCustomerCar().getPlateNumber());
                tv_chejiahao.setText(data.getVdCustomerCar().getVin());
                tv_fadongjihao.setText(data.getVdCustomerCar().getEngineNo());
                tv_xingshilicheng.setText(data.getVdCustomerCar().getMileage());
                tv_xiacibaoyang.setText(data.getVdCustomerCar().getNextMaintenanceMileage());
                // Adding an empty string turns statusTime into text whatever its type. A null
                // reference would show as "null".
                tv_chuangjianriqi.setText(data.getVdCustomerCar().getStyle().getStatusTime()+"");
                tv_zuijinyicibaoyang.setText(data.getVdCustomerCar().getLastMaintenanceTime());
                tv_cheliangzhuce.setText(data.getVdCustomerCar().getRegisterDate());
                // The status string is parsed as an int. "0" checks rb_ok and "1" checks rb_no,
                // and any other number leaves both buttons as they were. Non-numeric text makes
                // parseInt throw NumberFormatException before the car style name is shown.
                int is=Integer.parseInt(data.getVdCustomerCar().getStatus());
                if (is==0){
                    rb_ok.setChecked(true);
                    rb_no.setChecked(false);
                }else if(is==1){
                    rb_ok.setChecked(false);
                    rb_no.setChecked(true);
                }
                tv_chexing.setText(data.getVdCustomerCar().getStyle().getStyleName());
            }
        });
    }
}
