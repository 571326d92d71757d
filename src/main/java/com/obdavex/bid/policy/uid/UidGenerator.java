package com.obdavex.bid.policy.uid;

import com.obdavex.bid.policy.uid.exception.UidGenerateException;

/**
 * UID 生成器
 */
public interface UidGenerator {
    /**
     * Get a UID
     *
     * @return UID
     * @throws UidGenerateException if the UID cannot be generated
     */
    long getUID() throws UidGenerateException;

    /**
     * Parse the UID into elements which are used to generate the UID. Such as timestamp, workerId
     * and sequence...
     *
     * @param uid uid
     * @return Parsed info
     */
    String parseUID(long uid);
}
