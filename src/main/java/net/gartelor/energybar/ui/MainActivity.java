/*
 * Runs the app's main screen. setupViews builds two tab buttons into ll_tabs, and initData uses
 * them, so initData must run after it. initData copies the saved phone number into
 * RequestConfig.mobile, which the requests shown here append to their URLs. It also stores a
 * position and address in RequestConfig, wires every click to this activity and opens the home
 * tab. onClick switches tabs, sends a signed-out user to login for own-data entries, and otherwise
 * opens the screen of the clicked view.
 */
package net.gartelor.energybar.ui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.ui.door.DoorServiceListActivity;
import net.gartelor.energybar.ui.personalcenter.ConsultationActivity;
import net.gartelor.energybar.ui.personalcenter.CustomerserviceActivity;
import net.gartelor.energybar.ui.personalcenter.LoginActivity;
import net.gartelor.energybar.ui.personalcenter.MycollectionActivity;
import net.gartelor.energybar.ui.personalcenter.PersoninfoActivity;
import net.gartelor.energybar.ui.personalcenter.join.JoinActivity;
import net.gartelor.energybar.ui.personalcenter.mycar.MycarActivity;
import net.gartelor.energybar.ui.personalcenter.myoder.MyorderActivity;
import net.gartelor.energybar.ui.personalcenter.mywallet.MyWalletAactivity;
import net.gartelor.energybar.ui.personalcenter.setup.SetUPActivity;
import net.gartelor.energybar.ui.personalcenter.share.ShareActivity;
import net.gartelor.energybar.ui.personalcenter.versioninfo.VersionActivity;
import net.gartelor.energybar.ui.statiomessages.MessagesActivity;
import net.gartelor.energybar.views.TabSelectedButton;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 主页面: a home tab with the two service types and a personal-centre tab with an entry for each
 * personal screen.
 */
public class MainActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * Created in setupViews, not found in the layout, so they are null until it runs.
     */
    private TabSelectedButton tab_home, tab_personal;
    private View ll_home, sv_personal;

    // Entries of the personal centre; each opens the screen of the same position in onClick.
    private static final int[] PERSONAL_IDS = {R.id.tv_login, R.id.tv_personinfo, R.id.tv_myorder,
            R.id.tv_mycollection, R.id.tv_mywallet, R.id.tv_mycar, R.id.tv_messages, R.id.tv_consultation,
            R.id.tv_customerservice, R.id.tv_share, R.id.tv_setup, R.id.tv_version, R.id.tv_join};
    // Entries for the customer's own data: while nobody is signed in they open LoginActivity.
    private static final List<Integer> OWN_DATA_IDS = Arrays.asList(R.id.tv_personinfo, R.id.tv_myorder,
            R.id.tv_mycollection, R.id.tv_mywallet, R.id.tv_mycar, R.id.tv_messages, R.id.tv_consultation);

    public static void launch(Context context) {
        ActivityUtil.startActivity(context, MainActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.main_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ll_home = v(R.id.ll_home);
        sv_personal = v(R.id.sv_personal);
        LinearLayout ll_tabs = (LinearLayout) v(R.id.ll_tabs);
        tab_home = TabSelectedButton.getView(mContext);
        tab_home.initData(R.string.main_tab_home, android.R.drawable.ic_menu_mapmode);
        tab_personal = TabSelectedButton.getView(mContext);
        tab_personal.initData(R.string.main_tab_personal, android.R.drawable.ic_menu_myplaces);
        // Each tab gets zero width with weight 1, so the two split the row evenly whatever their
        // labels.
        ll_tabs.addView(tab_home, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ll_tabs.addView(tab_personal, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void initData() {
        super.initData();
        // The phone number saved at login, trimmed as LoginActivity does for RequestConfig.
        RequestConfig.mobile = UserInfoDB.getUserInfo(mContext).trim();
        // Runs before any click is wired. Without a location fix or permission, it leaves the
        // RequestConfig position fields as they were.
        initLocation();

        tab_home.setOnClickListener(this);
        tab_personal.setOnClickListener(this);
        v(R.id.btn_door_service).setOnClickListener(this);
        v(R.id.btn_store_service).setOnClickListener(this);
        for (int id : PERSONAL_IDS) {
            v(id).setOnClickListener(this);
        }
        selectTab(true);
    }

    /**
     * Takes the newest last known location of any provider, if there is one, and its address.
     */
    private void initLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            // Loops over every known provider and keeps the fix with the largest getTime, which is
            // the newest. For example, fixes at times 1000 and 5000 leave the one at 5000.
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                // Stored as decimal text, e.g. 31.2 becomes "31.2", matching the String latitude
                // and longitude that ThedoorlistReq sends.
                RequestConfig.latitude = String.valueOf(best.getLatitude());
                RequestConfig.longitude = String.valueOf(best.getLongitude());
                // The service address of an order: the first address line found for that place.
                List<Address> found = new Geocoder(mContext).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                // Geocoder may return null or an empty list, and an address may have no first
                // line; in each case RequestConfig.address keeps its earlier value.
                if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                    RequestConfig.address = found.get(0).getAddressLine(0);
                }
            }
        } catch (SecurityException e) {
            // Without permission, getLastKnownLocation throws, the loop stops, and RequestConfig
            // keeps whatever it held.
            Log.e("MainActivity", "no location permission");
        } catch (IOException e) {
            // Thrown by the geocoder after latitude and longitude are already stored, so only the
            // address keeps its earlier value.
            Log.e("MainActivity", "no address for the location");
        }
    }

    /**
     * Checks one tab and unchecks the other, then shows the matching panel and sets the other to
     * GONE so it takes no space.
     */
    private void selectTab(boolean home) {
        tab_home.setChecked(home);
        tab_personal.setChecked(!home);
        ll_home.setVisibility(home ? View.VISIBLE : View.GONE);
        sv_personal.setVisibility(home ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only switch panels and return, so they never reach the login check or the
        // switch below.
        if (v == tab_home || v == tab_personal) {
            selectTab(v == tab_home);
            return;
        }
        // An empty or null mobile means nobody is signed in. With mobile "", a tap on tv_myorder
        // opens LoginActivity instead of MyorderActivity, while tv_share, tv_setup or the service
        // buttons still open their screens.
        if (TextUtils.isEmpty(RequestConfig.mobile) && OWN_DATA_IDS.contains(v.getId())) {
            LoginActivity.lanuch(mContext);
            return;
        }
        switch (v.getId()) {
            // Both service buttons open the same list. The second argument picks door service as 1
            // and store service as 2, and two empty strings fill the remaining parameters.
            case R.id.btn_door_service://上门服务
                DoorServiceListActivity.launch(mContext, 1, "", "");
                break;
            case R.id.btn_store_service://到店服务
                DoorServiceListActivity.launch(mContext, 2, "", "");
                break;
            // tv_login is outside OWN_DATA_IDS, so it opens LoginActivity whether or not someone
            // is signed in.
            case R.id.tv_login:
                LoginActivity.lanuch(mContext);
                break;
            case R.id.tv_personinfo:
                PersoninfoActivity.luanch(mContext);
                break;
            case R.id.tv_myorder:
                MyorderActivity.luanch(mContext);
                break;
            case R.id.tv_mycollection:
                MycollectionActivity.luanch(mContext);
                break;
            case R.id.tv_mywallet:
                MyWalletAactivity.luanch(mContext);
                break;
            case R.id.tv_mycar:
                MycarActivity.luanch(mContext);
                break;
            case R.id.tv_messages:
                MessagesActivity.launch(mContext);
                break;
            case R.id.tv_consultation:
                ConsultationActivity.lanuch(mContext);
                break;
            case R.id.tv_customerservice:
                CustomerserviceActivity.luanch(mContext);
                break;
            case R.id.tv_share:
                ShareActivity.luanch(mContext);
                break;
            case R.id.tv_setup:
                SetUPActivity.luanch(mContext);
                break;
            case R.id.tv_version:
                VersionActivity.luanch(mContext);
                break;
            case R.id.tv_join:
                JoinActivity.luanch(mContext);
                break;
            // Ids not listed here do nothing. A new entry needs its id in PERSONAL_IDS to get this
            // listener and a case here to open a screen.
            default:
                break;
        }
    }
}
