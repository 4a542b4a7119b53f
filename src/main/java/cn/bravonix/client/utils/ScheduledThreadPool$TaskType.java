/*
 * Chooses how ScheduledThreadPool's worker paces its loop and when it ends.
 */
package cn.bravonix.client.utils;

public enum ScheduledThreadPool$TaskType {
        Repeat, Once
    }
