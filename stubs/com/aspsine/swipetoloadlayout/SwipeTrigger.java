// Stand-in for SwipeToLoadLayout (not served by any registry): library name of the header/footer progress hooks, which the project holds as app.swipe.layout.SwipeStatusListener.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger extends app.swipe.layout.SwipeStatusListener {
}
