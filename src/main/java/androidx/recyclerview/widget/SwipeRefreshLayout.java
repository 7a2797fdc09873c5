/*
 * Hosts a loading header above a SwipeRefreshRecyclerView and turns that list's drag reports into
 * a pull-to-refresh gesture. The header is hidden by translating it up by its own height and is
 * fully shown at translation zero. onDrag moves it in proportion to the pull, and onRelease either
 * starts a refresh when the header is fully shown or animates it back up. While isLoading is set,
 * drags and releases are ignored until hideLoading clears the flag. Child views are looked up by
 * id in onFinishInflate, so the other methods need inflation to have finished first.
 */
package androidx.recyclerview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvera.base.R;

public class SwipeRefreshLayout extends FrameLayout implements SwipeRefreshRecyclerView.OnDragListener {

    public View loadingView;
    public SwipeRefreshRecyclerView recyclerView;
    public TextView tvLoading;
    public ProgressBar pbLoading;
    public boolean isLoading;

    public OnRefreshListener onRefreshListener;

    /**
     * Pull distance in pixels at which the header reaches translation zero and the release text
     * appears.
     */
    public int distanceToLoading = 300;

    public ObjectAnimator animator;

    /**
     * Created lazily and reused; each show or hide animates translationY over 150 ms, starting
     * from the current position.
     */
    private void initAnimator() {
        animator = new ObjectAnimator();
        animator.setDuration(150);
        animator.setTarget(loadingView);
        animator.setPropertyName("translationY");
    }

    public SwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideLoading() {
        pbLoading.setVisibility(GONE);
        isLoading = false;

        if (animator == null) {
            initAnimator();
        } else {
            // Cancelling first stops a running show animation, so it cannot keep moving the header
            // after this hide starts.
            animator.cancel();
        }
        animator.setFloatValues(loadingView.getTranslationY(), -loadingView.getHeight());
        animator.start();
    }

    public void hideLoading(String loadingText, long delayMillis) {
        tvLoading.setText(loadingText);
        pbLoading.setVisibility(GONE);
        // The final text is shown with the spinner already gone, and the animated hide runs after
        // the delay.
        postDelayed(() ->		{
            hideLoading();
        }, delayMillis);
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onDrag(float y) {
        if (!isLoading && onRefreshListener != null) {
            if (y < 0) {
                // Example: with distanceToLoading 300 and a 200 px header, y = -150 gives progress
                // 0.5 and translation -100, so half the header is visible.
                float progress = Math.min(1.0f, Math.abs(y) / distanceToLoading);
                if (progress >= 1.0f) {
                    tvLoading.setText(getResources().getString(R.string.releaseRefresh));
                    loadingView.setTranslationY(0);
                } else {
                    tvLoading.setText(getResources().getString(R.string.pullRefresh));
                    loadingView.setTranslationY(progress * loadingView.getHeight() - loadingView.getHeight());
                }
            } else {
                // Positive values mean the list is scrolled away from its top, so the header stays
                // fully hidden.
                loadingView.setTranslationY(-loadingView.getHeight());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading_view);
        // Posted so that the height is read after layout has measured the header.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
               loadingView.setTranslationY(-loadingView.getMeasuredHeight());
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        tvLoading = findViewById(R.id.tv_loading);
        pbLoading = findViewById(R.id.pb_loading);

        pbLoading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        recyclerView.setOnDragListener(this);
    }

    @Override
    public void onRelease() {
        if (!isLoading && onRefreshListener != null) {
            // Zero is the position onDrag sets once progress reaches 1, so it marks a pull past
            // the threshold.
            if (loadingView.getTranslationY() == 0) {
                isLoading = true;
                onRefreshListener.onRefresh();
            } else {
                hideLoading();
            }
        }
    }

    public void setDistanceToLoading(int distanceToLoading) {
        this.distanceToLoading = distanceToLoading;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void showLoading() {
        pbLoading.setVisibility(VISIBLE);
        isLoading = true;

        if (animator == null) {
            initAnimator();
        } else {
            animator.cancel();
        }
        animator.setFloatValues(loadingView.getTranslationY(), 0);
        animator.start();
    }

    public void showLoading(String loadingText) {
        tvLoading.setText(loadingText);
        showLoading();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
