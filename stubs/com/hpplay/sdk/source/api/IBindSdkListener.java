// Stand-in for the Lelink casting SDK (vendor SDK, host not rebuilt): bind result callback.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
