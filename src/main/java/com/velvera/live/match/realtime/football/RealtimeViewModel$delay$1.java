/*
 * Blocking task run by RealtimeViewModel.delay: it ignores its String argument, sleeps ten seconds
 * on whatever thread calls it, and then returns Unit.
 */
package com.velvera.live.match.realtime.football;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RealtimeViewModel$delay$1 extends Lambda<Unit> implements Function1<String, Unit> {

    public static final RealtimeViewModel$delay$1 INSTANCE = new RealtimeViewModel$delay$1();

    public RealtimeViewModel$delay$1() {
        super(1);
    }

    public final Unit invoke(String it) {
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            // An interrupt during the sleep rethrows the original InterruptedException unchecked,
            // ending the wait with an error instead of a value.
            throw rethrow(e);
        }
        return Unit.INSTANCE;
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so a checked exception can be thrown without a throws
        // clause. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
