/*
 * Response object holding a ret status code and a list of strings in data.
 */
package com.solrenor.lib.data;

import java.util.ArrayList;

public class HeadList {
    public int ret;
    public ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
