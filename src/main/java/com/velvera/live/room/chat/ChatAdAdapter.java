/*
 * Binds a list of room ad texts to rows in a chat room list. Each row shows the text followed by
 * its url, with the url turned into a blue link. When the item allows copying, the row also shows
 * an animated copy icon that puts the url on the clipboard.
 */
package com.velvera.live.room.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.chat.facade.ChatUtils;
import app.media.ToastUtil;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.ClipboardUtils;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.RoomAdText;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChatAdAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {





    public List<RoomAdText> data;

    public final List<RoomAdText> getData() {
        return this.data;
    }

    /**
     * Replacing the list notifies the base adapter through onDataChanged, but changing the list in
     * place does not.
     */
    public final void setData(List<RoomAdText> value) {
        this.data = value;
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        List<RoomAdText> d = this.data;
        // A null list counts as empty, so nothing is bound until setData supplies one.
        return d != null ? d.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        BaseViewHolder baseViewHolder = FunctionKt.newBaseViewHolder(parent, R.layout.item_chat_room_ad_hyy_content, this);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        RoomAdText item;
        List<RoomAdText> d = this.data;
        if (d != null) {
            // getOrNull returns null for a position outside the list, so a stale position skips
            // binding instead of throwing.
            RoomAdText it = CollectionsKt.getOrNull(d, position);
            if (it != null) {
                item = it;
            } else {
                return;
            }
        } else {
            return;
        }


        final TextView textView = (TextView) holder.getTextView(R.id.tvTitle);
        textView.setText(item.getContent() + item.getUrl());
        String str = item.getContent() + item.getUrl();
        // The url alone is passed as the link target inside the combined text, coloured with
        // font_blue.
        ChatUtils.setLinkText(textView, str, CollectionsKt.listOf(item.getUrl()), ColorUtils.getColor(R.color.font_blue));
        ImageView imgCopy = (ImageView) holder.getImageView(R.id.imgCopy);
        // Only an is_copy of exactly 1 shows the icon. Any other value hides it, which also makes
        // its click action unreachable.
        if (item.is_copy() == 1) {
            FunctionKt.visible(imgCopy);


            RequestBuilder<GifDrawable> signRb = Glide.with(imgCopy).asGif();
            signRb.load("file:///android_asset/copyid.gif");
            signRb.into(imgCopy);

            imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    // Copies only the url, not the content shown before it.
                    ClipboardUtils.copyText(item.getUrl());
                    ToastUtil.show(R.string.copy_success);
                }
            });

        } else {
            FunctionKt.gone(imgCopy);
        }


    }


}
