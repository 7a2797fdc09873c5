/*
 * Plain mutable tally of nine int counters in three groups: asiaWin/asiaDraw/asiaFail,
 * win/draw/fail and da/xiao/zou. Callers fill it through the setters and read it back through the
 * getters.
 */
package com.velvera.live.entity;

public final class AnalysisCount {
    /**
     * Each counter starts at 0, and the setters accept any int without checks. Nothing here adds
     * the groups up or checks that they agree, so callers keep any totals themselves.
     */
    public int asiaDraw;
    public int asiaFail;
    public int asiaWin;
    public int da;
    public int draw;
    public int fail;
    public int win;
    public int xiao;
    public int zou;

    public final int getAsiaDraw() {
        return this.asiaDraw;
    }

    public final int getAsiaFail() {
        return this.asiaFail;
    }

    public final int getAsiaWin() {
        return this.asiaWin;
    }

    public final int getDa() {
        return this.da;
    }

    public final int getDraw() {
        return this.draw;
    }

    public final int getFail() {
        return this.fail;
    }

    public final int getWin() {
        return this.win;
    }

    public final int getXiao() {
        return this.xiao;
    }

    public final int getZou() {
        return this.zou;
    }

    public final void setAsiaDraw(int asiaDraw) {
        this.asiaDraw = asiaDraw;
    }

    public final void setAsiaFail(int asiaFail) {
        this.asiaFail = asiaFail;
    }

    public final void setAsiaWin(int asiaWin) {
        this.asiaWin = asiaWin;
    }

    public final void setDa(int da) {
        this.da = da;
    }

    public final void setDraw(int draw) {
        this.draw = draw;
    }

    public final void setFail(int fail) {
        this.fail = fail;
    }

    public final void setWin(int win) {
        this.win = win;
    }

    public final void setXiao(int xiao) {
        this.xiao = xiao;
    }

    public final void setZou(int zou) {
        this.zou = zou;
    }
}
