/*
 * Stand-in for Luban (top.zibin.luban), the image compressor, which no registry serves. Written
 * from the app's calls only: Luban.with(context).load(file).setCompressListener(listener).launch()
 * decodes the photo off the main thread, down-samples it so its longer side is at most
 * MAX_SIDE pixels, applies the EXIF rotation, and re-encodes it as JPEG into the app's cache
 * directory. onStart, onSuccess(compressed file) and onError are called on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final String CACHE_DIR = "luban_disk_cache";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private File source;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Each call replaces the file to compress, so launch handles a single file. The library's
         * load adds every file to a list and calls onStart and onSuccess once per file.
         */
        public Builder load(File file) {
            this.source = file;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Here every image is decoded and re-encoded into the cache directory. With its defaults,
         * the library hands back files under 100 KB unchanged and also offers ignoreBy and a
         * target directory, which are not available here.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File input = source;
            final File dir = new File(context.getCacheDir(), CACHE_DIR);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(input, dir);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }, "Luban").start();
        }
    }

    static File compress(File input, File dir) throws IOException {
        if (input == null || !input.isFile()) {
            throw new IOException("no image file: " + input);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a decodable image: " + input);
        }
        int sample = 1;
        // The library picks inSampleSize from the aspect ratio and the longer side and does not
        // rescale afterwards. So its output sizes differ from this 1280-pixel limit with a matrix
        // scale.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + input);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > MAX_SIDE ? (float) MAX_SIDE / longer : 1f;
        int degrees = rotationOf(input);
        if (scale < 1f || degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File output = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(output);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot encode " + input);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return output;
    }

    private static int rotationOf(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
