/*
 * A single process-wide executor, created lazily by the holder class on the first getInstance
 * call. It is sized from the CPU count and has a bounded queue that throws once it is full.
 */
package com.ixleno.pptduck.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用线程池
 */
public final class AppThreadPool extends ThreadPoolExecutor {
    public static AppThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    private AppThreadPool() {
        // With 4 processors there are 8 core threads, then up to 1000 queued tasks, and only then
        // growth toward 40 threads; after that, AbortPolicy rejects new tasks with an exception.
        super(
                Runtime.getRuntime().availableProcessors() * 2, // corePoolSize
                Runtime.getRuntime().availableProcessors() * 10, // maximumPoolSize
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new AbortPolicy()  // 拒绝策略
        );
    }

    private static class SingletonHolder {
        private static final AppThreadPool instance = new AppThreadPool();
    }
}
