/*
 * Holds the registered init observers and runs the service's onInitDone once every observer
 * reports complete.
 */
package cn.bravonix.client.controller.service;

import android.database.Observable;

import java.lang.ref.WeakReference;

class InitCompleteObservable extends Observable<InitCompleteObserver> {
    private WeakReference<InitService> mServiceRef;

    public InitCompleteObservable(InitService mService) {
        this.mServiceRef = new WeakReference<>(mService);
    }

    private InitService getService() {
        return mServiceRef.get();
    }

    public void checkAllComplete() {
        int complete = 0;
        // Counts finished observers; with two registered and one done, 1 differs from 2, so
        // nothing runs yet.
        for (InitCompleteObserver observer : mObservers) {
            if (observer.isComplete()) {
                complete++;
            }
        }
        if (complete == mObservers.size()) {
            InitService service = getService();
            // The service is held weakly; if it has been collected, completion is dropped.
            if (service != null) {
                service.onInitDone.run();
            }
        }
    }
}
