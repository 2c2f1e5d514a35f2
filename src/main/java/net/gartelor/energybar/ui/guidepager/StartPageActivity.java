/*
 * Splash screen that opens MainActivity one second after initData runs, unless the user backs out
 * or the screen pauses first. The delayed Runnable and its Handler are kept in fields so that
 * onKeyDown and onPause can remove the pending launch. Both of those also finish the screen, so
 * the main screen is not opened after the splash has been left.
 */
package net.gartelor.energybar.ui.guidepager;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.ui.MainActivity;

public class StartPageActivity extends GMBaseActivity {

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, StartPageActivity.class);

    }

    private Handler handler;
    private Runnable runnable;
    private boolean isFinish = true;
    private TextView tv_time;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_start_page;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tv_time = (TextView) v(R.id.tv_time);
    }

    @Override
    public void initData() {
        super.initData();

        //实例化handle
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.launch(mContext);
                finish();
            }
        };

        //这是一秒钟
        handler.postDelayed(runnable, 1000);


    }


    /**
     * A back press on ACTION_DOWN finishes the screen, removes the pending launch and returns
     * true, which consumes the event. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            this.finish();
            isFinish = false;

            result = true;
            // 停止runnable
            handler.removeCallbacks(runnable);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Pausing finishes the splash and drops the pending launch. This covers another app coming to
     * the front as well as MainActivity opening, and in both cases the splash leaves the back
     * stack.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.finish();
        handler.removeCallbacks(runnable);
    }
}
