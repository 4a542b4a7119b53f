/*
 * Callback with a single method that receives a view of type T.
 */
package cn.bravonix.client.view.callback;

public interface ViewBuilderCallBack<T>{
    void onViewBuilt(T view);
}
