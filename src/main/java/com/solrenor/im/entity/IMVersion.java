package com.solrenor.im.entity;

import androidx.annotation.Keep;

/**
 * The reply of the messenger's version check (IMTools.checkVersion), parsed by Gson. No caller
 * reads a field of it yet, so it declares none.
 */
@Keep
public class IMVersion {
}
