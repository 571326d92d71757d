/*
 * Takes each worker id from one shared Redis counter, so every generator built gets the next
 * value. assignFakeWorkerId instead draws a random id in the 21-bit range without asking Redis.
 */
package com.obdavex.bid.policy.uid.worker;

import com.obdavex.bid.policy.redis.RedisIdWorker;
import com.obdavex.bid.policy.uid.DefaultUidGenerator;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A new worker id from a Redis counter at each start
 */
public class RedisWorkerIdAssigner implements WorkerIdAssigner {
    private static final String WORKER_ID_KEY = "bid:uid:worker-id";

    private final RedisIdWorker redisIdWorker;

    public RedisWorkerIdAssigner(RedisIdWorker redisIdWorker) {
        this.redisIdWorker = redisIdWorker;
    }

    @Override
    public long assignWorkerId() {
        // The counter only grows, and once it passes 2097151 the generator constructor rejects it.
        return redisIdWorker.incr(WORKER_ID_KEY);
    }

    @Override
    public long assignFakeWorkerId() {
        // Returns 0 to 2097151 inclusive; nothing coordinates these draws, so two callers can get
        // the same id.
        return ThreadLocalRandom.current().nextLong(1L << DefaultUidGenerator.WORKER_BITS);
    }
}
