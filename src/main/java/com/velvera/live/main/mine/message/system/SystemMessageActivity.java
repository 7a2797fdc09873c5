/*
 * Shows the system message list in a RecyclerView. At creation a lazily built adapter displays
 * whatever GlobalViewModel already holds. The messages are then requested from the server, and on
 * success the global list is replaced and a fresh adapter is attached.
 */
package com.velvera.live.main.mine.message.system;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.base.net.RequestListener;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.SystemMessage;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SystemMessageActivity extends BaseTitleBarActivity<DefaultViewModel> {

    public final Lazy<RecyclerView> recyclerView = LazyKt.lazy(() ->
        (RecyclerView) findViewById(R.id.recycler_view)
    );
    /**
     * This first adapter captures the global list as it stands before the request returns, and it
     * may be null.
     */
    public final Lazy<SystemMessageAdapter> adapter = LazyKt.lazy(SystemMessageAdapterFactory.INSTANCE);

    private RecyclerView getRecyclerView() {
        return recyclerView.getValue();
    }

    private SystemMessageAdapter getAdapter() {
        return adapter.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycler_view);
        getRecyclerView().setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color._F7F7F7));
        // This attaches the initial adapter so the list shows cached messages while the request
        // runs.
        getRecyclerView().setAdapter(getAdapter());
        // The messages GlobalViewModel holds come from the server; the adapter reads them once when
        // made, so a new one shows them.
        Model.INSTANCE.getSystemMessage().subscribe(new RequestListener<List<SystemMessage>>() {
            @Override
            public void onSuccess(List<SystemMessage> messages) {
                GlobalViewModel.INSTANCE.getSystemMessages().setValue(messages);
                getRecyclerView().setAdapter(new SystemMessageAdapter());
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

}
