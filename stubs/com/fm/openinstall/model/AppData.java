// Stand-in for the OpenInstall SDK (install attribution, host not rebuilt): install data of this install.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    /** The attribution parameters as JSON text; "" when there are none. */
    public String getData() {
        return data;
    }
}
