package app.swipe.layout;

/**
 * Callback fired when the user asks to refresh data.
 */
public interface OnRefreshListener {

    /**
     * This method will be invoked to notify user to start data refreshing
     */
    void onRefresh();
}
