/*
 * Loads, downsizes, rotates and saves bitmaps, and resolves a media URI to a file path. decodeUri
 * decodes in two passes through private readers that share one Options object. In the first pass,
 * readBitmapScale fills in only the image size. In the second, readBitmapData decodes the pixels
 * with the sample size computed from that size. Only content and file URIs are read, and other
 * schemes yield no bitmap. The rotate methods decode a file path and turn the image by an angle
 * depending on its orientation, and bitmapToFile writes a bitmap as a JPEG.
 */
package com.ralmelin.carowner.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /**
     * 根据尺寸进行压缩
     *
     * @param reqWidth  要显示的控件的实际宽度(或者要保存的实际宽度)
     * @param reqHeight 要显示的控件的实际高度(或者要保存的实际高度)
     */
    public static Bitmap decodeUri(Context context, Uri uri, int reqWidth,
                                   int reqHeight) {

        Options options = new Options();
        options.inJustDecodeBounds = true;
        readBitmapScale(context, uri, options);

        // 从上面得到的宽高换算成指定的大小得到自适应的宽高
        final int width = options.outWidth;
        final int height = options.outHeight;

        int inSampleSize = 1;

        // 逐步增大采样率，直到宽高都不超过要求尺寸的1.4倍
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            if (width / inSampleSize > reqWidth
                    && width / inSampleSize > reqWidth * 1.4
                    || height / inSampleSize > reqHeight
                    && height / inSampleSize > reqHeight * 1.4) {

                ++inSampleSize;
            } else {
                break;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel and has no alpha, half the memory of ARGB_8888, so
        // transparency is lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = null;
        try {
            bitmap = readBitmapData(context, uri, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static void readBitmapScale(Context context, Uri uri,
                                        Options options) {
        // A null URI returns before any size is written into options.
        if (uri == null)
            return;

        InputStream input = null;
        String scheme = uri.getScheme();
        // Content and file URIs are both opened through the ContentResolver. android.resource and
        // every other scheme are only logged, and options stays unchanged.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try {
                input = context.getContentResolver().openInputStream(uri);
                // inJustDecodeBounds为true,则可以只得到bitmap的尺寸,而不会返回bitmap
                BitmapFactory.decodeStream(input, null, options);
            } catch (Exception e) {
                Log.w("readBitmapScale", "Unable to open content: " + uri, e);
            } finally {
                // Closing in finally releases the stream even when opening or decoding throws.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Log.e("readBitmapScale", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE
                .equals(scheme)) {
            Log.e("readBitmapScale", "Unable to close content: " + uri);
        } else {
            Log.e("readBitmapScale", "Unable to close content: " + uri);
        }
    }

    private static Bitmap readBitmapData(Context context, Uri uri,
                                         Options options) {
        if (uri == null)
            return null;

        InputStream input = null;
        Bitmap bitmap = null;
        String scheme = uri.getScheme();
        // Same scheme rule as readBitmapScale. The result is null for any other scheme, and also
        // when opening or decoding fails.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try {
                input = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(input, null, options);
            } catch (Exception e) {
                Log.e("readBitmapData", "Unable to open content: " + uri, e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Log.e("readBitmapData", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE
                .equals(scheme)) {
            Log.e("readBitmapData", "Unable to close content: " + uri);
        } else {
            Log.e("readBitmapData", "Unable to close content: " + uri);
        }

        return bitmap;
    }

    /**
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap(String path, float degree) {
        Bitmap bitmap = null;
        Bitmap resizedBitmap = null;
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        // Portrait images (width less than height) come back unrotated. Landscape and square
        // images are rotated by degree, so 4000x3000 with 90 becomes 3000x4000.
        if (bmpWidth < bmpHeight) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            //旋转bitmap
            matrix.setRotate(degree);
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth,
                    bmpHeight, matrix, false);
            // createBitmap can return the source itself when the matrix changes nothing, such as
            // degree 0. The source is recycled only when a separate bitmap was made, so the
            // returned bitmap is never recycled.
            if (resizedBitmap.equals(bitmap)) {
            } else {
                bitmap.recycle();
                bitmap = null;
            }
            return resizedBitmap;
        }
    }

    /**
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap2(String path, float degree) {
        Bitmap bitmap = null;
        Bitmap resizedBitmap = null;
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        // Mirrors rotateBitmap: landscape images (width greater than height) come back unrotated.
        // Portrait and square images turn by the negated angle, so degree 90 turns them
        // counterclockwise.
        if (bmpWidth > bmpHeight) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.setRotate(-degree);
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth,
                    bmpHeight, matrix, false);
            if (resizedBitmap.equals(bitmap)) {
            } else {
                bitmap.recycle();
                bitmap = null;
            }
            return resizedBitmap;
        }
    }

    // 将bitmap转file

    public static File bitmapToFile(Bitmap b, String path) {
        File f= new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(f));
            // Quality 100 is the highest JPEG setting, and JPEG has no alpha channel.
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, and the same File object is still returned.
        return f;
    }

    /**
     * 根据uri等到file路径
     */
    public static String uriToPath(Uri uri, Activity activity) {
        // Reads the DATA column from the first row of the query. If there is no cursor or no row,
        // it falls back to the URI's own path.
        String result = null;
        // managedQuery ties the cursor to the activity's lifecycle, and this method does not close
        // it. Only the DATA column is requested.
        Cursor cursor = activity.managedQuery(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else {
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the DATA
            // column, and that exception is not caught here.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            } else {
                result = uri.getPath();
            }
        }
        return result;
    }
}
