/*
 * Shows a discussion post as a header above a list of its replies. BallCircleDiscussListAdapter
 * wraps the inner Adapter, looks up the header's views in bindHeader and keeps them in fields.
 * updateBallHeader fills those views from ballDiscuss whenever the post is set or its like is
 * toggled. The inner Adapter binds each reply row from its data list, registers the row's like
 * icon for child clicks, and updateDiscuss copies a new like count and state into one row. Header
 * likes are applied locally first and then reported to zanClickListener with position 0.
 */
package com.velvera.live.main.home.ballcircle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BallCircleDiscuss;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BallCircleDiscussListAdapter extends BaseHeaderAdapter<BallCircleDiscussListAdapter.Adapter> {
    /**
     * Post shown in the header; set it through setBallDiscuss so the header is redrawn.
     */
    public BallCircleDiscuss ballDiscuss;
    /**
     * The header view fields below stay null until bindHeader runs, and each is only written to
     * when it is non-null.
     */
    public View cardDiscuss;
    public ImageView imgHead;
    public ImageView imgZan;
    /**
     * Called after each header like toggle, with the clicked view and position 0.
     */
    public BaseAdapter.OnItemClickListener zanClickListener;
    public TextView tvNum;
    public TextView tvNumDiscuss;
    public TextView tvName;
    public TextView tvTime;
    public TextView tvContent;

    public BallCircleDiscussListAdapter() {
        super(new Adapter());
    }

    public final BallCircleDiscuss getBallDiscuss() {
        return this.ballDiscuss;
    }

    public final BaseAdapter.OnItemClickListener getZanClickListener() {
        return this.zanClickListener;
    }

    /**
     * If the header is not bound yet, nothing is drawn now; bindHeader draws the post once the
     * views exist.
     */
    public final void setBallDiscuss(BallCircleDiscuss value) {
        this.ballDiscuss = value;
        updateBallHeader();
    }

    public final void setZanClickListener(BaseAdapter.OnItemClickListener zanClickListener) {
        this.zanClickListener = zanClickListener;
    }

    /**
     * Fills each bound header view from ballDiscuss. With a null post it returns without clearing
     * anything, so the header keeps its previous values. tvNumDiscuss and cardDiscuss are not
     * touched here.
     */
    private final void updateBallHeader() {
        BallCircleDiscuss ballDiscuss = this.ballDiscuss;
        String zanText;
        TextView textView;
        if (ballDiscuss != null) {
            textView = this.tvName;
            if (textView != null) {
                if (textView == null) {
                    Intrinsics.throwNpe();
                }

                textView.setText(ballDiscuss.getName());
            }

            textView = this.tvContent;
            if (textView != null) {
                if (textView == null) {
                    Intrinsics.throwNpe();
                }

                textView.setText(ballDiscuss.getContent());
            }

            textView = this.tvNum;
            if (textView != null) {
                if (textView == null) {
                    Intrinsics.throwNpe();
                }

                // Shown as a plain decimal number, for example 12 becomes "12".
                zanText = String.valueOf(ballDiscuss.getZan());
                textView.setText(zanText);
            }

            textView = this.tvTime;
            if (textView != null) {
                if (textView == null) {
                    Intrinsics.throwNpe();
                }

                textView.setText(ballDiscuss.getTime());
            }

            ImageView headView = this.imgHead;
            if (headView != null) {
                if (headView == null) {
                    Intrinsics.throwNpe();
                }

                String head = ballDiscuss.getHead();
                // The corner radius comes from the dp15 dimension resource.
                float radius = FunctionKt.getDimen(R.dimen.dp15);
                FunctionKt.loadRound(headView, head, 0, radius);
            }

            if (this.imgZan != null) {
                ImageView imageview;
                int resId;
                // Only an is_zan of 1 selects dianzan2; 0 and any other value fall back to
                // dianzan1.
                if (ballDiscuss.is_zan() == 1) {
                    imageview = this.imgZan;
                    if (imageview == null) {
                        Intrinsics.throwNpe();
                    }

                    resId = R.mipmap.dianzan2;
                    imageview.setImageResource(resId);
                } else {
                    imageview = this.imgZan;
                    if (imageview == null) {
                        Intrinsics.throwNpe();
                    }

                    resId = R.mipmap.dianzan1;
                    imageview.setImageResource(resId);
                }

            }
        }
    }

    @Override
    public int getEmptyLayout() {
        return R.layout.activity_ballcircle_detail_empty;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_ball_circle_discuss_header;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
        // A null holder leaves the fields unset and attaches no click handler.
        if (holder != null) {
            this.tvNumDiscuss = holder.getTextView(R.id.tvNumDiscuss);
            this.tvName = holder.getTextView(R.id.tvName);
            this.tvTime = holder.getTextView(R.id.tvTime);
            this.tvContent = holder.getTextView(R.id.tvContent);
            this.imgHead = holder.getImageView(R.id.imgHead);
            this.tvNum = holder.getTextView(R.id.tvNum);
            this.cardDiscuss = holder.getView(R.id.cardDiscuss);
            View cardDiscuss = this.cardDiscuss;

            // The reply-count card is always hidden in the header, whereas reply rows show it when
            // comment_num is above 0.
            FunctionKt.gone(cardDiscuss);
            this.imgZan = holder.getImageView(R.id.imgZan);
            // imgZan is looked up before this refresh, so on the first bind the like icon is set
            // here as well.
            this.updateBallHeader();
            // imgZan must exist in the header layout; a missing view ends in a null pointer error
            // here.
            ImageView imgZan = this.imgZan;
            if (imgZan == null) {
                Intrinsics.throwNpe();
            }

            // Toggles the like state locally first, then notifies the listener with position 0,
            // then redraws. When is_zan is 0, zan goes up by 1 and is_zan becomes 1. Any other
            // value, including a null post, goes to the else branch. For example, zan 5 becomes 4
            // and is_zan 0. With a null post, the click does nothing.
            imgZan.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    BallCircleDiscuss ballDiscuss;
                    if ((ballDiscuss = BallCircleDiscussListAdapter.this.getBallDiscuss()) != null && ballDiscuss.is_zan() == 0) {
                        BallCircleDiscuss current = BallCircleDiscussListAdapter.this.getBallDiscuss();
                        ballDiscuss = current;
                        if (current == null) {
                            Intrinsics.throwNpe();
                        }

                        ballDiscuss.setZan(ballDiscuss.getZan() + 1);
                        BallCircleDiscuss discuss = BallCircleDiscussListAdapter.this.getBallDiscuss();
                        if (discuss != null) {
                            discuss.set_zan(1);
                        }
                    } else {
                        BallCircleDiscuss current = BallCircleDiscussListAdapter.this.getBallDiscuss();
                        BallCircleDiscuss liked = current;
                        if (current == null) {
                            return;
                        }

                        liked.setZan(liked.getZan() - 1);
                        BallCircleDiscuss discuss = BallCircleDiscussListAdapter.this.getBallDiscuss();
                        if (discuss != null) {
                            discuss.set_zan(0);
                        }
                    }

                    // The listener runs after zan and is_zan have changed, so it reads the new
                    // values from getBallDiscuss().
                    BaseAdapter.OnItemClickListener zanClickListener = BallCircleDiscussListAdapter.this.getZanClickListener();
                    if (zanClickListener != null) {
                        zanClickListener.onItemClick(it, 0);
                    }

                    // Redraws the header so the count and icon match the toggled state.
                    BallCircleDiscussListAdapter.this.updateBallHeader();
                }
            }));
        }
    }

    public static final class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
        /**
         * Replies shown as rows; a null list counts as zero items.
         */
        public List<BallCircleDiscuss> data;

        public final List<BallCircleDiscuss> getData() {
            return this.data;
        }

        public final void setData(List<BallCircleDiscuss> data) {
            this.data = data;
            // Replacing the list refreshes all rows.
            this.onDataChanged();
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_ball_circle_discuss, this);
        }

        @Override
        public int getItemCount() {
            List<BallCircleDiscuss> data = this.data;
            return data != null ? data.size() : 0;
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            // With no data, or a position past the end, the holder's views are not updated and
            // keep whatever they showed before.
            if (data != null) {
                List<BallCircleDiscuss> data = this.data;

                BallCircleDiscuss discuss;
                if ((discuss = CollectionsKt.getOrNull(data, position)) != null) {

                    holder.setOnClickListener();
                    ImageView imageview = holder.getImageView(R.id.imgHead);
                    Intrinsics.checkExpressionValueIsNotNull(imageview, "getImageView(R.id.imgHead)");
                    String head = discuss.getHead();
                    float radius = FunctionKt.getDimen(R.dimen.dp15);
                    FunctionKt.loadRound(imageview, head, 0, radius);
                    TextView textview = holder.getTextView(R.id.tvName);
                    Intrinsics.checkExpressionValueIsNotNull(textview, "getTextView(R.id.tvName)");
                    textview.setText(discuss.getName());
                    textview = holder.getTextView(R.id.tvTime);
                    Intrinsics.checkExpressionValueIsNotNull(textview, "getTextView(R.id.tvTime)");
                    textview.setText(discuss.getTime());
                    textview = holder.getTextView(R.id.tvContent);
                    Intrinsics.checkExpressionValueIsNotNull(textview, "getTextView(R.id.tvContent)");
                    textview.setText(discuss.getContent());
                    // The count is followed by the awserNum string, so 3 replies shows "3" and
                    // then that text.
                    if (discuss.getComment_num() > 0) {
                        FunctionKt.visible(holder.getView(R.id.cardDiscuss));
                        textview = holder.getTextView(R.id.tvNumDiscuss);
                        Intrinsics.checkExpressionValueIsNotNull(textview, "getTextView(R.id.tvNumDiscuss)");
                        StringBuilder numDiscussText = new StringBuilder();
                        numDiscussText.append(discuss.getComment_num());
                        numDiscussText.append(FunctionKt.getString(R.string.awserNum));
                        textview.setText(numDiscussText.toString());
                    } else {
                        FunctionKt.gone(holder.getView(R.id.cardDiscuss));
                    }

                    ImageView zanImageView;
                    // Same icon rule as the header: an is_zan of 1 gives dianzan2, and anything
                    // else gives dianzan1.
                    if (discuss.is_zan() == 1) {
                        zanImageView = holder.getImageView(R.id.imgZan);

                        zanImageView.setImageResource(R.mipmap.dianzan2);
                    } else {

                        zanImageView = holder.getImageView(R.id.imgZan);
                        zanImageView.setImageResource(R.mipmap.dianzan1);
                    }
                    TextView numTextView = holder.getTextView(R.id.tvNum);
                    Intrinsics.checkExpressionValueIsNotNull(numTextView, "getTextView(R.id.tvNum)");
                    // The like count is rewritten on each bind, so a recycled row does not keep
                    // the number of its previous item.
                    numTextView.setText(String.valueOf(discuss.getZan()));
                    // imgZan is registered for child clicks on each bind; unlike the header, a row
                    // does not change its own like state when clicked.
                    holder.addOnChildClickListener(R.id.imgZan);
                    return;
                }
            }

        }

        /**
         * Copies only zan and is_zan from discuss into the row at position, then redraws that row.
         * The lookup uses data.get, so a position outside the list throws
         * IndexOutOfBoundsException, unlike the getOrNull used when binding. With a null list
         * nothing is copied, but the row is still refreshed.
         */
        public final void updateDiscuss(BallCircleDiscuss discuss, int position) {
            Intrinsics.checkParameterIsNotNull(discuss, "discuss");
            List<BallCircleDiscuss> data = this.data;

            BallCircleDiscuss item;
            if (data != null && (item = data.get(position)) != null) {
                item.setZan(discuss.getZan());
                item.set_zan(discuss.is_zan());
            }

            this.onItemDataChanged(position);
        }

    }
}
