/*
 * Bottom-anchored dialog that lets the user pick a head image from a list of URLs passed in its
 * arguments, or choose to take a photo or pick a file instead. Companion.show builds the dialog,
 * stores the list under the headUrls key and sets the callback. onViewCreated then reads the list
 * once, fills the adapter and wires the buttons. Tapping a row only moves the adapter's selected
 * index; the submit button reads that index back and reports the matching URL.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择头像
 */
public final class SelectHeadDialog extends BaseDialog {
    /**
     * Receives the user's choice; each method is called only when callback is non-null.
     */
    public interface Callback {
        void onSelectPhoto(String headUrl);

        void onTakePhoto();

        void onFilePhoto();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_select_header;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView headRecyclerView = (RecyclerView) getView().findViewById(ResourceIds.headRecyclerView);
        headRecyclerView.setAdapter(getAdapter());
        getAdapter().setData(getHeadUrls());
        getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View itemView, int position) {
                List<String> data = getAdapter().getData();
                // getOrNull guards against a position outside the data, so an out-of-range tap
                // leaves the current selection unchanged.
                if (data != null && CollectionsKt.getOrNull(data, position) != null) {
                    getAdapter().setIndex(position);
                }
            }
        });
        ArrayList<String> headUrls = getHeadUrls();
        // The system image card is hidden only for a list that is present but empty; a null list,
        // such as one missing from the arguments, leaves the card visible.
        if (headUrls != null && headUrls.size() == 0) {
            FunctionKt.gone((CardView) getView().findViewById(ResourceIds.headImgSys));
        } else {
            FunctionKt.visible((CardView) getView().findViewById(ResourceIds.headImgSys));
        }
        ((TextView) getView().findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no callback, the submit button neither reports nor dismisses. The reported
                // URL is null when the data is null or the stored index falls outside it.
                if (callback != null) {
                    List<String> data = getAdapter().getData();
                    String headUrl = data != null ? CollectionsKt.getOrNull(data, getAdapter().getIndex()) : null;
                    if (callback != null) {
                        callback.onSelectPhoto(headUrl);
                    }
                    dismiss();
                }
            }
        });
        ((LinearLayout) getView().findViewById(ResourceIds.btnTakePhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Dismisses first and then notifies the callback; the file option below keeps the
                // same order.
                dismiss();
                if (callback != null) {
                    callback.onTakePhoto();
                }
            }
        });
        ((LinearLayout) getView().findViewById(ResourceIds.btnPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onFilePhoto();
                }
            }
        });
        ((LinearLayout) getView().findViewById(ResourceIds.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Set only by Companion.show and not kept in the arguments. A dialog built any other way has
     * no callback, so its photo buttons only dismiss and submit does nothing.
     */
    public Callback callback;

    // Lazily read from the arguments on first use; a null result is cached as well.
    private boolean headUrlsLoaded;
    private ArrayList<String> headUrls;
    private SelectHeadAdapter adapter;

    private ArrayList<String> getHeadUrls() {
        if (!headUrlsLoaded) {
            Bundle arguments = getArguments();
            headUrls = arguments != null ? arguments.getStringArrayList("headUrls") : null;
            headUrlsLoaded = true;
        }
        return headUrls;
    }

    /**
     * Created on first use and then reused, so every call in onViewCreated and the click handlers
     * works on the same adapter instance.
     */
    private SelectHeadAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SelectHeadAdapter();
        }
        return adapter;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static void show(Context context, ArrayList<String> headUrls, Callback callback) {
            // Only a FragmentActivity has the support fragment manager needed to show the dialog;
            // for any other context, including null, nothing is shown.
            FragmentActivity f = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (f != null) {
                SelectHeadDialog dialog = new SelectHeadDialog();
                dialog.callback = callback;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("headUrls", headUrls);
                dialog.setArguments(bundle);
                // The fragment tag is this instance's hash code as text rather than a fixed name.
                dialog.show(
                    f.getSupportFragmentManager(),
                    String.valueOf(dialog.hashCode())
                );
            }
        }
    }
}
