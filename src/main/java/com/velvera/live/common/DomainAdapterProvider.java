/*
 * Factory function that builds a new DomainAdapter on each invoke; DomainDialog passes it to a
 * lazy property so the adapter is made on first use.
 */
package com.velvera.live.common;

import kotlin.jvm.functions.Function0;

public final class DomainAdapterProvider implements Function0<DomainAdapter> {

  public static final DomainAdapterProvider INSTANCE = new DomainAdapterProvider();

  @Override
  public final DomainAdapter invoke() {
    return new DomainAdapter();
  }
}
