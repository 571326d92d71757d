/*
 * Produces ids by running an injected Redis script against a single key through a Spring
 * StringRedisTemplate. The three short overloads fill in -1 for the arguments they omit and all
 * end in the four-argument incr, which fixes up the step before execution. Both fields are filled
 * by @Autowired field injection, so calls only work on an instance managed by Spring.
 */
package com.obdavex.bid.policy.redis;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * 基于 Redis 脚本的自增 id 生成器
 */
public class RedisIdWorker {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisIdWorker.class);

    @Autowired
    @Qualifier("bidStringRedisTemplate")
    private StringRedisTemplate redisTemplate;

    @Autowired
    @Qualifier("bidDefaultRedisScript")
    private DefaultRedisScript<Long> defaultRedisScript;

    /**
     * 生成一个id
     *
     * @param key       Redis key
     * @param increment 步长，为空或不大于0时取1
     * @param initial   初始值
     * @param ttl       过期时间
     * @return 脚本返回的id
     */
    public Long incr(String key, Integer increment, Long initial, long ttl) {
        // A null, zero or negative step becomes 1; for example 0 or -1 is sent as "1".
        increment = increment != null && increment > 0 ? increment : 1;

        // The key is the only KEYS entry, and the script gets step, initial and ttl as strings in
        // that order. A null initial is sent as "null".
        return redisTemplate.execute(defaultRedisScript, Arrays.asList(key), String.valueOf(increment),
                String.valueOf(initial), String.valueOf(ttl));
    }

    public Long incr(String key, Long initial) {
        return this.incr(key, -1, initial, -1L);
    }

    public Long incr(String key, Integer increment) {
        return this.incr(key, increment, -1L, -1L);
    }

    public Long incr(String key) {
        // Passes -1 as the step, so the call sends step 1 with initial and ttl both -1.
        return this.incr(key, -1);
    }
}
