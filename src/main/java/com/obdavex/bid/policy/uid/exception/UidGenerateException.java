/*
 * Unchecked exception for an out-of-range worker id or an empty buffer.
 */
package com.obdavex.bid.policy.uid.exception;

/**
 * UID generation failed
 */
public class UidGenerateException extends RuntimeException {
    public UidGenerateException(String message) {
        super(message);
    }
}
