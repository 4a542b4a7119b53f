/*
 * Callback that ScheduledThreadPool's worker runs once on each pass of its loop.
 */
package cn.bravonix.client.utils;

public interface ScheduledThreadPool$Task {
        public void execute();
    }
