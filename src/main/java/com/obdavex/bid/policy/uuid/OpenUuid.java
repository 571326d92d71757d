/*
 * Returns a random UUID as 32 lowercase hex characters with the hyphens removed.
 */
package com.obdavex.bid.policy.uuid;

import java.util.UUID;

/**
 * 生成不带横线的 uuid
 */
public final class OpenUuid {
    private OpenUuid() {
    }

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
