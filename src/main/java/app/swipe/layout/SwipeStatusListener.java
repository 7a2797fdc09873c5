package app.swipe.layout;

/**
 * Progress hooks for header and footer views during a swipe cycle, from prepare through reset.
 */
public interface SwipeStatusListener {

    /**
     * Swiping process
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * Scroll action is completed.
     */
    void onComplete();

    /**
     * Scroll action prepare.
     */
    void onPrepare();

    /**
     * When dragging to release refreshing/loadingMore.
     */
    void onRelease();

    /**
     * Reset
     */
    void onReset();
}
