package com.obdavex.bid.policy.uid.worker;

/**
 * Represents a worker id assigner for the UID generator
 */
public interface WorkerIdAssigner {

    /**
     * Assign worker id for the UID generator
     *
     * @return assigned worker id
     */
    long assignWorkerId();

    /**
     * Assign a fake worker id for the UID generator
     *
     * @return assigned fake worker id
     */
    long assignFakeWorkerId();
}
