package com.velvera.live.main.mine.message.system;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SystemMessageActivity extends BaseTitleBarActivity<DefaultViewModel> {

    /**
     * Resolved lazily because findViewById only works after setContentView in onCreate.
     */
    public final Lazy<RecyclerView> recyclerView = LazyKt.lazy(() ->
        (RecyclerView) findViewById(R.id.recycler_view)
    );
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
        // The lazy recyclerView must not be read before this line, or it would look up a view that
        // does not exist yet.
        setContentView(R.layout.layout_recycler_view);
        getRecyclerView().setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color._F7F7F7));
        getRecyclerView().setAdapter(getAdapter());
    }

}
