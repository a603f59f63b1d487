/*
 * Allocates two parallel arrays of the given size, items and entries, with every slot starting
 * null.
 */
package pool;

import element.PoolElement;

import source.PoolSource;

public final class PoolStorage {

    public final Object[] items;

    public final PoolElement[] entries;

    public PoolStorage(final PoolSource pool, final int size) {

        items = new Object[size];

        entries = new PoolElement[size];

    }
}
