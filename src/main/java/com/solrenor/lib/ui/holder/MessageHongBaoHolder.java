/*
 * Renders red packet messages of type 5 in the content frame. layoutVariableViews parses the
 * packet from the message content and sets the title and tip text from the packet type. It then
 * picks the background, icon, subtitle and divider from the packet status. Every status path ends
 * by making the parent frame wrap its width and registering the background view through
 * addOnChildClickListener.
 */
package com.solrenor.lib.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.im.R;
import app.res.ResourceIds;
import app.im.AppContext;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageRedBag;
import com.velvera.base.adapter.BaseAdapter;

public class MessageHongBaoHolder extends MessageContentHolder {

    public LinearLayout tvBackground;

    public ImageView imgHBIcon;

    public TextView tvHBTitle;

    public TextView tvSubTitle;

    public TextView tvHBTips;

    public View line;

    public MessageHongBaoHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_hongbao;
    }

    @Override
    public void initVariableViews() {
        tvBackground = (LinearLayout) getView(ResourceIds.tvBackground);
        imgHBIcon = getImageView(ResourceIds.imgHBIcon);
        tvHBTitle = getTextView(ResourceIds.tvHBTitle);
        tvSubTitle = getTextView(ResourceIds.tvSubTitle);
        tvHBTips = getTextView(ResourceIds.tvHBTips);
        line = getView(ResourceIds.line);
    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }

    private void resetParentLayout() {
        // This assumes the background view sits directly inside a FrameLayout whose layout params
        // are LinearLayout params; otherwise the casts throw ClassCastException. Setting the width
        // to WRAP_CONTENT lets the frame shrink to the bubble.
        FrameLayout parentView = (FrameLayout) tvBackground.getParent();
        LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
        parentParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        parentView.setLayoutParams(parentParams);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void layoutVariableViews(Message msg, int position) {
        // Only message type 5 is drawn; other types return before any view is changed.
        if (msg.getMsgtype() != 5) {
            return;
        }
        msgContentFrame.setBackground(null);


        MessageRedBag redBag=MessageRedBag.loadFromContent(msg.getContent());

        tvHBTitle.setText(redBag.getRedbagname());

        // The read marker and subtitle are hidden first, so status 0 and any unlisted status show
        // no subtitle, even when the holder was last bound to a packet that showed one.
        isReadText.setVisibility(View.GONE);
        tvSubTitle.setVisibility(View.GONE);
        // Packet type 2 gets the normal tip text; every other type gets the other tip string.
        if (redBag.getRedbagtype()==2){
            tvHBTips.setText(AppContext.getString(R.string.normalScoreRedPacket));
        }else {
            tvHBTips.setText(AppContext.getString(R.string.psqScoreRedPacket));
        }


        // For status 1, the subtitle depends on whether the message uid equals the current user's
        // uid; both packet-type branches choose between the same two strings.
        if (redBag.getStatus() == 1) {
            tvBackground.setBackgroundResource(R.drawable.shape_fr_hongbao2);
            tvSubTitle.setVisibility(View.VISIBLE);

            if (redBag.getRedbagtype()==2){
                if( msg.getUid() == UserData.INSTANCE.getUid() ){
                    tvSubTitle.setText(AppContext.getString(R.string.areadyAwardGet));
                }else{
                    tvSubTitle.setText(AppContext.getString(R.string.areadyAward));
                }
            }else {
                if( msg.getUid() == UserData.INSTANCE.getUid() ){
                    tvSubTitle.setText(AppContext.getString(R.string.areadyAwardGet));
                }else{
                    tvSubTitle.setText(AppContext.getString(R.string.areadyAward));
                }
            }

            line.setVisibility(View.INVISIBLE);
            imgHBIcon.setImageResource(R.drawable.hongbao2);
            this.resetParentLayout();
            this.addOnChildClickListener(ResourceIds.tvBackground);
        } else if (redBag.getStatus() == 4) {
            tvBackground.setBackgroundResource(R.drawable.shape_fr_hongbao2);
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(AppContext.getString(R.string.areadyGetAll));
            line.setVisibility(View.INVISIBLE);
            imgHBIcon.setImageResource(R.drawable.hongbao2);
            this.resetParentLayout();
            this.addOnChildClickListener(ResourceIds.tvBackground);
        } else if (redBag.getStatus()==8){
            tvBackground.setBackgroundResource(R.drawable.shape_fr_hongbao3);
            imgHBIcon.setImageResource(R.drawable.hongbao3);
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(AppContext.getString(R.string.areadyExpaire));
            line.setVisibility(View.INVISIBLE);
            this.resetParentLayout();
            this.addOnChildClickListener(ResourceIds.tvBackground);
        } else {
            // Status 0 restores the first background, the visible divider and the default icon.
            // Any other unlisted status leaves the background, icon and divider as an earlier
            // binding of this holder set them.
            if (redBag.getStatus() == 0) {
                tvBackground.setBackgroundResource(R.drawable.shape_fr_hongbao1);
                line.setVisibility(View.VISIBLE);
                tvSubTitle.setVisibility(View.GONE);
                imgHBIcon.setImageResource(R.drawable.hongbao_icon);
                this.resetParentLayout();
                this.addOnChildClickListener(ResourceIds.tvBackground);
            }else {
                this.resetParentLayout();
                this.addOnChildClickListener(ResourceIds.tvBackground);
            }
        }
    }


}
