package com.velvera.live.dao;

import androidx.annotation.Keep;

/**
 * The maintenance status from the maintenance URL: withdrawal 0 means the service is open.
 */
@Keep
public class Maintain {
    /**
     * Stays 0 when the reply lacks this field, which counts as open.
     */
    public int withdrawal;
}
