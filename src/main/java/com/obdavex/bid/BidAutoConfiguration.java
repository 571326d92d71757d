/*
 * Registers the Spring beans that wire ID generation together: a string Redis template over the
 * context's connection factory, a Long-returning script loaded from the classpath, the Redis
 * counter worker, a default fallback ID source, and the UID chain in which the worker-id assigner
 * feeds the generator. Because the generator asks for its worker id in its constructor, building
 * this context takes one value from Redis.
 */
package com.obdavex.bid;

import com.obdavex.bid.policy.fallback.DefaultIdFallback;
import com.obdavex.bid.policy.fallback.IdFallback;
import com.obdavex.bid.policy.redis.RedisIdWorker;
import com.obdavex.bid.policy.uid.DefaultUidGenerator;
import com.obdavex.bid.policy.uid.UidGenerator;
import com.obdavex.bid.policy.uid.worker.RedisWorkerIdAssigner;
import com.obdavex.bid.policy.uid.worker.WorkerIdAssigner;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Fallback;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * Beans imported by @EnableBid
 */
@Configuration
public class BidAutoConfiguration {
    @Bean
    public StringRedisTemplate bidStringRedisTemplate(RedisConnectionFactory factory) {
        return new StringRedisTemplate(factory);
    }

    @Bean
    public DefaultRedisScript<Long> bidDefaultRedisScript() {
        DefaultRedisScript<Long> script = new DefaultRedisScript<>();
        script.setLocation(new ClassPathResource("bid-incr.lua"));
        script.setResultType(Long.class);
        return script;
    }

    @Bean
    public RedisIdWorker redisIdWorker() {
        return new RedisIdWorker();
    }

    @Bean
    @Fallback
    public IdFallback idFallback() {
        return new DefaultIdFallback();
    }

    @Bean
    public WorkerIdAssigner workerIdAssigner(RedisIdWorker worker) {
        return new RedisWorkerIdAssigner(worker);
    }

    @Bean
    public UidGenerator uidGenerator(WorkerIdAssigner assigner) {
        return new DefaultUidGenerator(assigner);
    }
}
