// Stand-in for the Lelink casting SDK (vendor SDK, host not rebuilt): a cast receiver found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String ip;

    public LelinkServiceInfo(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getUid() {
        return name + "@" + ip;
    }

    @Override
    public String toString() {
        return getUid();
    }
}
