/*
 * Keeps a volatile int, _size, that callers change atomically through the shared static updater.
 */
package pool;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ArrayPoolCounter {

    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ArrayPoolCounter.class, "_size");

    private volatile int _size;

}
