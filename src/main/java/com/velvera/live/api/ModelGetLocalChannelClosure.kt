/*
 * Gson TypeToken subclass that captures ArrayList<League>, so the generic type survives erasure.
 */
package com.velvera.live.api

import com.google.gson.reflect.TypeToken
import com.velvera.live.entity.League

class ModelGetLocalChannelClosure : TypeToken<ArrayList<League>>()
