// Stand-in for SwipeToLoadLayout (not served by any registry): library name of the footer trigger, which the project holds as app.swipe.layout.LoadMoreTrigger.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger extends app.swipe.layout.LoadMoreTrigger {
}
