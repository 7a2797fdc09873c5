/*
 * Carries a scan result and an int code; getInstance parses a JSON string into ScanResult with
 * Gson, while the constructor takes an already parsed object.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.ScanResult;
import com.google.gson.Gson;

/**
 * 扫码结果
 */
public class ScanEvent {

    public ScanResult scanResult;
    public int result;

    public ScanEvent(ScanResult scanResult, int result) {
        this.scanResult = scanResult;
        this.result = result;
    }

    public static ScanEvent getInstance(String json, int result) {

        // Malformed JSON makes Gson throw here, so no event is built.
        ScanResult scanResult = new Gson().fromJson(json, ScanResult.class);
        return new ScanEvent(scanResult, result);
    }
}
