/*
 * Adapts a list of User objects to blacklist rows showing a letter header, portrait, nickname and
 * online status. The activity hands it lists through setData and reads them back with getData to
 * handle clicks. onBindViewHolder looks at both the row's user and the one before it to decide
 * whether the letter header is shown.
 */
package com.solrenor.im.black;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.im.R;
import app.res.ResourceIds;

import com.solrenor.lib.entity.User;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import java.util.List;
import java.util.Objects;

public final class BlackListAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * May be null; getItemCount then reports zero and binding does nothing.
     */
    public List<? extends User> data;

    @SuppressWarnings("unchecked")
    public final List<User> getData() {
        // The cast only changes the static type. Callers should only read from the result, since
        // the list may really hold a subtype of User.
        return (List<User>) data;
    }

    public final void setData(List<? extends User> data) {
        this.data = data;
        // Stores the caller's list itself, not a copy, then lets the base adapter react to the
        // change.
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        List<? extends User> data = this.data;
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_fr_black_list, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<? extends User> data = this.data;
        if (data != null) {
            User user = position >= 0 && position < data.size() ? data.get(position) : null;
            if (user != null) {
                holder.setOnClickListener();
                List<? extends User> current = this.data;
                int previousIndex = position - 1;
                User previous = current != null && previousIndex >= 0 && previousIndex < current.size()
                        ? current.get(previousIndex) : null;
                //与上一项首字母相同时隐藏字母标题
                if (Objects.equals(previous != null ? previous.getFirstLetter() : null, user.getFirstLetter())) {
                    // Rows with first letters A, A, B show the header at 0, hide it at 1 and show
                    // it at 2, so grouping depends on the order of the data. Position 0 has no
                    // previous user and shows its header unless its own first letter is null,
                    // since Objects.equals(null, null) is true.
                    FunctionKt.gone(holder.getView(ResourceIds.firstLetter));
                } else {
                    FunctionKt.visible(holder.getView(ResourceIds.firstLetter));
                    TextView letter = holder.getTextView(ResourceIds.letter);
                    letter.setText(user.getFirstLetter());
                }
                ImageView portrait = holder.getImageView(ResourceIds.ivPortrait);
                FunctionKt.load(portrait, user.getHeadUrl(), R.drawable.default_head);
                TextView name = holder.getTextView(ResourceIds.tvName);
                name.setText(user.getNickName());
                TextView tvId = holder.getTextView(ResourceIds.tvId);
                String text;
                // Zero means no logout is recorded and is shown as currently online. Otherwise the
                // value is treated as seconds and widened to long before multiplying, so
                // 1700000000 becomes 1700000000000 ms without int overflow.
                if (user.getLastlogouttime() == 0) {
                    text = FunctionKt.getString(R.string.currentOnline);
                } else {
                    text = TimeUtil.timeStampTime((long) user.getLastlogouttime() * 1000L)
                            + FunctionKt.getString(R.string.online);
                }
                tvId.setText(text);
            }
        }
    }

}
