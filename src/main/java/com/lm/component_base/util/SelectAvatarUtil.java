/*
 * Launches the camera or a content picker and turns the returned image into a file in the app
 * cache, then reports it to the listener. The host must route its onActivityResult into
 * attachToActivityForResult, where the two request codes tell the sources apart.
 */
package com.lm.component_base.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 从相册选图，结果存成缓存目录下的文件后回调 PhotoSelectListener。
 * 宿主需在 onActivityResult 中调用 attachToActivityForResult。
 */
public class SelectAvatarUtil {

    private static final int REQUEST_TAKE_PHOTO = 2001;
    private static final int REQUEST_SELECT_PHOTO = 2002;

    private final AppCompatActivity activity;
    private final PhotoSelectListener listener;

    /**
     * @param crop 是否裁剪（此处不裁剪，按原图返回）
     */
    public SelectAvatarUtil(AppCompatActivity activity, PhotoSelectListener listener, boolean crop) {
        this.activity = activity;
        this.listener = listener;
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests, cancelled results and null data are ignored, and no
        // callback is made.
        if ((requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_SELECT_PHOTO)
                || resultCode != AppCompatActivity.RESULT_OK || data == null) {
            return;
        }
        // The millisecond timestamp in the name gives each result its own file.
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // The camera result used here is the small bitmap in the "data" extra, re-encoded
                // as JPEG at quality 90.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Picked content is copied byte for byte in 8 KB chunks, so the stored bytes keep
                // their source format whatever the file name says.
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while writing returns early, so the listener is called only after a
            // write completes.
            return;
        }
        listener.onFinish(file, Uri.fromFile(file));
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri uri);
    }
}
