/*
 * Callback with one method that receives a value of type T once a view has been built.
 */
package cn.bravonix.client.ui.view.callback;

/**
 * View构造完成回调接口
 */
public interface ViewBuilderCallBack<T> {

    public void build(T t);
}
