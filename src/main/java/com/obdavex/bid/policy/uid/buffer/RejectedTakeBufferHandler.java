package com.obdavex.bid.policy.uid.buffer;

/**
 * Policy for rejected take buffer.
 */
@FunctionalInterface
public interface RejectedTakeBufferHandler {

    /**
     * Reject take buffer
     *
     * @param ringBuffer buffer
     */
    void rejectTakeBuffer(RingBuffer ringBuffer);
}
