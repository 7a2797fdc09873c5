// Stand-in for SwipeToLoadLayout (not served by any registry): library name of the header trigger, which the project holds as app.swipe.layout.RefreshTrigger.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger extends app.swipe.layout.RefreshTrigger {
}
