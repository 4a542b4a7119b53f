/*
 * Contract for one init task: it receives its completion flag and reports it when completed tasks
 * are counted.
 */
package cn.bravonix.client.controller.service;

interface InitCompleteObserver {
    void onInitComplete(boolean isComplete);

    boolean isComplete();
}
