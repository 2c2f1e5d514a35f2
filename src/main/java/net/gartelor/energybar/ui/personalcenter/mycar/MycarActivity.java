/*
 * Lists the user's cars and opens the details of a tapped car. Each onResume either loads the list
 * with MycarReq or, when the static addcar flag is nonzero, first sends an AddCarReq and loads the
 * list once that succeeds. The add button opens the car selection screen with
 * SelectedXingHaoActivity.types set to 1. The adapter is shared between the list request and the
 * item listener. The listener reads the tapped bean from the adapter and passes its id to
 * CardetailsActivity.
 */
package net.gartelor.energybar.ui.personalcenter.mycar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.AddCarReq;
import net.gartelor.energybar.entity.personalcenter.BalanceResp;
import net.gartelor.energybar.entity.personalcenter.MycarReq;
import net.gartelor.energybar.entity.personalcenter.MycarResp;
import net.gartelor.energybar.ui.selectcar.Select_CarActivity;
import net.gartelor.energybar.ui.selectcar.SelectedXingHaoActivity;

public class MycarActivity extends GMBaseActivity implements View.OnClickListener {


    private AbTitleBar titleBar;
    private ListView lv_mycar;
    private List<MycarResp.VdCustomerCarsBean> content;
    private MycarReq req;
    private CommonAdapter<MycarResp.VdCustomerCarsBean> adapter;
    private Button btn_add_car;
    private AddCarReq carreq;
    /**
     * This is static, so all instances share it and other classes can set it without an instance.
     * Any value other than 0 makes the next onResume add a car.
     */
    public static int addcar=0;


    public static void luanch(Context context) {
        ActivityUtil.startActivity(context, MycarActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.personalinformation_mycar_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(addcar!=0){
            // Reset before insertCar so a later resume does not add the same car again. The list
            // is requested once the car is added, so that it shows the new car.
            addcar=0;
            insertCar();
        } else {
            setReq();
        }
        // Title and listener are re-applied on every resume.
        setView();
        setListener();
    }

    /**
     * Sends a MycarReq with no fields set here, and the car list in the answer becomes the
     * adapter's data.
     */
    public void setReq() {
        req = new MycarReq();
        req.httpData(mContext, new GMApiHandler<MycarResp>() {
            @Override
            public void onGMSuccess(MycarResp data) {
                Log.e("TAG", data.getMessage().getType() + data.getMessage().getContent());
                // The adapter comes from the first successful response. Later responses refresh
                // its list.
                if (adapter == null) {
                    adapter = new CommonAdapter<MycarResp.VdCustomerCarsBean>(mContext, data.getVdCustomerCars(), R.layout.cell_mycars_list) {
                        @Override
                        public void convert(ViewHolder holder, MycarResp.VdCustomerCarsBean vdCustomerCarsBean) {
                            // Each cell shows the brand logo, then the style name directly
                            // followed by the brand name with no separator, so style "X" and brand
                            // "Y" give "XY". It also shows the mileage and the next maintenance
                            // mileage.
                            holder.setImagView(R.id.iv_title, vdCustomerCarsBean.getStyle().getVdAutoSery().getVdAutoBrand().getBrandLogo());
                            holder.setText(R.id.tv_pinpai, vdCustomerCarsBean.getStyle().getStyleName()+vdCustomerCarsBean.getStyle().getVdAutoSery().getVdAutoBrand().getBrandName());
                            Log.e("",vdCustomerCarsBean.getStyle().getStyleName());
                            holder.setText(R.id.tv_clxhs, vdCustomerCarsBean.getMileage());
                            holder.setText(R.id.tv_cphs, vdCustomerCarsBean.getNextMaintenanceMileage());

                        }
                    };
                    lv_mycar.setAdapter(adapter);
                } else {
                    adapter.onRefresh(data.getVdCustomerCars());
                }
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        lv_mycar = (ListView) v(R.id.lv_mycar);
        btn_add_car = (Button) v(R.id.btn_add_car);
        btn_add_car.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void setView() {
        titleBar.setLeftVisible();
        titleBar.setTitleText("我的车辆");
    }

    private void setListener() {
        lv_mycar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The position indexes the adapter's current list. The bean's id is turned into a
                // String for the launch extra, and CardetailsActivity parses it back into a Long.
                MycarResp.VdCustomerCarsBean bean = (MycarResp.VdCustomerCarsBean) adapter.getItem(position);
                CardetailsActivity.lanuch(mContext,String.valueOf(bean.getId()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        //添加车辆：进入选车页面
        SelectedXingHaoActivity.types = 1;
        Select_CarActivity.launch(mContext);

    }
    private void insertCar(){
        carreq=new AddCarReq();
        // Reads the stored values from UserInfoDB. There must be at least one element, or s[0]
        // throws ArrayIndexOutOfBoundsException.
        String []s= UserInfoDB.getcaridandcar(mContext);
        // Uses the first stored element as styleId. The new car is always sent with isDefault "1";
        // the answer only triggers the list request.
        carreq.styleId=s[0];
        carreq.isDefault="1";
        carreq.httpData(mContext, new GMApiHandler<BalanceResp>() {
            @Override
            public void onGMSuccess(BalanceResp data) {
                setReq();
            }
        });
    }
}
