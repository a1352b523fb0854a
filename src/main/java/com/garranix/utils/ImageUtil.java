/*
 * Fetches an image from a URL on a background pool, decodes it, optionally crops it to a centred
 * circle, and posts the bitmap to the main thread for the ImageView. Both public entry points pass
 * the work to load. Only the big-image path sets a placeholder first, and it does so at once on
 * the calling thread. A network error, a decode error or a null bitmap ends the task without
 * touching the view.
 */
package com.garranix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 后台线程取图、解码，主线程显示；失败时不改动 ImageView */
public class ImageUtil {
    /**
     * Two daemon threads, so at most two downloads run at once, the rest wait in the queue, and
     * queued work never keeps the process alive.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "ImageUtil");
        t.setDaemon(true);
        return t;
    });
    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread whichever pool thread
     * posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadBigImage(String url, ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
        load(url, view, false);
    }

    public static void loadSmallCircleImage(String url, ImageView view) {
        load(url, view, true);
    }

    private static void load(final String url, final ImageView view, final boolean circle) {
        POOL.execute(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    // decodeStream returns null for bytes it cannot decode, so the view keeps
                    // whatever it already shows.
                    return;
                }
                if (circle) {
                    bitmap = toCircle(bitmap);
                }
            } catch (Exception e) {
                return;
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> view.setImageBitmap(result));
        });
    }

    /** 居中裁成正方形后画成圆形 */
    private static Bitmap toCircle(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        // The offsets centre the square: a 300x200 image gives size 200 and a crop starting at
        // x=50, y=0.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
