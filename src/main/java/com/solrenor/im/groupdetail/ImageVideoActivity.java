/*
 * Shows a grid of image and video messages handed over as JSON, and opens a tapped image
 * full-screen. Companion.start wraps the messages in a MessageList and serializes it with Gson
 * into the "data" extra; onCreate parses it back and fills the adapter. GridInset spaces the cells
 * of the 4-column grid, and only taps on the ivPortrait child open the photo viewer, with a single
 * URL at index 0.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.im.R;

import com.solrenor.im.data.MessageList;
import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.google.gson.Gson;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class ImageVideoActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<ImageVideoAdapter>() {
        @Override
        public final ImageVideoAdapter invoke() {
            return new ImageVideoAdapter();
        }
    });

    private ImageVideoAdapter getAdapter() {
        return (ImageVideoAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Only this message's URL is passed, so the viewer shows exactly one image. A null URL throws
     * before the viewer is started.
     */
    private void openImage(MessageInfo message) {
        ArrayList<String> list  = new ArrayList<>();
        String url = message.getUrl();
        if (url == null) {
            throw new NullPointerException();
        }
        list.add(url);
        PhotoPagerActivity.start(list, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is parsed before the layout is set; start() is the path that writes it in the
        // matching format.
        String messageJson = getIntent().getStringExtra("data");
        MessageList messageList = new Gson().fromJson(messageJson, MessageList.class);

        setContentView(R.layout.activity_fr_image_video);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());

        ((RecyclerView)findViewById(R.id.recyclerView)).addItemDecoration(new GridInset(4, FunctionKt.getDimen(R.dimen.dp2), true));

        // A message list that is absent after parsing leaves the adapter empty rather than passing
        // null to it.
        if (messageList.getList() != null) {
            getAdapter().setData(messageList.getList());
        }
        getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(View view, int position) {
                List<Message> data = getAdapter().getData();
                Message message = data != null ? (Message)CollectionsKt.getOrNull(data, position) : null;
                int i = view.getId();
                // Taps on any other child view are ignored.
                if (i == R.id.ivPortrait) {
                    openImage(message.getMessageInfo());
                }
            }
        });
    }

    public static final class Companion {
        public static void start(Context context, List<? extends Message> list){
            MessageList  messageList = new MessageList();
            // The messages travel as a JSON string inside the intent, not as live objects.
            messageList.setList((List) list);
            Intent starter = new Intent(context, ImageVideoActivity.class);
            starter.putExtra("data", new Gson().toJson(messageList));
            context.startActivity(starter);
        }
    }

    /**
     * Splits a fixed spacing between grid cells so every cell ends up with equal width and the
     * gaps between columns stay even.
     */
    public static final class GridInset extends RecyclerView.ItemDecoration {
        public final boolean mIncludeEdge;
        public final int mSpacing;
        public final int mSpanCount;

        public GridInset(int spanCount, int spacing, boolean includeEdge) {
            this.mSpanCount = spanCount;
            this.mSpacing = spacing;
            this.mIncludeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column comes from the adapter position, so every row has exactly mSpanCount cells.
            int column = position % this.mSpanCount;
            if (this.mIncludeEdge) {
                // With edges, for spacing 8 and 4 columns: column 0 gets left 8 and right 2,
                // column 1 gets left 6 and right 4, column 3 gets left 2 and right 8. Neighbouring
                // sides add up to 8 (2+6, 4+4), and both outer edges get the full 8.
                outRect.left = this.mSpacing - column * this.mSpacing / this.mSpanCount;
                outRect.right = (column + 1) * this.mSpacing / this.mSpanCount;
                // The first row also gets top spacing, and every cell gets bottom spacing, so the
                // grid is padded on all sides.
                if (position < this.mSpanCount) {
                    outRect.top = this.mSpacing;
                }

                outRect.bottom = this.mSpacing;
            } else {
                // Without edges, for spacing 8 and 4 columns, column 0 gets left 0 and right 6 and
                // column 1 gets left 2 and right 4. Inner gaps still add up to 8, while the outer
                // edges get 0.
                outRect.left = column * this.mSpacing / this.mSpanCount;
                outRect.right = this.mSpacing - (column + 1) * this.mSpacing / this.mSpanCount;
                // Top spacing is skipped for the first row only, so there is spacing between rows
                // but none above the grid.
                if (position >= this.mSpanCount) {
                    outRect.top = this.mSpacing;
                }
            }

        }
    }
}
