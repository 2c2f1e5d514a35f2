package net.gartelor.energybar;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.gm.lib.utils.UserInfoDB;

import net.gartelor.energybar.ui.MainActivity;
import net.gartelor.energybar.ui.guidepager.GuidePagerActivity;
import net.gartelor.energybar.ui.guidepager.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(GuidePagerActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageOpensTheMainScreen() {
        Activity guide = launch();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ((Button) pager.findViewById(R.id.btn_go)).performClick();
        assertTrue(guide.isFinishing());
        next(guide, MainActivity.class);
    }

    @Test
    public void laterLaunchGoesThroughTheSplash() {
        UserInfoDB.saveFirstLoginKey(RuntimeEnvironment.getApplication(), "yes");
        Activity guide = launch();
        assertTrue(guide.isFinishing());
        Activity splash = next(guide, StartPageActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
    }
}
