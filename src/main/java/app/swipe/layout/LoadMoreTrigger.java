package app.swipe.layout;

/**
 * Implemented by footer views to start loading more when released.
 */
public interface LoadMoreTrigger {

    /**
     * When dragging to release loading more, it will be invoked.
     */
    void onLoadMore();

}
