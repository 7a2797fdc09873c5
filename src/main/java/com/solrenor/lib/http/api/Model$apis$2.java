/*
 * Supplies Model's lazy apis value: invoke asks DomainManager for its Retrofit and creates an Apis
 * implementation, doing so anew on every call.
 */
package com.solrenor.lib.http.api;

import app.upload.DomainManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Model$apis$2 extends Lambda<Apis> implements Function0<Apis> {
    public static final Model$apis$2 INSTANCE = new Model$apis$2();

    public Model$apis$2() {
        super(0);
    }

    @Override
    public final Apis invoke() {
        return DomainManager.getRetrofit().create(Apis.class);
    }
}
