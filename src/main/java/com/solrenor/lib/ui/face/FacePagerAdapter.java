/*
 * Splits all emojis into pages of PAGE_SIZE and shows each page as a grid RecyclerView with
 * COLUMNS columns, whose FaceAdapter adds the delete key. Every page shares the one listener, so
 * taps on any page reach the same handler.
 */
package com.solrenor.lib.ui.face;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.facade.HtmlTextHelper;

import com.solrenor.lib.data.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the emoji panel (for a ViewPager2): the known emojis, 20 to a page in rows of 7,
 * each page ending with a delete key.
 */
public class FacePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMNS = 7;
    /**
     * 20 emojis plus the delete key give 21 cells, three full rows of 7.
     */
    public static final int PAGE_SIZE = COLUMNS * 3 - 1;

    private final List<List<Emoji>> data = new ArrayList<>();
    private final FaceAdapter.OnFaceClickListener listener;

    public FacePagerAdapter(FaceAdapter.OnFaceClickListener listener) {
        this.listener = listener;
        // Pages are sub-list views of this copy; e.g. 45 emojis give pages of 20, 20 and 5, and no
        // emojis give no pages.
        List<Emoji> all = new ArrayList<>(HtmlTextHelper.emojis.values());
        for (int i = 0; i < all.size(); i += PAGE_SIZE) {
            data.add(all.subList(i, Math.min(all.size(), i + PAGE_SIZE)));
        }
    }

    public List<List<Emoji>> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new FaceAdapter(data.get(position), listener));
    }
}
