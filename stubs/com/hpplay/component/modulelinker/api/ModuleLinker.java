// Stand-in for the Lelink SDK's module linker (vendor SDK, host not rebuilt): calls methods that other modules registered under an id and loads components by class name.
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
    private final Map<String, Object> mModules = new ConcurrentHashMap<>();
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

    /** The component of that class, made once with its no-argument constructor; null when it cannot be made. */
    public Object loadModule(String className) {
        Object module = mModules.get(className);
        if (module == null) {
            try {
                module = Class.forName(className).getDeclaredConstructor().newInstance();
                mModules.put(className, module);
            } catch (Exception e) {
                return null;
            }
        }
        return module;
    }

    /** The component of that class loaded so far, or null. */
    public Object getModule(String className) {
        return mModules.get(className);
    }

    public Object callMethod(String id, Object... args) {
        Method method = mMethods.get(id);
        if (method == null) throw new UnsupportedOperationException("No module method linked under " + id);
        return method.call(args);
    }
}
