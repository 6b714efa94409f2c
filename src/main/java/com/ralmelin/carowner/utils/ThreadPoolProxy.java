/*
 * Wraps a ThreadPoolExecutor that is built lazily from the stored sizes and keep-alive on the
 * first execute, and rebuilt if it has been shut down. Every task goes through execute, which gets
 * the pool from a synchronized getter.
 */
package com.ralmelin.carowner.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池代理：第一次 execute 时才创建线程池
 */
public class ThreadPoolProxy {

    private ThreadPoolExecutor executor;
    private final int corePoolSize;
    private final int maximumPoolSize;
    private final long keepAliveTime;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    /**
     * Synchronized so that two threads calling execute for the first time at once cannot each
     * create a pool.
     */
    private synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null || executor.isShutdown()) {
            // With an unbounded queue, extra tasks wait in the queue rather than starting threads
            // beyond corePoolSize; keepAliveTime is in milliseconds.
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            // 空闲的线程也会在 keepAliveTime 后结束
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    /**
     * 在线程池中执行任务
     */
    public void execute(Runnable task) {
        getExecutor().execute(task);
    }
}
