package com.obdavex.bid.policy.uid.utils;

/**
 * Enum interface has a value
 **/
public interface ValuedEnum<T> {

    /**
     * 返回枚举值
     *
     * @return T
     */
    T value();
}
