/*
 * Supplies fallback ids as strings taken from OpenUuid.uuid(), one per call.
 */
package com.obdavex.bid.policy.fallback;

import com.obdavex.bid.policy.uuid.OpenUuid;

/**
 * 默认的 IdFallback，使用 OpenUuid.uuid()。
 */
public class DefaultIdFallback implements IdFallback {
    public DefaultIdFallback() {
    }

    @Override
    public String nextId() {
        return OpenUuid.uuid();
    }
}
