/*
 * Runs one Robolectric test from a plain main method. launch starts a Backend and routes the app's
 * shared HTTP client to it through a local proxy. It then builds GuidePagerActivity from a
 * launcher intent, drains the main looper, and prints the activity's class name and each visible
 * non-empty text under its decor view. main exits with 0 only when the test passed.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gm.net.client.AbsRequestClient;

import net.gartelor.energybar.ui.guidepager.GuidePagerActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

/**
 * Starts the app the way a phone's launcher does, in Robolectric, against the stand-in backend,
 * and prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Failures are printed as stack traces, not through JUnit's own reporter.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Backend backend = Backend.start();
        // This is set before the activity is built, so requests made during setup already reach
        // the backend.
        AbsRequestClient.client.setProxy("127.0.0.1", backend.port());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(GuidePagerActivity.class, intent).setup().get();
        // Runs the work queued on the main looper so far, including posted callbacks, before the
        // screen is read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        backend.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is the same at every depth, so the output is a flat list in layout
                // order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
