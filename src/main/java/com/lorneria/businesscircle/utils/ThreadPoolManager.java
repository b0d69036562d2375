/*
 * Holds one process-wide cached thread pool, created eagerly with the class; each execute call
 * hands the runnable to that pool, which reuses idle threads or starts new ones with no upper
 * bound.
 */
package com.lorneria.businesscircle.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求用的线程池。
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
