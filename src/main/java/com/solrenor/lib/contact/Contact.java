/*
 * Plain data holder with five public fields, each with a getter and setter that store values
 * without any checks.
 */
package com.solrenor.lib.contact;

public class Contact {
    public String h;
    /**
     * The only primitive field, so it defaults to 0 when unset, while the String fields default to
     * null.
     */
    public long u;
    public String n;
    public String p;
    public String k;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public long getU() {
        return u;
    }

    public void setU(long u) {
        this.u = u;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
