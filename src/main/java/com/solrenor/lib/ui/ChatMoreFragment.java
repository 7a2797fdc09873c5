/*
 * Hosts the extra-actions panel under the chat input. It inflates a RecyclerView whose height
 * matches the soft keyboard and fills it from an action list supplied in advance. It also relays
 * the URI returned by a file or photo pick to a callback. The adapter is created in onCreate but
 * gets the list only in onCreateView, so setActions must run before the view is created for its
 * actions to show. setCallback can come any time before a result arrives.
 */
package com.solrenor.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.ui.adapter.ChatMoreAdapter;
import com.solrenor.lib.widget.BaseFragment;
import com.velvera.base.util.SoftKeyBoardUtil;

import java.util.List;

/**
 * 输入面板的等比高度底板
 */
public class ChatMoreFragment extends BaseFragment {
    /*----------------常量定义----------------*/
    public static final int REQUEST_CODE_FILE = 1011;
    public static final int REQUEST_CODE_PHOTO = 1012;
    public RecyclerView recyclerView;
    public ChatMoreAdapter chatMoreAdapter;
    public List<ChatMoreAction> chatMoreActionList;
    public FUIKitCallBack mCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only results for the two request codes above are handled, and only RESULT_OK forwards
        // anything; any other result code reaches the default branch and the callback is not
        // called.
        if (requestCode ==REQUEST_CODE_FILE||requestCode==REQUEST_CODE_PHOTO) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Uri uri = data.getData();
                    if (mCallback != null) {
                        mCallback.onSuccess(uri);
                    }
                    break;
                default:
                    break;
            }

        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatMoreAdapter = new ChatMoreAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_chat_more, container, false);
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // Sizes the panel to the height SoftKeyBoardUtil reports for the soft keyboard, replacing
        // the height from the inflated layout.
        lp.height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        root.setLayoutParams(lp);
        recyclerView = root.findViewById(ResourceIds.recyclerView);
        recyclerView.setAdapter(chatMoreAdapter);
        // Reads chatMoreActionList as it is at this moment; a later setActions call changes the
        // field but does not reach the adapter.
        chatMoreAdapter.setDataList(chatMoreActionList);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setActions( List<ChatMoreAction> datas) {
        chatMoreActionList = datas;
    }
    public void setCallback(FUIKitCallBack callback) {
        this.mCallback  = callback;


    }
}
