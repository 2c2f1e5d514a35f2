// Stand-in for the wangeason multiphotopicker library, which no registry serves: the intent that
// starts the photo picker.
package io.github.wangeason.multiphotopicker.utils;

import android.content.Context;
import android.content.Intent;

import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setMultiChoose(boolean multiChoose) {
        putExtra(PhotoPickerActivity.EXTRA_MULTI_CHOOSE, multiChoose);
    }

    /** Kept for the callers; this picker has no camera entry. */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
