package net.cyvarel.player.android.ui.customComponent.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource in a loop, scaled to fit the view. The player screens use it as
 * the level meter. It draws nothing until setMovieResource is called.
 */
public class GifView extends View {

    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie movie;
    private long movieStart;
    private int currentAnimationTime;
    private boolean paused = false;

    public GifView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Movie cannot draw on a hardware canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Loads the GIF from a raw or drawable resource and restarts it from its first frame.
     */
    public void setMovieResource(int movieResourceId) {
        movie = Movie.decodeStream(getResources().openRawResource(movieResourceId));
        movieStart = 0;
        currentAnimationTime = 0;
        requestLayout();
        invalidate();
    }

    /**
     * A paused view keeps showing its current frame. Resuming continues from that frame.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_MOVIE_DURATION;
            currentAnimationTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentAnimationTime);

        // Scales the frame to fit inside the padded area and centres it.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min((float) width / movie.width(), (float) height / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (width - movie.width() * scale) / 2f,
                getPaddingTop() + (height - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();

        // The next frame is drawn on the next animation tick until the view is paused.
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
