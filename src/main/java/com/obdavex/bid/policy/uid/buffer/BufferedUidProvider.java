package com.obdavex.bid.policy.uid.buffer;

import java.util.List;

/**
 * 为缓冲区提供一批UID。
 */
@FunctionalInterface
public interface BufferedUidProvider {

    /**
     * Provides UID
     *
     * @param momentInSecond  期望的时间为秒，而不是毫秒
     * @return The generated UIDs
     */
    List<Long> provide(long momentInSecond);
}
