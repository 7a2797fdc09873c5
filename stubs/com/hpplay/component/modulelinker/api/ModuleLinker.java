// Stand-in for the Lelink SDK's module linker (vendor SDK, host not rebuilt): calls methods that other modules registered under an id.
package com.hpplay.component.modulelinker.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleLinker {
    public interface Method {
        Object call(Object... args);
    }

    private static final ModuleLinker INSTANCE = new ModuleLinker();
    private final Map<String, Method> mMethods = new ConcurrentHashMap<>();
    private volatile Context mContext;

    public static ModuleLinker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void register(String id, Method method) {
        mMethods.put(id, method);
    }

    public Object callMethod(String id, Object... args) {
        Method method = mMethods.get(id);
        if (method == null) throw new UnsupportedOperationException("No module method linked under " + id);
        return method.call(args);
    }
}
