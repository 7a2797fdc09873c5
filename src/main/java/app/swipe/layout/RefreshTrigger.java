package app.swipe.layout;

/**
 * Implemented by header views to start refreshing when released.
 */
public interface RefreshTrigger {

    /**
     * When dragging to release refreshing, it will be invoked.
     */
    void onRefresh();
}
