package com.obdavex.bid.policy.uid.buffer;

/**
 * Policy for rejected put buffer.
 */
@FunctionalInterface
public interface RejectedPutBufferHandler {

    /**
     * Reject put buffer
     *
     * @param ringBuffer buffer
     * @param uid        UID
     */
    void rejectPutBuffer(RingBuffer ringBuffer, long uid);
}
