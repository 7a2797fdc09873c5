// Stand-in for SwipeToLoadLayout (not served by any registry): library name of the load-more listener, which the project holds as app.swipe.layout.OnLoadMoreListener.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener extends app.swipe.layout.OnLoadMoreListener {
}
