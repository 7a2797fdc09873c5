/*
 * Shows the emoji panel: a ViewPager2 of emoji pages sized to the soft keyboard's height, with a
 * DotsView whose dot count equals the size of the pager adapter's data list. Face taps and the
 * delete action from the pages are forwarded to the OnEmojiClickListener set through
 * setOnItemClickListener. Each page change moves the selected dot to that page.
 */
package com.solrenor.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.data.Emoji;
import com.solrenor.lib.ui.face.FaceAdapter;
import com.solrenor.lib.ui.face.FacePagerAdapter;
import com.solrenor.lib.widget.BaseFragment;
import com.velvera.base.widget.DotsView;
import com.velvera.base.util.SoftKeyBoardUtil;

public class FaceFragment extends BaseFragment {
    public OnEmojiClickListener mListener;
    public ViewPager2 facePanel;
    public DotsView lvDotView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_chat_emoj, container, false);

        // 设置布局params
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // The root takes the keyboard height reported by SoftKeyBoardUtil in place of the inflated
        // layout's own height.
        lp.height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        root.setLayoutParams(lp);

        // mListener is read at tap time rather than captured here, so a listener set or replaced
        // after the view is built still gets clicks; with none set, taps are ignored.
        FacePagerAdapter adapter = new FacePagerAdapter(new FaceAdapter.OnFaceClickListener() {
            @Override
            public void clickFace(@NonNull Emoji bean) {
                if (mListener != null) {
                    mListener.onEmojiClick(bean);
                }
            }

            @Override
            public void delete() {
                if (mListener != null) {
                    mListener.onDelete();
                }
            }
        });

        facePanel = root.findViewById(ResourceIds.facePanel);
        facePanel.setAdapter(adapter);
        lvDotView = root.findViewById(ResourceIds.lvDotView);
        // The dot count is fixed here from the adapter's data size; select(position) below relies
        // on each page position having a matching dot.
        lvDotView.setDots(adapter.getData().size());
        facePanel.setVisibility(View.VISIBLE);
        facePanel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only a settled page selection updates the dots; the scroll callbacks above just
                // call the base class.
                lvDotView.select(position);
            }
        });

        return root;
    }

    public void setOnItemClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    public interface OnEmojiClickListener {
        public void onDelete();

        public void onEmojiClick(@NonNull Emoji bean);
    }
}
