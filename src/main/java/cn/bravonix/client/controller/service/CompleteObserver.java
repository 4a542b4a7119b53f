/*
 * Tracks whether one init task is done and reports each change to its observable, which then
 * rechecks every task. The constructor registers the observer, so creating one adds a pending
 * task. The observable is held weakly; if it has been collected, the recheck is skipped.
 */
package cn.bravonix.client.controller.service;

import java.lang.ref.WeakReference;

/**
 * 记录单个初始化任务是否完成，状态变化时通知 InitCompleteObservable
 */
class CompleteObserver implements InitCompleteObserver {
    private WeakReference<InitCompleteObservable> mObservableRef;
    private boolean initComplete;

    public CompleteObserver(InitCompleteObservable observable) {
        mObservableRef = new WeakReference<InitCompleteObservable>(observable);
        observable.registerObserver(this);
    }

    private InitCompleteObservable getObservable() {
        return mObservableRef.get();
    }

    @Override
    public void onInitComplete(boolean isComplete) {
        // Stored before the recheck so checkAllComplete counts this task's new state.
        initComplete = isComplete;
        InitCompleteObservable observable = getObservable();
        if (observable != null) {
            observable.checkAllComplete();
        }
    }

    @Override
    public boolean isComplete() {
        return initComplete;
    }
}
