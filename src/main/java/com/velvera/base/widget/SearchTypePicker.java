/*
 * Shows a drop-down list of search types under an anchor and routes the chosen type to a listener.
 * The popup and the listener are static, so all users share the last ones set. show stores the
 * popup so the selection callback can dismiss it. On a selection, the callback finishes the
 * hosting activity, dismisses the popup and then calls the listener method for that type.
 */
package com.velvera.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.R;
import com.velvera.base.adapter.SearchTypeAdapter;
import com.velvera.base.util.FunctionKt;

public final class SearchTypePicker implements SearchTypeAdapter.Listener {
    public static final String TYPE_BOOK = "小说";
    public static final String TYPE_CARTOON = "漫画";
    public static final String TYPE_VIDEO = "影视";
    public final static SearchTypePicker INSTANCE = new SearchTypePicker();

    public static PopupWindow popupWindow;

    public final Listener getListener() {
        return listener;
    }

    public static Listener listener;

    @Override
    public void searchTypeChanged(Context context, String type) {
        // Only an Activity context is finished; any other context skips this step.
        Activity mActivity = (Activity)((context instanceof Activity) ? context : null);
        if (mActivity != null) {
            mActivity.finish();
        }

        PopupWindow popupWindow = SearchTypePicker.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (type != null) {
            // hashCode only narrows the match, and equals confirms it. After a matching call,
            // control falls into the next case, whose equals fails and returns, so at most one
            // listener method runs; an unknown type calls none.
            switch (type.hashCode()) {
                case 766405: if (type.equals("小说")) {
                    Listener listener1 = listener;
                    if (listener1 != null) {
                        listener1.searchBook(context);
                    }
                } else {
                    return;
                }
                case 792693: if (type.equals("影视")) {
                    Listener listener1 = listener;
                    if (listener1 != null) {
                        listener1.searchVideo(context);
                    }
                } else {
                    return;
                }
                case 912240: if (type.equals("漫画")) {
                    Listener listener1 = listener;
                    if (listener1 != null) {
                        listener1.searchCartoon(context);
                    }
                } else {
                    return;
                }
                default:
            }
        }
    }

    public final void setListener(Listener listener) {
        SearchTypePicker.listener = listener;
    }

    public final void show(View anchor, String current) {
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        View contentView = inflater.inflate(R.layout.layout_search_type_picker, null, false);
        RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);

        // The adapter is given this as its listener, so it can report a choice through
        // searchTypeChanged.
        SearchTypeAdapter adapter = new SearchTypeAdapter(current, this);
        recyclerView.setAdapter(adapter);

        // Height is the item count times dp40 plus dp16, capped at dp200, so a long list never
        // makes the popup taller than dp200.
        int height = Math.min(adapter.getItemCount() * FunctionKt.getDimen(R.dimen.dp40) + FunctionKt.getDimen(R.dimen.dp16),
                FunctionKt.getDimen(R.dimen.dp200));

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        popupWindow.setOutsideTouchable(true);
        // With a background set, setOutsideTouchable lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shifted left by dp25 relative to the anchor's left edge.
        popupWindow.showAsDropDown(anchor, -FunctionKt.getDimen(R.dimen.dp25), 0);
        SearchTypePicker.popupWindow = popupWindow;
    }

    public interface Listener {
        void searchBook(Context context);

        void searchCartoon(Context context);

        void searchVideo(Context context);
    }
}
