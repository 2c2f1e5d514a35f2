/*
 * Lists nearby service providers of one service type in a paged, pull-to-refresh list. launch
 * passes the type and coordinates, getIntentData stores them, and initData wires the listeners and
 * calls setreq for page CurrrentPager. The first successful setreq builds the adapter and later
 * successes append to it, while onRefresh resets to page 1 and replaces the rows. A tap copies the
 * chosen provider's fields, including the static mobile and addrss that the album and detail
 * screens read, before opening details or a map dialog. initViewData and getCustomView build the
 * four drop-down filter panels.
 */
package net.gartelor.energybar.ui.door;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.CallPhone;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.zxl.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.adpater.ListDropDownAdapter;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.ThedoorlistReq;
import net.gartelor.energybar.entity.personalcenter.ThedoorlistResp;
import net.gartelor.energybar.utils.Youmeng;
import net.gartelor.energybar.views.SmoothListView;

public class DoorServiceListActivity extends GMBaseActivity implements SmoothListView.ISmoothListViewListener {

    private Button btn_map;
    private DropDownMenu mDropDownMenu;
    private SmoothListView lv_view;
    /**
     * One title per filter panel; getCustomView maps index 0 to 3 onto citys, juli, pingjia and
     * order.
     */
    private String[] headers = {"区域", "距离", "评价", "订单"};
    private AbTitleBar abTitleBar;
    private EditText et_serach;
    private List<ThedoorlistResp.ContentBean> content;
    private String[] citys = {"不限", "武汉", "北京", "上海", "成都", "广州", "深圳", "重庆", "天津", "西安", "南京", "杭州"};
    private String[] juli = {"从远到近", "从近到远"};
    private String[] pingjia = {"从高到低", "从低到高"};
    private String[] order = {"时间降序", "时间升序"};
    private int[] types = {1, 2, 4, 3};
    /**
     * The 1-based page number sent with each request. onRefresh resets it, and onLoadMore raises
     * it before calling setreq.
     */
    public int CurrrentPager = 1;
    private CommonAdapter<ThedoorlistResp.ContentBean> adapter;
    public int getPartyId;
    /**
     * Static, so screens opened later can read the name of the last provider tapped.
     */
    public static String addrss;
    private int typ;
    private String servAddr;
    private String location;
    private String name;
    private String longitude;
    private String latitude;
    private DoorselectmapDialog dialog;
    private String la;
    private String lo;//经纬度
    /**
     * Static and shared: ALbumActivity and DoorInfoActivity build their URLs from it. It stays
     * null until a row or a navigation button is tapped.
     */
    public static String mobile;

    /**
     * lo comes before la in the parameters, but each is stored under its own key. Pass empty
     * strings, not null, to fall back to the stored location in setreq.
     */
    public static void launch(Context _context, int type, String lo,String la) {
        Bundle bundle = new Bundle();
        bundle.putString("la", la);
        bundle.putString("lo", lo);
        bundle.putInt("type", type);
        ActivityUtil.startActivity(_context, DoorServiceListActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_door_service_list;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        et_serach = (EditText) v(R.id.et_serach);
        btn_map = (Button) v(R.id.btn_map);
        // The map button closes this screen; it does not open a map.
        btn_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setLeftVisible();
        // Found here rather than in setupViews. setListener and setreq both need it, so it must be
        // bound first.
        lv_view = (SmoothListView) findViewById(R.id.lv_view);

        setListener();
        setreq();
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);

        typ = bundle.getInt("type");
        la = bundle.getString("la");
        lo = bundle.getString("lo");
    }

    /**
     * la must be non-null, since equals is called on it. An empty la means RequestConfig's
     * coordinates are used; otherwise both la and lo from the launch are sent.
     */
    private void setreq() {
        ThedoorlistReq req = new ThedoorlistReq();
        if (la.equals("")) {
            req.setLatitude(RequestConfig.latitude);//第一进来时的经纬度
            req.setLongitude(RequestConfig.longitude);
        } else {

            req.setLatitude(la);
            req.setLongitude(lo);
            Log.e("LaAndLo", la + "," + lo);
        }
        req.setServiceType(typ + "");//服务列表
        // Sends the current page with 10 rows per page. Order property 2 is fixed, here and in
        // onRefresh.
        req.setPageNumber(CurrrentPager);
        req.setPageSize(10);
        req.setOrderProperties("2");
        req.httpData(mContext, new GMApiHandler<ThedoorlistResp>() {
            @Override
            public void onGMSuccess(ThedoorlistResp data) {
                content = data.getContent();
                // The first success creates the adapter over this page, and later pages go to
                // adapter.onLoadMore. Example: once pages 1 and 2 have loaded, the list holds up
                // to 20 rows.
                if (adapter == null) {
                    adapter = new CommonAdapter<ThedoorlistResp.ContentBean>(mContext, content, R.layout.cell_personal_list) {

                        @Override
                        public void convert(ViewHolder holder, final ThedoorlistResp.ContentBean contentBean) {
                            holder.setText(R.id.tv_name, contentBean.getMechanicName());
                            holder.setText(R.id.tv_service_count, contentBean.getMechanicId() + "");
                            holder.setText(R.id.tv_address, contentBean.getLocation());
                            holder.setText(R.id.tv_juli, contentBean.getDistances());

                            // An empty portrait path shows the bundled default icon; otherwise the
                            // path is prefixed with UserInfoDB.url.
                            if (contentBean.getHeadPortrait().toString().equals("")) {
                                holder.setImagView(R.id.iv_imag, R.drawable.door_headportrait_icon);
                            } else {
                                holder.setImagView(R.id.iv_imag, UserInfoDB.url + contentBean.getHeadPortrait().toString());
                            }
                            RatingBar bar = (RatingBar) holder.getView(R.id.rba_server);
                            bar.setRating(contentBean.getMechanicPoint());
                            // Type 2 turns the chat area into a navigation button. A tap copies
                            // the row's details into the fields and opens the map dialog.
                            if (typ == 2) {
                                holder.setImagView(R.id.bt_chat, R.drawable.home_door_people_navigation);
                                holder.getView(R.id.ll_chat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mobile = contentBean.getMobile() + "";
                                        location = contentBean.getLocation() + "";
                                        name = contentBean.getMechanicName() + "";
                                        longitude = contentBean.getLongitude() + "";
                                        latitude = contentBean.getLatitude() + "";
                                        addrss = contentBean.getMechanicName();
                                        selectMap(longitude, latitude, name, location);
                                    }
                                });

                            }
                            // Type 1 passes the row's mobile to Youmeng.youmenglog when the chat
                            // area is tapped. For other types, no chat listener is set here.
                            if (typ == 1) {
                                holder.getView(R.id.ll_chat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Youmeng.youmenglog(mContext, contentBean.getMobile());
                                    }
                                });
                            }

                            holder.getView(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty mobile skips the call. contentBean is final, so
                                    // each button dials its own row.
                                    if (!contentBean.getMobile().equals("")) {
                                        CallPhone.startCallPhone(mContext, contentBean.getMobile());
                                    }
                                }
                            });
                            // These run on every bind, so they end up holding the most recently
                            // drawn row, not the tapped one.
                            getPartyId = contentBean.getMechanicId();
                            servAddr = contentBean.getLocation();

                        }
                    };
                    lv_view.setAdapter(adapter);
                } else {
                    adapter.onLoadMore(content);
                }
            }
        });
    }

    private void setListener() {
        abTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_serach.setFocusable(true);
            }
        });
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i - 1 turns the list position into an adapter index, treating position 0 as a
                // non-data row at the top. Example: tapping position 3 reads adapter item 2.
                mobile = adapter.getItem(i - 1).getMobile() + "";
                Log.e("mobile", mobile);
                location = adapter.getItem(i - 1).getLocation() + "";
                name = adapter.getItem(i - 1).getMechanicName() + "";
                longitude = adapter.getItem(i - 1).getLongitude() + "";
                latitude = adapter.getItem(i - 1).getLatitude() + "";
                addrss = adapter.getItem(i - 1).getMechanicName();
                // Opens details with typ as text, the mechanic id and the name. mobile and addrss
                // are set first so that later screens see this provider.
                ServicedetailsActivity.launch(mContext, typ + "", adapter.getItem(i - 1).getMechanicId(), adapter.getItem(i - 1).getMechanicName());
                Log.e("Tag", "fsfa");
            }
        });
        //设置是否可以下拉刷新
        lv_view.setRefreshEnable(true);
        //设置是否可以加载更多
        lv_view.setLoadMoreEnable(true);
        lv_view.setSmoothListViewListener(this);
    }

    /**
     * 初始化菜单数据
     */

    private List<HashMap<String, Object>> initViewData() {
        // Builds one entry per header, holding type_key 4 and the panel view from getCustomView,
        // in header order.
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key", 4);
            map.put("type_value", getCustomView(i));
            viewDatas.add(map);
        }
        return viewDatas;
    }

    private View getCustomView(int postion) {

        View v = getLayoutInflater().inflate(R.layout.lv_custon_view, null);
        ListView listView = (ListView) v.findViewById(R.id.lv_view);
        List<String> list = null;
        // Positions above 3 match no case, leaving list null for the adapter.
        switch (postion) {
            //城市列表数据
            case 0:
                list = Arrays.asList(citys);

                break;

            case 1:
                list = Arrays.asList(juli);

                break;
            case 2:
                list = Arrays.asList(pingjia);

                break;
            case 3:
                list = Arrays.asList(order);

                break;

        }
        final ListDropDownAdapter adapter = new ListDropDownAdapter(mContext, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick only marks the checked row in the panel; it does not change the request.
                adapter.setCheckItem(i);
            }
        });
        return v;
    }


    /**
     * 下拉刷新：重新加载最新数据
     */
    @Override
    public void onRefresh() {
        // Back to page 1, so the next load-more asks for page 2.
        CurrrentPager = 1;
        if (adapter == null) { // 第一页没有加载成功, 列表还没建立: 像进来时一样加载
            setreq();
            lv_view.stopRefresh();
            return;
        }
        // Sends the same request as setreq for page 1, but its result replaces the rows through
        // adapter.onRefresh instead of building or appending.
        ThedoorlistReq req = new ThedoorlistReq();
        if (la.equals("")) {
            req.setLatitude(RequestConfig.latitude);//第一进来时的经纬度
            req.setLongitude(RequestConfig.longitude);
        } else {

            req.setLatitude(la);
            req.setLongitude(lo);
        }
        Log.e("LaandLo", la + lo);
        req.setServiceType(typ + "");
        req.setPageNumber(CurrrentPager);
        req.setPageSize(10);
        req.setOrderProperties("2");
        req.httpData(mContext, new GMApiHandler<ThedoorlistResp>() {
            @Override
            public void onGMSuccess(ThedoorlistResp data) {
                content = data.getContent();
                adapter.onRefresh(content);
            }
        });
        // Runs right after the request is sent, not in the callback, so the indicator stops before
        // the reply arrives.
        lv_view.stopRefresh();
    }

    /**
     * 加载更多：每次加在新数据
     */
    @Override
    public void onLoadMore() {
        // Raised before setreq reads it. Example: after page 1, a pull-up asks for page 2 and
        // appends it; if the first page never loaded, page 2 becomes the list's first content.
        CurrrentPager++;
        setreq();

        // Called straight after sending, as in onRefresh.
        lv_view.stopLoadMore();
    }

    private void selectMap(String longitudes, String latitudes, String names, String locations) {
        // A new dialog is made on each call, with the coordinates and name passed as text; the
        // field only keeps the latest one.
        dialog = new DoorselectmapDialog(mContext, longitudes, latitudes, names, locations);
        dialog.show();
    }
}
