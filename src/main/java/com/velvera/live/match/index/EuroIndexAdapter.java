/*
 * Binds European odds rows in a list without a header. Each row shows a company name and three
 * cells, each stacking an initial value over a real-time value in 12sp grey, plus a fourth cell
 * with the return rate computed by getResult. The match type given at construction decides whether
 * getResult computes anything, and setData replaces the list and calls notifyDataSetChanged so the
 * list redraws.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;
import com.velvera.live.entity.Index;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class EuroIndexAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Only the value 1 enables the return rate; null or any other value makes getResult return an
     * empty string.
     */
    public final Integer matchType;

    /**
     * getItemCount and onBindViewHolder both treat null as an empty list.
     */
    public List<? extends Index> data;

    public EuroIndexAdapter(Integer matchType) {
        this.matchType = matchType;
    }

    /**
     * Sets the data.
     *
     * @param data the data
     */
    public final void setData(List<? extends Index> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Gets the data.
     *
     * @return the data
     */
    public final List<Index> getData() {
        //noinspection unchecked
        return (List<Index>) data;
    }

    @Override
    public int getItemCount() {
        List<? extends Index> data = this.data;
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<? extends Index> data = this.data;
        // getOrNull turns an out-of-range position into null, and the row's views are then left
        // untouched.
        Index item = data == null ? null : CollectionsKt.getOrNull(data, position);
        if (item != null) {
            holder.getTextView(R.id.tvFrom).setText(item.getCompanyName());
            // Each odds cell reads the same slot from the initial and the real-time odds, calling
            // getValue with 2 and the slot index 0, 1 or 2; a missing Index or odds list puts null
            // into that line.
            holder.getTextView(R.id.tvWin)
                    .setText(SpannableBuilder.newInstance()
                            .appendText(item.getInit() == null || item.getInit().getEu() == null ? null : FunctionKt.getValue(item.getInit().getEu(), 2, 0))
                            .appendText("\n")
                            .appendText(R.dimen.sp12, R.color._878787, item.getRealTime() == null || item.getRealTime().getEu() == null ? null : FunctionKt.getValue(item.getRealTime().getEu(), 2, 0))
                            .getResult());
            holder.getTextView(R.id.tvDraw)
                    .setText(SpannableBuilder.newInstance()
                            .appendText(item.getInit() == null || item.getInit().getEu() == null ? null : FunctionKt.getValue(item.getInit().getEu(), 2, 1))
                            .appendText("\n")
                            .appendText(R.dimen.sp12, R.color._878787, item.getRealTime() == null || item.getRealTime().getEu() == null ? null : FunctionKt.getValue(item.getRealTime().getEu(), 2, 1))
                            .getResult());
            holder.getTextView(R.id.tvFail)
                    .setText(SpannableBuilder.newInstance()
                            .appendText(item.getInit() == null || item.getInit().getEu() == null ? null : FunctionKt.getValue(item.getInit().getEu(), 2, 2))
                            .appendText("\n")
                            .appendText(R.dimen.sp12, R.color._878787, item.getRealTime() == null || item.getRealTime().getEu() == null ? null : FunctionKt.getValue(item.getRealTime().getEu(), 2, 2))
                            .getResult());
            // The ratio cell uses the same two-line layout for getResult, so it shows empty lines
            // unless matchType is 1.
            holder.getTextView(R.id.tvRatio)
                    .setText(SpannableBuilder.newInstance()
                            .appendText(getResult(item.getInit()))
                            .appendText("\n")
                            .appendText(R.dimen.sp12, R.color._878787, getResult(item.getRealTime()))
                            .getResult());
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_euro, this);
    }

    /**
     * Gets the value of matchType.
     *
     * @return the value of matchType
     */
    public final Integer getMatchType() {
        return matchType;
    }

    /**
     * Return rate from the three European odds; missing or unparsable odds count as 1.
     */
    public final String getResult(final Index index) {
        final Integer matchType = this.matchType;
        // Comparing only after the null check keeps the unboxing of matchType from throwing.
        if (matchType != null && matchType == 1) {
            if (index != null) {
                final List<String> euA = index.getEu();
                final String valueA = euA == null ? null : FunctionKt.getValue(euA, 2, 0);
                final Float parsedA = valueA == null ? null : StringsKt.toFloatOrNull(valueA);
                // A missing or unparsable odd falls back to 1.0, so with no odds at all the result
                // is one third of 100, about 33.3.
                final float a = parsedA == null ? 1.0f : parsedA;
                final List<String> euB = index.getEu();
                final String valueB = euB == null ? null : FunctionKt.getValue(euB, 2, 1);
                final Float parsedB = valueB == null ? null : StringsKt.toFloatOrNull(valueB);
                final float b = parsedB == null ? 1.0f : parsedB;
                final List<String> euC = index.getEu();
                final String valueC = euC == null ? null : FunctionKt.getValue(euC, 2, 2);
                final Float parsedC = valueC == null ? null : StringsKt.toFloatOrNull(valueC);
                final float c = parsedC == null ? 1.0f : parsedC;
                // This is the product over the sum of the pairwise products, as a percentage; for
                // odds 2, 3 and 4 it gives 24 / 26 * 100, about 92.3.
                final float result = a * b * c / (a * b + b * c + a * c) * 100;
                // The value goes through toFixed with 1 before a percent sign is appended.
                return FunctionKt.toFixed(result, 1) + "%";
            }
        }
        // This is reached for a null index or when matchType is not 1.
        return "";
    }
}
