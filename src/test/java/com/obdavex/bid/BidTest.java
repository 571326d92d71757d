/*
 * Starts a Spring context with auto-configuration and @EnableBid against a live Redis. It then
 * checks the counter worker's overloads and expiry, the shape of fallback ids, that UIDs keep
 * rising across buffer refills, and RingBuffer behaviour when full or empty.
 */
package com.obdavex.bid;

import static org.junit.jupiter.api.Assertions.*;

import com.obdavex.bid.annotation.EnableBid;
import com.obdavex.bid.policy.fallback.IdFallback;
import com.obdavex.bid.policy.redis.RedisIdWorker;
import com.obdavex.bid.policy.uid.UidGenerator;
import com.obdavex.bid.policy.uid.buffer.RingBuffer;
import com.obdavex.bid.policy.uid.exception.UidGenerateException;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(classes = BidTest.App.class)
class BidTest {
    @Configuration
    @EnableAutoConfiguration
    @EnableBid
    static class App {
    }

    @Autowired
    private RedisIdWorker worker;

    @Autowired
    private IdFallback idFallback;

    @Autowired
    private UidGenerator uidGenerator;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void incr() {
        String a = "bid:test:a", b = "bid:test:b";
        // Deleting both keys first makes every expected count exact on each run.
        redis.delete(List.of(a, b));
        assertEquals(1L, worker.incr(a));
        // These expectations pin the overloads: on an existing key, incr(key, 100L) adds only 1
        // and sets no TTL; on a fresh key it gives 101. Then incr(b, 5) adds 5, incr(b, 0) still
        // adds 1, and only the four-argument call leaves a positive TTL.
        assertEquals(2L, worker.incr(a, 100L));
        assertEquals(-1L, redis.getExpire(a));
        assertEquals(101L, worker.incr(b, 100L));
        assertEquals(106L, worker.incr(b, 5));
        assertEquals(107L, worker.incr(b, 0));
        assertEquals(108L, worker.incr(b, null, 1L, 30));
        assertTrue(redis.getExpire(b) > 0);
    }

    @Test
    void fallbackIds() {
        String id = idFallback.nextId();
        // Fallback ids must be 32 lowercase hex characters, the same shape as a UUID with its
        // hyphens stripped.
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertNotEquals(id, idFallback.nextId());
    }

    @Test
    void uids() {
        long first = uidGenerator.getUID(), last = first;
        // Twenty thousand calls exceed one buffer of 8192, so at least two refills with later
        // seconds occur, and ordering is checked across them.
        for (int i = 0; i < 20000; i++) {
            long uid = uidGenerator.getUID();
            assertTrue(uid > last);
            last = uid;
        }
        String workerId = redis.opsForValue().get("bid:uid:worker-id");
        // Expects sequence 0 for the first id, which holds only when it was the first take after a
        // refill in this context.
        assertTrue(uidGenerator.parseUID(first).contains("\"workerId\":" + workerId + ",\"sequence\":0}"));
    }

    @Test
    void ringBufferErrors() {
        // Capacity 1 with a provider that returns nothing: the second put is rejected, and once 7
        // is taken, the refill adds nothing and take throws.
        RingBuffer ringBuffer = new RingBuffer(1, second -> List.of());
        assertTrue(ringBuffer.put(7));
        assertFalse(ringBuffer.put(8));
        assertEquals(7, ringBuffer.take());
        assertThrows(UidGenerateException.class, ringBuffer::take);
    }
}
