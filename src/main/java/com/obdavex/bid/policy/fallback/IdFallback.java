package com.obdavex.bid.policy.fallback;

/**
 * 轻量扩展点：用于兜底生成 id。
 * 默认实现为 {@link DefaultIdFallback}（uuid）。
 */
public interface IdFallback {
    /**
     * Returns a fallback id as a String; format and uniqueness depend on the implementation.
     */
    String nextId();
}
