/*
 * Holds UIDs in a fixed circular array tracked by head and size. take refills from the provider
 * only when the buffer is empty, each time with a second strictly later than the last one used, so
 * separate refills never share a second. Every method is synchronized on the instance.
 */
package com.obdavex.bid.policy.uid.buffer;

import com.obdavex.bid.policy.uid.exception.UidGenerateException;

/**
 * Fixed ring of UIDs, padded a second at a time when empty
 */
public class RingBuffer {
    private final long[] slots;
    private final BufferedUidProvider uidProvider;
    /**
     * A put into a full buffer drops the uid, and put reports the drop by returning false.
     */
    private final RejectedPutBufferHandler rejectedPutHandler = (ringBuffer, uid) -> {
    };
    private final RejectedTakeBufferHandler rejectedTakeHandler = ringBuffer -> {
        throw new UidGenerateException("Ring buffer is empty");
    };
    private int head;
    private int size;
    private long lastSecond;

    public RingBuffer(int bufferSize, BufferedUidProvider uidProvider) {
        this.slots = new long[bufferSize];
        this.uidProvider = uidProvider;
    }

    public synchronized boolean put(long uid) {
        if (size == slots.length) {
            rejectedPutHandler.rejectPutBuffer(this, uid);
            return false;
        }
        // The write slot wraps; for example, with length 8, head 6 and size 3, the uid goes to
        // slot 1.
        slots[(head + size++) % slots.length] = uid;
        return true;
    }

    public synchronized long take() {
        if (size == 0) {
            // If refills outrun the clock, later seconds are used ahead of time; with lastSecond
            // 100 and now 100, the refill uses 101.
            lastSecond = Math.max(lastSecond + 1, System.currentTimeMillis() / 1000);
            uidProvider.provide(lastSecond).forEach(this::put);
        }
        if (size == 0) {
            rejectedTakeHandler.rejectTakeBuffer(this);
        }
        long uid = slots[head];
        head = (head + 1) % slots.length;
        size--;
        return uid;
    }
}
