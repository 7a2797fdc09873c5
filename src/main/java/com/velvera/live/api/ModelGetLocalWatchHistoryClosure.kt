/*
 * Gson TypeToken subclass that captures ArrayList<String>, so the generic type survives erasure.
 */
package com.velvera.live.api

import com.google.gson.reflect.TypeToken

class ModelGetLocalWatchHistoryClosure : TypeToken<ArrayList<String>>()
