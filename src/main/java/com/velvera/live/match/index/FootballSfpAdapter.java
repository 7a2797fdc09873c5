/*
 * Drives a header-plus-list view built from two data sources: three Ouzhi snapshots (avg, max,
 * min) for the header, and a list of IndexItem rows held by the nested Adapter. The constructor
 * creates that Adapter and hands it to BaseHeaderAdapter, which is given the header layout through
 * getHeaderLayout and fills it through bindHeader. Header values are eighteen cells, each read
 * from the first three entries of an Ouzhi's Initial_2 or RealTime list. Each row shows a company
 * name plus the same three-plus-three split taken from its IndexItem. Every setter, here and in
 * Adapter, stores its value and then calls onDataChanged.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexItem;
import com.velvera.live.entity.Ouzhi;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * @className: FootballSfpAdapter
 * @description: 胜负平
 */
public final class FootballSfpAdapter extends BaseHeaderAdapter<FootballSfpAdapter.Adapter> {

    /**
     * Writing these public fields directly skips the onDataChanged call that setOuzhi_max,
     * setOuzhi_avg and setOuzhi_min make, so use the setters when the header must update.
     */
    public Ouzhi ouzhi_max;
    public Ouzhi ouzhi_avg;
    public Ouzhi ouzhi_min;

    /**
     * Each FootballSfpAdapter creates and owns its own row Adapter; reach it through the
     * BaseHeaderAdapter type parameter to call setData.
     */
    public FootballSfpAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_sfp_header;
    }

    /**
     * Fills an 18-cell grid with one line each for avg, max and min. In each line, Lt, Ct and Rt
     * take Initial_2 entries 0, 1 and 2, and Lb, Cb and Rb take RealTime entries 0, 1 and 2. For
     * example, if ouzhi_max has a null RealTime, tvMaxLb, tvMaxCb and tvMaxRb get null text, while
     * the three top cells still show Initial_2. A null holder binds nothing.
     */
    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
        if (holder != null) {
            holder.getTextView(R.id.tvAvgLt).setText(getAvgLtValue());
            holder.getTextView(R.id.tvAvgLb).setText(getAvgLbValue());
            holder.getTextView(R.id.tvAvgCt).setText(getAvgCtValue());
            holder.getTextView(R.id.tvAvgCb).setText(getAvgCbValue());
            holder.getTextView(R.id.tvAvgRt).setText(getAvgRtValue());
            holder.getTextView(R.id.tvAvgRb).setText(getAvgRbValue());

            holder.getTextView(R.id.tvMaxLt).setText(getMaxLtValue());
            holder.getTextView(R.id.tvMaxLb).setText(getMaxLbValue());
            holder.getTextView(R.id.tvMaxCt).setText(getMaxCtValue());
            holder.getTextView(R.id.tvMaxCb).setText(getMaxCbValue());
            holder.getTextView(R.id.tvMaxRt).setText(getMaxRtValue());
            holder.getTextView(R.id.tvMaxRb).setText(getMaxRbValue());

            holder.getTextView(R.id.tvMinLt).setText(getMinLtValue());
            holder.getTextView(R.id.tvMinLb).setText(getMinLbValue());
            holder.getTextView(R.id.tvMinCt).setText(getMinCtValue());
            holder.getTextView(R.id.tvMinCb).setText(getMinCbValue());
            holder.getTextView(R.id.tvMinRt).setText(getMinRtValue());
            holder.getTextView(R.id.tvMinRb).setText(getMinRbValue());
        }
    }

    /**
     * 平均欧赔
     */
    public final Ouzhi getOuzhi_avg() {
        return ouzhi_avg;
    }

    /**
     * 平均欧赔
     */
    public final void setOuzhi_avg(Ouzhi value) {
        ouzhi_avg = value;
        onDataChanged();
    }

    /**
     * 最大欧赔
     */
    public final Ouzhi getOuzhi_max() {
        return ouzhi_max;
    }

    /**
     * 最大欧赔
     */
    public final void setOuzhi_max(Ouzhi value) {
        ouzhi_max = value;
        onDataChanged();
    }

    /**
     * 最小欧赔
     */
    public final Ouzhi getOuzhi_min() {
        return ouzhi_min;
    }

    /**
     * 最小欧赔
     */
    public final void setOuzhi_min(Ouzhi value) {
        ouzhi_min = value;
        onDataChanged();
    }

    /**
     * Returns null when ouzhi_avg or its Initial_2 list is null, otherwise entry 0; a non-null but
     * empty list makes get throw IndexOutOfBoundsException. The other seventeen helpers follow the
     * same pattern and differ only in the snapshot, the list and the index.
     */
    private String getAvgLtValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getInitial_2() != null)
            result = ouzhi_avg.getInitial_2().get(0);
        return result;
    }

    private String getAvgLbValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getRealTime() != null)
            result = ouzhi_avg.getRealTime().get(0);
        return result;
    }

    private String getAvgCtValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getInitial_2() != null)
            result = ouzhi_avg.getInitial_2().get(1);
        return result;
    }

    private String getAvgCbValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getRealTime() != null)
            result = ouzhi_avg.getRealTime().get(1);
        return result;
    }

    /**
     * Index 2 means a non-null Initial_2 must hold at least three entries, and the same holds for
     * RealTime in the Rb helpers.
     */
    private String getAvgRtValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getInitial_2() != null)
            result = ouzhi_avg.getInitial_2().get(2);
        return result;
    }

    private String getAvgRbValue() {
        String result = null;
        if (ouzhi_avg != null && ouzhi_avg.getRealTime() != null)
            result = ouzhi_avg.getRealTime().get(2);
        return result;
    }

    private String getMaxLtValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getInitial_2() != null)
            result = ouzhi_max.getInitial_2().get(0);
        return result;
    }

    private String getMaxLbValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getRealTime() != null)
            result = ouzhi_max.getRealTime().get(0);
        return result;
    }

    private String getMaxCtValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getInitial_2() != null)
            result = ouzhi_max.getInitial_2().get(1);
        return result;
    }

    private String getMaxCbValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getRealTime() != null)
            result = ouzhi_max.getRealTime().get(1);
        return result;
    }

    private String getMaxRtValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getInitial_2() != null)
            result = ouzhi_max.getInitial_2().get(2);
        return result;
    }

    private String getMaxRbValue() {
        String result = null;
        if (ouzhi_max != null && ouzhi_max.getRealTime() != null)
            result = ouzhi_max.getRealTime().get(2);
        return result;
    }

    private String getMinLtValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getInitial_2() != null)
            result = ouzhi_min.getInitial_2().get(0);
        return result;
    }

    private String getMinLbValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getRealTime() != null)
            result = ouzhi_min.getRealTime().get(0);
        return result;
    }

    private String getMinCtValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getInitial_2() != null)
            result = ouzhi_min.getInitial_2().get(1);
        return result;
    }

    private String getMinCbValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getRealTime() != null)
            result = ouzhi_min.getRealTime().get(1);
        return result;
    }

    private String getMinRtValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getInitial_2() != null)
            result = ouzhi_min.getInitial_2().get(2);
        return result;
    }

    private String getMinRbValue() {
        String result = null;
        if (ouzhi_min != null && ouzhi_min.getRealTime() != null)
            result = ouzhi_min.getRealTime().get(2);
        return result;
    }

    /**
     * Supplies the body rows, one per IndexItem in data, and is created only by the enclosing
     * constructor.
     */
    public final static class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

        public List<IndexItem> data;

        public Adapter() {
            super();
        }

        /**
         * 数据
         */
        public final List<IndexItem> getData() {
            return data;
        }

        /**
         * 数据
         */
        public final void setData(List<IndexItem> value) {
            // Replaces the whole list reference rather than merging into it, then calls
            // onDataChanged; mutating the returned list in place makes no such call.
            data = value;
            onDataChanged();
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so onBindViewHolder is not called until setData
            // supplies a list.
            return data != null ? data.size() : 0;
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row inflates the same layout.
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_sfp, this);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
            // Rows are looked up through getOrNull(data, position) and a null item is skipped, so
            // nothing is bound for it.
            IndexItem item = data != null ? CollectionsKt.getOrNull(data, position) : null;
            if (item != null) {
                holder.setOnClickListener();
                // Stripes rows by parity: positions 0 and 2 get backgroundColor and position 1
                // gets transparent. Because it depends on position, inserting a row shifts the
                // stripe of every row after it.
                int backgroundId = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                holder.getView(R.id.tvBackground).setBackgroundColor(ColorUtils.getColor(backgroundId));

                List<String> initial_2 = item.getInitial_2();
                List<String> realTime = item.getRealTime();
                holder.getTextView(R.id.tvLeft).setText(item.getCompanyName());
                // A null Initial_2 or RealTime blanks its three cells, but a non-null list must
                // hold at least three entries or get throws.
                holder.getTextView(R.id.tvLeftTop).setText(initial_2 != null ? initial_2.get(0) : null);
                holder.getTextView(R.id.tvCenterTop).setText(initial_2 != null ? initial_2.get(1) : null);
                holder.getTextView(R.id.tvRightTop).setText(initial_2 != null ? initial_2.get(2) : null);
                holder.getTextView(R.id.tvLeftBottom).setText(realTime != null ? realTime.get(0) : null);
                holder.getTextView(R.id.tvCenterBottom).setText(realTime != null ? realTime.get(1) : null);
                holder.getTextView(R.id.tvRightBottom).setText(realTime != null ? realTime.get(2) : null);
            }
        }


    }

}
