/*
 * Tells registered BRModelObservers to reload. dispatchChanged posts a runnable to the handler,
 * which calls reload on each observer on the thread whose looper the handler was created with.
 */
package cn.bravonix.client.db.observer;

import android.database.Observable;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class BRModelObservable extends Observable<BRModelObserver<?>>{
	private Handler handler;

	public BRModelObservable() {
		
		this.handler = new Handler();
		
	}
	
	public void dispatchChanged() {
		handler.post( new DispatchRunnable(BRModelObservable.this) );
	}
	
	/**
	 * Holds the observable weakly, so a pending post does not keep it alive. If it was collected,
	 * the run does nothing.
	 */
	private static class DispatchRunnable implements Runnable{
		
		private final WeakReference<BRModelObservable> observableRef;

		public DispatchRunnable( BRModelObservable observable) {
			
			this.observableRef = new WeakReference<BRModelObservable>(observable);
		}
		 
		@Override
		public void run() {
			BRModelObservable observable = observableRef.get();
			if(observable != null){
				synchronized (observable.mObservers) {
					for(BRModelObserver<?> observer : observable.mObservers ){
						observer.reload();
					}
				}
			}
		}
		
	}
}
