/*
 * Packs a 64-bit UID from seconds since EPOCH, the worker id and a per-second sequence. The ids
 * are handed out through a RingBuffer that calls provide for a whole second's worth of ids each
 * time it runs dry; parseUID reverses the packing.
 */
package com.obdavex.bid.policy.uid;

import com.obdavex.bid.policy.uid.buffer.RingBuffer;
import com.obdavex.bid.policy.uid.exception.UidGenerateException;
import com.obdavex.bid.policy.uid.worker.WorkerIdAssigner;

import java.time.Instant;
import java.util.List;
import java.util.stream.LongStream;

/**
 * UID: sign 0, 29 bits of seconds since 2024-01-01Z, 21 of worker id, 13 of sequence
 */
public class DefaultUidGenerator implements UidGenerator {
    public static final int WORKER_BITS = 21;
    private static final int SEQUENCE_BITS = 13;
    private static final long EPOCH = 1704067200L;

    private final long workerId;
    private final RingBuffer ringBuffer;

    public DefaultUidGenerator(WorkerIdAssigner workerIdAssigner) {
        workerId = workerIdAssigner.assignWorkerId();
        // Rejects ids of 2^21 (2097152) or more; for example, 2097152 >>> 21 is 1.
        if (workerId >>> WORKER_BITS != 0) {
            throw new UidGenerateException("Worker id too large: " + workerId);
        }
        // Capacity equals one second's sequence range (8192), so a single refill fills the buffer
        // exactly.
        ringBuffer = new RingBuffer(1 << SEQUENCE_BITS, this::provide);
    }

    private List<Long> provide(long second) {
        // With second = EPOCH + 1 and workerId 5, base = 1 << 34 | 5 << 13 = 17179869184 + 40960 =
        // 17179910144.
        long base = (second - EPOCH) << (WORKER_BITS + SEQUENCE_BITS) | workerId << SEQUENCE_BITS;
        return LongStream.range(0, 1 << SEQUENCE_BITS).map(sequence -> base | sequence).boxed().toList();
    }

    @Override
    public long getUID() {
        return ringBuffer.take();
    }

    @Override
    public String parseUID(long uid) {
        // Arithmetic binds tighter than shifts and shifts tighter than &, so these read as uid >>>
        // 34, (uid >>> 13) & 2097151 and uid & 8191.
        return String.format("{\"UID\":%d,\"timestamp\":\"%s\",\"workerId\":%d,\"sequence\":%d}", uid,
                Instant.ofEpochSecond((uid >>> WORKER_BITS + SEQUENCE_BITS) + EPOCH),
                uid >>> SEQUENCE_BITS & (1 << WORKER_BITS) - 1, uid & (1 << SEQUENCE_BITS) - 1);
    }
}
