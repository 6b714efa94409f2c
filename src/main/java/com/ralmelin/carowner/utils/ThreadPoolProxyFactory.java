/*
 * Hands out one shared ThreadPoolProxy, built on the first call; the getter is synchronized so two
 * threads calling first at the same time cannot build two pools.
 */
package com.ralmelin.carowner.utils;

/**
 * 线程池代理工厂
 */
public class ThreadPoolProxyFactory {

    private static ThreadPoolProxy normalThreadPoolProxy;

    /**
     * 普通任务的线程池，全局一个
     */
    public static synchronized ThreadPoolProxy getNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            normalThreadPoolProxy = new ThreadPoolProxy(5, 5, 3000);
        }
        return normalThreadPoolProxy;
    }
}
