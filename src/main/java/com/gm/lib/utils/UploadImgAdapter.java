/*
 * Lets the user either take a camera photo or pick an image from the gallery, and hands the result
 * back as a local file. showDialog starts one of the two system intents through the host
 * Activity's startActivityForResult. The Activity forwards its result to onActivityResult, which
 * turns the camera's returned bitmap or the picked Uri into a File and passes it, with the mode
 * set by withMode, to Action2. Files for both paths are named by newImageFile in the app's
 * external pictures folder or its cache dir.
 */
package com.gm.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.gm.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选择，结果以File回调。
 * The hosting Activity must pass its onActivityResult here.
 */
public class UploadImgAdapter {

    /**
     * Receives the chosen image file together with the mode given to withMode.
     */
    public interface Action2 {
        void call(File file, int mode);
    }

    /**
     * Distinct request codes let onActivityResult tell camera and gallery results apart; the
     * permission code goes only to requestPermissions.
     */
    private static final int REQUEST_CAMERA = 0x1101;
    private static final int REQUEST_PICK = 0x1102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x1103;

    private Activity mActivity;
    private Action2 mAction;
    /**
     * Stays 0 when withMode is never called.
     */
    private int mMode;

    public UploadImgAdapter(Activity activity, Action2 action) {
        mActivity = activity;
        mAction = action;
    }

    /**
     * mode is handed back unchanged in Action2.call.
     */
    public UploadImgAdapter withMode(int mode) {
        mMode = mode;
        return this;
    }

    public void showDialog() {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is 拍照; any other index opens the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickPhoto();
                        }
                    }
                })
                .show();
    }

    /**
     * The manifest declares CAMERA, so the camera intent needs that permission granted first.
     * Without it the permission is requested and the user picks 拍照 again afterwards.
     * No EXTRA_OUTPUT is given (the app has no FileProvider), so the camera returns its
     * preview bitmap, which is saved to a file in onActivityResult.
     */
    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The grant result arrives in the host Activity's onRequestPermissionsResult, not in
            // this class.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in shared external media.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Other request codes and cancelled results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing Intent data is treated the same as a cancel, so Action2 is not called.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            // The camera puts its small preview under the "data" extra; anything that is not a
            // Bitmap yields no file.
            Object bitmap = extras == null ? null : extras.get("data");
            if (bitmap instanceof Bitmap) {
                file = saveBitmap((Bitmap) bitmap);
            }
        } else if (requestCode == REQUEST_PICK) {
            Uri uri = data.getData();
            if (uri != null) {
                file = uriToFile(uri);
            }
        } else {
            // Unknown request codes return before the log below, so the Activity's other results
            // pass silently.
            return;
        }
        if (file != null) {
            mAction.call(file, mMode);
        } else {
            // Reached when a known request produced no file, e.g. a failed copy or a missing
            // preview bitmap.
            LogUtil.e("UploadImgAdapter no image for request %d", requestCode);
        }
    }

    private File newImageFile() {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // cache dir is used instead.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond clock names each image, e.g. img_1000.jpg at time 1000.
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }

    private File saveBitmap(Bitmap bitmap) {
        File file = newImageFile();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 writes the preview at full JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (Exception e) {
            LogUtil.e("saveBitmap %s", String.valueOf(e.getMessage()));
            return null;
        } finally {
            // Closing in finally runs after the normal return and after an exception alike.
            IOUtil.close(out);
        }
    }

    /**
     * A file Uri is used directly; a content Uri is copied into a new file.
     */
    private File uriToFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = newImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            // openInputStream may return null; the named file is never created then because no
            // output stream has been opened.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the len
            // bytes read each time.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            LogUtil.e("copy image %s", String.valueOf(e.getMessage()));
            return null;
        } finally {
            IOUtil.close(in, out);
        }
    }
}
