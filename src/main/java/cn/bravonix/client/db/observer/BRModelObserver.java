/*
 * Base for observers that BRModelObservable calls reload on. Each holds a context and the model
 * list passed in.
 */
package cn.bravonix.client.db.observer;

import android.content.Context;

import java.util.List;

public abstract class BRModelObserver<T> {
	
	protected Context context;
	protected List<T> models;
 
	
	
	public BRModelObserver(Context context, List<T> models ) {
		this.context = context;
		this.models = models;
	}
 
	/**
	 * 重新加载数据
	 * */
	public abstract List<T> reload();
	 

}
