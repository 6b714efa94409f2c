package com.ralmelin.carowner.utils;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册选图工具
 */
public class PhotoUtils {

    /**
     * 打开相册选图的 Intent，配合 startActivityForResult 使用
     */
    public static Intent getIntentFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 由相册返回的 uri 和查询 MediaStore.Images.Media.DATA 得到的 cursor 取出图片文件。
     * The cursor comes from managedQuery, so it is left open for the activity to manage. Without a
     * cursor (a file:// uri) the uri's own path is used.
     */
    public static File getFile(Uri uri, Cursor cursor) {
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                String path = cursor.getString(columnIndex);
                if (path != null) {
                    return new File(path);
                }
            }
        }
        return new File(uri.getPath());
    }
}
