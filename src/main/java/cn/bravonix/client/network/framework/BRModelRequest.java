/*
 * Base for requests whose data object is mapped to a model type T. It accepts only model builders
 * and passes each success result to the subclass's handleResponse. Because enqueue stores no
 * queue, cancelByTag has no queue to use for these requests.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * <>返回类型固定为BRModel的尸体的网络请求类的BRFastRequest.</br>
 * <p/>
 * <p>使用JSON映射的尸体的网络请求类的基类, 提供了统一的创建Model request的通道, 同时将BRFastRequest中的Response转换为BRModel的Response类</p>
 * <p>返回类型固定为BRModel的尸体的网络请求类的BRFastRequest.</p>
 */
public abstract class BRModelRequest<T> extends BRFastRequest {

    /**
     * 将Builder限定为BRModleBuilder
     *
     * @param builder 需使用BRModleBuilder
     */
    protected BRModelRequest(BRModelRequest$BRModelBuilder<?> builder) {
        super(builder);
    }

    // 不保存队列, 由子类自行将请求加入队列
    @Override
    public void enqueue(RequestQueue queue) {
    }

    @Override
    protected abstract void handleResponse(JSONObject response);

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because BRFastRequest.parseNetworkResponse succeeds only with a
        // JSONObject.
        handleResponse((JSONObject) response);
    }

}
