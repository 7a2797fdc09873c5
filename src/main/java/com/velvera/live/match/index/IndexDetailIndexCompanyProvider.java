/*
 * Creates an empty MutableLiveData for the company list, holding no value until one is set.
 * IndexDetailFragment hands INSTANCE to LazyKt.lazy, so each fragment gets its own holder, created
 * on the first getIndexCompany call.
 */
package com.velvera.live.match.index;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.IndexCompany;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IndexDetailIndexCompanyProvider extends Lambda<MutableLiveData<List<IndexCompany>>>
        implements Function0<MutableLiveData<List<IndexCompany>>> {
    public static final IndexDetailIndexCompanyProvider INSTANCE = new IndexDetailIndexCompanyProvider();

    public IndexDetailIndexCompanyProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<IndexCompany>> invoke() {
        return new MutableLiveData<>();
    }
}
