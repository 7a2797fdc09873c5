package app.swipe.layout;

/**
 * Callback fired when the user asks to load more data.
 */
public interface OnLoadMoreListener {

    /**
     * This method will be invoked to notify user to start data loading-more
     */
    void onLoadMore();
}
