/*
 * A custom LinearLayout that inflates the room ad layout into itself and keeps a list of ad texts
 * for its ChatWelList. setData copies the given items into the layout's own list and hands that
 * list to the ChatWelList. The title, list and copy views are looked up once during construction.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.live.R;
import com.velvera.live.entity.RoomAdText;

import java.util.ArrayList;
import java.util.List;

public final class ChatWelLayout extends LinearLayout{
    public TextView tvTitle;
    public ChatWelList welList;
    public TextView tvCopy;
    public ImageView imgAd;
    public List<RoomAdText> listData = new ArrayList<>();

    public ChatWelLayout(Context context) {
        super(context);
        init(null);

    }

    public ChatWelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    private void init(AttributeSet attrs) {

        // Passing this as the root attaches the inflated views to this layout, and the returned
        // view is this layout itself.
        View inflate = inflate(getContext(), R.layout.item_chat_room_ad_hyy, this);
        tvTitle = inflate.findViewById(R.id.tvTitle);
        welList = inflate.findViewById(R.id.welList);
        // imgAd is not looked up here and stays null until setImgAd is called.
        tvCopy = inflate.findViewById(R.id.tvCopy);



    }


    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
    public ChatWelList getWelList() {
        return welList;
    }

    public ImageView getImgAd() {
        return imgAd;
    }

    public List<RoomAdText> getListData() {
        return listData;
    }

    public TextView getTvCopy() {
        return tvCopy;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setData(List<RoomAdText> data) {


        // Clears and refills the same list instance, so welList keeps holding one list reference.
        // data must not be null, since addAll throws on null.
        listData.clear();
        listData.addAll(data);
        if (welList != null) {
            welList.setData(listData);
        }
    }


    public void setImgAd(ImageView imgAd) {
        this.imgAd = imgAd;
    }

    /**
     * Replacing the list changes which list later setData calls fill and pass on, but it does not
     * update welList by itself.
     */
    public void setListData(List<RoomAdText> listData) {
        this.listData = listData;
    }

    public void setTvCopy(TextView tvCopy) {
        this.tvCopy = tvCopy;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setWelList(ChatWelList welList) {
        this.welList = welList;
    }
}
