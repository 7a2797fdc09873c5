// Stand-in for SwipeToLoadLayout (not served by any registry): library name of the refresh listener, which the project holds as app.swipe.layout.OnRefreshListener.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener extends app.swipe.layout.OnRefreshListener {
}
