/*
 * Animated view driven by its own redraws: start and stop only set isPlaying and invalidate, while
 * onDraw paints the four bars and, while playing, advances step and schedules the next frame 120
 * ms later.
 */
package com.cyberia.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.onezeroad.fm.R;

/**
 * Playing indicator: four bars whose heights move from start() until stop(), when they stand still.
 */
public class VoisePlayingIcon extends View {
    public Paint paint = new Paint();
    public boolean isPlaying;
    /**
     * Frame counter: it only grows, by one for each frame drawn while playing, and keeps its value
     * across stop and start.
     */
    public int step;

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.color_9d));
    }

    public void start() {
        isPlaying = true;
        invalidate();
    }

    public void stop() {
        isPlaying = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Seven equal slots: the bars fill slots 0, 2, 4 and 6 with gaps between them, so bar i
        // starts at 2i slot widths.
        float barWidth = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            // Each bar follows the same wave a little behind the one before it.
            float level = isPlaying ? (float) (0.55 + 0.45 * Math.sin((step + i * 2) * Math.PI / 4)) : 0.4f;
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        // The next frame is asked for only while playing, so stop() ends the animation.
        if (isPlaying) {
            step++;
            postInvalidateDelayed(120);
        }
    }
}
