/*
 * Runs a task again and again on a single background thread. Construction only prepares the
 * executor, and setTaskType submits the worker loop, replacing any earlier run. In Repeat mode the
 * loop sleeps intervalMillis before each execute until stop() is called or the thread is
 * interrupted. In Once mode it ticks once a second and stops itself after intervalMillis. stopped
 * is shared between the caller's thread and the worker.
 */
package cn.bravonix.client.utils;

import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ScheduledThreadPool {
    static final String TAG = ScheduledThreadPool.class.getSimpleName();
    public final static int DEFAULT_TIMEOUT_SECONDS = 120;
    public final static int DEFAULT_INTERVAL_SECONDS = 5;
    private ExecutorService executor;
    ScheduledThreadPool$TaskType taskType;
    ScheduledThreadPool$Task task;
    /**
     * volatile because stop() and scheduleWorker write it from the caller's thread while the
     * worker thread reads it.
     */
    volatile boolean stopped = false;
    private int intervalSeconds;
    int intervalMillis;
    private final Runnable workerRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.info(TAG, "start working ");
            final long start = SystemClock.elapsedRealtime();
            while (!stopped && !Thread.currentThread().isInterrupted()) {
                if (taskType == ScheduledThreadPool$TaskType.Once) {
                    // With a 5-second interval the checks fail at roughly 0 to 4 s and succeed
                    // near 5 s. The task still runs after that final sleep, which gives about six
                    // executions.
                    if (SystemClock.elapsedRealtime() - start >= intervalMillis) {
                        stopped = true;
                    }
                    SystemClock.sleep(1000 * 1);
                } else if (taskType == ScheduledThreadPool$TaskType.Repeat) {
                    // The first Repeat execution comes one full interval after the start, not
                    // immediately.
                    SystemClock.sleep(intervalMillis);
                }
                task.execute();
            }

            LogUtils.info(TAG, "stop working");
        }
    };
    private Future<?> future;

    public ScheduledThreadPool(ScheduledThreadPool$Task task) {
        executor = Executors.newSingleThreadExecutor();
        this.task = task;
        intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        intervalMillis = intervalSeconds * 1000;
        this.taskType = ScheduledThreadPool$TaskType.Repeat;
    }

    public ScheduledThreadPool(ScheduledThreadPool$Task task, int intervalSeconds) {
        executor = Executors.newSingleThreadExecutor();
        this.task = task;
        this.intervalSeconds = intervalSeconds;
        intervalMillis = this.intervalSeconds * 1000;
        this.taskType = ScheduledThreadPool$TaskType.Repeat;
    }

    private void applyTaskType(ScheduledThreadPool$TaskType taskType) {
        switch (taskType) {
            case Once:
                break;
            case Repeat:
                break;
            default:

        }
    }

    private void scheduleWorker() {
        stopped = false;
        // The earlier run is cancelled with an interrupt. Because the executor has a single
        // thread, the new worker starts only after that run returns.
        if (future != null && !(future.isCancelled() && future.isDone())) {
            future.cancel(true);
        }
        future = executor.submit(workerRunnable);
    }

    public void stop() {
        // The worker sees this only at its next loop check, after its current sleep and execute
        // are done.
        stopped = true;
    }

    /**
     * The only call that starts work, and calling it again restarts the worker with the new type.
     */
    public void setTaskType(ScheduledThreadPool$TaskType taskType) {
        this.taskType = taskType;
        applyTaskType(taskType);
        scheduleWorker();
    }

}
