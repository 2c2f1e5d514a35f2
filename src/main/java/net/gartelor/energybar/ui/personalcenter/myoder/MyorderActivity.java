/*
 * Lists the user's orders with a swipe-to-delete menu and opens the detail screen for a tapped
 * row. initData sends the list request, then installs the swipe menu and the row click listener.
 * The adapter is created only in the first successful response, and reloads in onRestart refresh
 * it in place. Every list response reassigns content, which row clicks index into, while deletion
 * reads through the adapter. A row click stores the chosen order in public static fields that
 * MyodersActivity reads after launch.
 */
package net.gartelor.energybar.ui.personalcenter.myoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.myOder.DeleteOrdeReq;
import net.gartelor.energybar.entity.personalcenter.myOder.DeleteOrdeResp;
import net.gartelor.energybar.entity.personalcenter.myOder.MyoderReq;
import net.gartelor.energybar.entity.personalcenter.myOder.MyorderResp;
import net.gartelor.energybar.ui.door.QuickpayActivity;
import net.gartelor.energybar.ui.door.WritecommentsActivity;

public class MyorderActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private MyoderReq req;
    private DeleteOrdeReq deleteReq;
    private SwipeMenuListView lv_my_order;
    private CommonAdapter<MyorderResp.VdOrderListBean> adapter;
    private List<MyorderResp.VdOrderListBean> content;
    /**
     * Shared with MyodersActivity; each row click overwrites all four, oderid and oderno both with
     * the row's order id and tacheCode always with "98".
     */
    public static String oderid,oderno,money,tacheCode;

    /**
     * Starts the screen with no extras; the list comes from the request sent in initData.
     */
    public static void luanch(Context context) {
        ActivityUtil.startActivity(context, MyorderActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_myorder_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        lv_my_order = (SwipeMenuListView) v(R.id.lv_my_order);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("我的订单");
        // The request is asynchronous, so setChua and setListener run before data arrives; their
        // callbacks act on rows, which exist only once the adapter is set.
        setReq();
        setChua();
        setListener();
    }

    /**
     * Coming back to this screen reloads the orders into content and the existing adapter. If the first load
     * has not built the adapter yet, the response is dropped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        req = new MyoderReq();
        req.httpData(mContext, new GMApiHandler<MyorderResp>() {
            @Override
            public void onGMSuccess(MyorderResp data) {
                content=data.getVdOrderList();
                if (adapter!=null)
                adapter.onRefresh(data.getVdOrderList());
            }
        });
    }

    /**
     * First load of the list; the null check keeps a single adapter, and later reloads go through
     * adapter.onRefresh in onRestart.
     */
    private void setReq() {
        req = new MyoderReq();
        req.httpData(mContext, new GMApiHandler<MyorderResp>() {
            @Override
            public void onGMSuccess(MyorderResp data) {
                content=data.getVdOrderList();
                if (adapter == null) {
                    // Each row shows the mechanic's head portrait (path appended to
                    // UserInfoDB.url), the service address, service date and total fee, plus a
                    // status button built by setButtonText.
                    adapter = new CommonAdapter<MyorderResp.VdOrderListBean>(mContext, data.getVdOrderList(), R.layout.cell_order_list) {
                        @Override
                        public void convert(ViewHolder holder, MyorderResp.VdOrderListBean contentBean) {
                            holder.setImagView(R.id.iv_title, UserInfoDB.url+contentBean.getMechanic().getHeadPortrait());
                            Log.e("Image",""+contentBean.getMechanic().getHeadPortrait());
                            holder.setText(R.id.tv_pinpai, "服务地址:" + contentBean.getServAddr());
                            holder.setText(R.id.tv_cphs, contentBean.getServDate());
                            holder.setText(R.id.tv_xslcs, contentBean.getTotalFee() + "");
                            // Besides returning the label, setButtonText sets this row's button
                            // background, btn_dakuan visibility and listeners; the fee and order
                            // id are turned into strings for the pay and comment screens.
                            holder.setText(R.id.btn_jiaoyi, setButtonText(contentBean.getTacheCode(), holder, contentBean.getTotalFee()+"", contentBean.getOrderId()+""));
                            Log.e("TacheCode",""+contentBean.getTacheCode());
                        }
                    };
                    lv_my_order.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Rows are recycled, so each known code sets the button background and the btn_dakuan
     * visibility explicitly, and the pay listener is cleared first. Otherwise a reused row would
     * keep the previous order's look or pay for it. An unknown code returns "" and leaves the
     * row's look unchanged.
     */
    private String setButtonText(String isText, final ViewHolder holder, final String money, final String oderid) {
        String Text = "";
        holder.getView(R.id.btn_jiaoyi).setOnClickListener(null);
            switch (isText) {
                case "01":
                    Text = "已下单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "02":
                    Text = "去支付";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "10":
                    Text = "客服已派单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "20":
                    Text = "技师已接单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "30":
                    Text = "技师已就位";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "40":
                    Text = "保养开始";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                // Only this code makes the status button clickable; it opens the pay screen with
                // this row's order id and total fee, captured as final parameters so each row pays
                // for its own order.
                case "50":
                    Text = "去支付";
                    holder.setImagView(R.id.btn_jiaoyi,  R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    holder.getView(R.id.btn_jiaoyi).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuickpayActivity.lanuch(mContext, "order", oderid, money+"", "");
                        }
                    });
                    break;
                // Only this code shows btn_dakuan, with a different button background, and binds
                // it to the comment screen for this row's order.
                case "60":
                    Text = "已付款";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangle03);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_dakuan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WritecommentsActivity.lanuch(mContext, oderid);
                        }
                    });
                    break;
                case "70":
                    Text = "已报单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "96":
                    Text = "客服取消订单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "97":
                    Text = "技师未接单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "98":
                    Text = "客户取消订单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "99":
                    Text = "技师取消订单";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
                case "71":
                    Text = "单独产品支付成功";
                    holder.setImagView(R.id.btn_jiaoyi, R.drawable.door_rectangl);
                    holder.getView(R.id.btn_dakuan).setVisibility(View.GONE);
                    break;
            }
        return Text;
    }
    /**
     * Row taps look up the order in content by position, so content must match the rows shown;
     * setReq and onRestart set both from the same response.
     */
    private void setListener(){
        lv_my_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("sssssssssssssss",""+content.get(position).getOrderId());
                oderid=""+content.get(position).getOrderId();
                oderno=""+content.get(position).getOrderId();
                money=""+content.get(position).getTotalFee();
                // Fixed value that MyodersActivity.cancelOder sends as the status of a cancel
                // request, whatever the row's real status is.
                tacheCode="98";
                // The fields are set before launch because MyodersActivity reads them in initData
                // and its click handlers instead of from intent extras.
                MyodersActivity.lanuch(mContext);
            }
        });
    }
    /**
     * Installs the swipe menu: every row gets one white 92 dp delete item, and choosing it sends a
     * delete request for that row's order.
     */
    private void setChua() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0xff,
                        0xff)));
                // set item width
                deleteItem.setWidth(dp2px(92));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_my_order.setMenuCreator(creator);

        // listener item click event: delete the order
        lv_my_order.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu swipeMenu, int index) {
                // A new request per swipe; the order id is read from the adapter at the swiped
                // position, so it names the row the user saw.
                deleteReq = new DeleteOrdeReq();
                deleteReq.vdOrderId = "" + adapter.getItem(position).getOrderId();
                Log.e("TAG",""+position);
                deleteReq.httpData(mContext, new GMApiHandler<DeleteOrdeResp>() {
                    @Override
                    public void onGMSuccess(DeleteOrdeResp data) {
                        // The row is removed only after the server reports success, at the
                        // position captured when the swipe happened.
                        adapter.removeDataForPosition(position);
                    }
                });
            }
        });
    }
    /**
     * Converts density-independent pixels to pixels for the current screen and truncates toward
     * zero: 92 dp at density 2.0 gives 184 px, and at density 1.33 gives 122.36, cut to 122.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
