// Stand-in for the wangeason multiphotopicker library, which no registry serves: shows the paths
// in extra "photos" one at a time from "current_item", lets the user delete some and returns the
// kept paths under "SELECTED_PHOTOS".
package io.github.wangeason.multiphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The screen is built in code: a counter with delete and done buttons, the image, and previous and
 * next buttons that step one photo at a time. There is no swiping. Steps, and a current_item
 * outside the list, are clamped to the first or last photo. Each delete updates the returned list
 * at once. Deleting the last photo closes the screen, which then returns an empty list.
 */
public class PhotoPagerActivity extends Activity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";

    private ArrayList<String> paths;
    private int current;
    private TextView tvIndex;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        paths = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        tvIndex = new TextView(this);
        tvIndex.setPadding(24, 0, 24, 0);
        top.addView(tvIndex, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(button("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        }));
        top.addView(button("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        root.addView(top, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(button("上一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current - 1);
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(button("下一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current + 1);
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bottom, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // The kept paths are the result however the screen is left (完成 or back).
        updateResult();
        show(current);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    private void show(int index) {
        if (paths.isEmpty()) {
            tvIndex.setText("0/0");
            imageView.setImageDrawable(null);
            return;
        }
        current = Math.max(0, Math.min(index, paths.size() - 1));
        tvIndex.setText((current + 1) + "/" + paths.size());
        imageView.setImageBitmap(decode(paths.get(current)));
    }

    private void deleteCurrent() {
        if (paths.isEmpty()) {
            return;
        }
        paths.remove(current);
        updateResult();
        if (paths.isEmpty()) {
            finish();
            return;
        }
        show(current);
    }

    private void updateResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
    }

    /** Decodes the file scaled down to about the screen size; null if it cannot be read. */
    private Bitmap decode(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        int sample = 1;
        while (max > 0 && (opts.outWidth / sample > max || opts.outHeight / sample > max)) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
