/*
 * Fills one emoji page: each cell is an image view showing an emoji bitmap, and the cell after the
 * last emoji is a delete key. Taps go to the listener, as clickFace with that emoji or as delete.
 */
package com.solrenor.lib.ui.face;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

import com.solrenor.lib.data.Emoji;

import java.util.List;

/**
 * One page of the emoji panel: its emojis, then a delete key in the last cell.
 */
public class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFaceClickListener {
        void clickFace(@NonNull Emoji emoji);

        void delete();
    }

    private final List<Emoji> data;
    private final OnFaceClickListener listener;

    public FaceAdapter(List<Emoji> data, OnFaceClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the delete key, so an empty page still shows it.
        return data.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = Emoji.deaultSize;
        // Cells fill their column and are one and a half emoji sizes tall, e.g. 60 px for a size
        // of 40.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + size / 2));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setForegroundGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // The index just past the emojis is the delete key; its click listener is set on every
        // bind because views are recycled.
        if (position == data.size()) {
            view.setImageResource(R.drawable.face_delete);
            view.setOnClickListener(v -> listener.delete());
            return;
        }
        Emoji emoji = data.get(position);
        view.setImageBitmap(emoji.getIcon());
        view.setOnClickListener(v -> listener.clickFace(emoji));
    }
}
