/*
 * Starts picture flows that answer through onActivityResult under the caller's request code. One
 * is the in-app album picker; the other is the system crop action, which writes its output to a
 * single constant file in the public Pictures folder. Because that path never changes, each crop
 * replaces the previous one.
 */
package com.garranix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garranix.activity.AlbumSelectActivity;

import java.io.File;

public class PhotoUtil {

    /** 打开相册选图，选中的路径以字符串列表 "select_result" 返回 */
    public static void openAlbumSelectPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlbumSelectActivity.class), requestCode);
    }

    /** 系统裁剪，结果写到 getCropImagePath() */
    public static void startCorpImage(Activity activity, String path, int w, int h, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1:1 keeps the crop box square whatever w and h are passed.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        // Asks for the cropped image inline in the result as well as written to the EXTRA_OUTPUT
        // file.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getCropImagePath())));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    /** 裁剪后图片的固定路径 */
    public static String getCropImagePath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop_image.jpg").getAbsolutePath();
    }
}
