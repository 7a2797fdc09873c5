/*
 * Builds a new empty ArrayList on each call; the one shared INSTANCE is the initializer
 * ChatGroupDetailAdapter's lazy data list runs when that list is first read.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ChatGroupDetailAdapter$data$2 extends Lambda<List<Object>> implements Function0<List<Object>> {
    public static final ChatGroupDetailAdapter$data$2 INSTANCE = new ChatGroupDetailAdapter$data$2();

    public ChatGroupDetailAdapter$data$2() {
        super(0);
    }

    @Override
    public final List<Object> invoke() {
        return new ArrayList<>();
    }
}
