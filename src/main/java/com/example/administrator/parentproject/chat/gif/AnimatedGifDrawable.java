/*
 * Drawable that plays a GIF through Movie: the constructor reads the whole stream into memory and
 * decodes it, and draw() shows the frame for the time since construction, looping over the movie's
 * length. After each draw, a callback is posted on the main looper 100 ms later so the listener
 * can ask for the next draw, which then posts again.
 */
package com.example.administrator.parentproject.chat.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 会动的 GIF 表情: 每画一帧就约定 100 毫秒后请 UpdateListener 重画
 */
public class AnimatedGifDrawable extends Drawable {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Movie movie;
    private final UpdateListener listener;
    private final long start = SystemClock.uptimeMillis();

    public interface UpdateListener {
        void update();
    }

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = source.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        movie = Movie.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        // Rejects data that Movie cannot decode or that has zero width, so draw never runs without
        // a movie.
        if (movie == null || movie.width() <= 0) {
            throw new IOException("not a gif");
        }
        this.listener = listener;
        setBounds(0, 0, movie.width(), movie.height());
    }

    @Override
    public void draw(Canvas canvas) {
        // At least 1 so the modulo never divides by zero, as with a single-frame GIF of duration
        // 0; with a duration of 800 and 1900 ms elapsed it shows time 300.
        int duration = Math.max(movie.duration(), 1);
        movie.setTime((int) ((SystemClock.uptimeMillis() - start) % duration));
        movie.draw(canvas, getBounds().left, getBounds().top);
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.update();
            }
        }, 100);
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
