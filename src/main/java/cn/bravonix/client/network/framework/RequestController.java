package cn.bravonix.client.network.framework;

import org.json.JSONObject;

import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 请求控制器
 *
 */
public final class RequestController {
    /**
     * Created on the first call to getInstance and reused for the life of the process.
     */
    private static RequestController instance;
    private static final String TAG = RequestController.class.getSimpleName();

    /**
     * Instances come only from here; the class holds no per-request state, so every caller shares
     * one object.
     */
    public static final RequestController getInstance() {
        if (instance == null) {
            instance = new RequestController();
        } 
        return instance;
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAR(OnResponse response,RequestParams params,String tag){
        // Every requestXx method follows this pattern: build a request for one BRURL constant and
        // add it to the shared queue. The call returns at once and the result comes back through
        // the OnResponse callbacks. Methods whose names differ only in letter case, such as
        // requestAR and requestAr, use different constants (aR and ar), so pick by exact case.
        BRJsonRequest request = buildRequest(response,BRURL.aR, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAS(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aS, not BRURL.as, which requestAs uses.
        BRJsonRequest request = buildRequest(response,BRURL.aS, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAT(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.aT, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAU(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aU; requestAu uses BRURL.au.
        BRJsonRequest request = buildRequest(response,BRURL.aU, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAV(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aV; requestAv uses BRURL.av.
        BRJsonRequest request = buildRequest(response,BRURL.aV, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAW(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aW; requestAw uses BRURL.aw.
        BRJsonRequest request = buildRequest(response,BRURL.aW, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAX(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aX; requestAx uses BRURL.ax.
        BRJsonRequest request = buildRequest(response,BRURL.aX, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAY(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aY; requestAy uses BRURL.ay.
        BRJsonRequest request = buildRequest(response,BRURL.aY, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAZ(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.aZ; requestAz uses BRURL.az.
        BRJsonRequest request = buildRequest(response,BRURL.aZ, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBa(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.ba, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBb(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bb, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBc(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bc, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBd(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bd, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBe(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.be, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBf(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bf, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBg(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bg, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBh(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bh, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBi(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bi, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBj(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bj, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBk(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bk, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBl(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bl, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBm(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bm, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBn(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bn, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBo(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bo, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBp(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bp, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBq(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bq, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }    
    /**
     * Wraps the caller's OnResponse into Volley success and error listeners. response must not be
     * null, because both listeners call it without a check. params may be null, as the request
     * methods' docs allow. tag is stored on the request and is the key that cancelAll matches.
     */
    public BRJsonRequest buildRequest(final OnResponse response,String url, RequestParams params, String tag) {
        BRJsonRequest$JsonBuilder builder = new BRJsonRequest$JsonBuilder();
        BRJsonRequest$BRJsonObjectResponse responseListener = new BRJsonRequest$BRJsonObjectResponse() {
            public void handle(JSONObject object) {
                response.onSuccess(object);
            }

            @Override
            public void onResponse(JSONObject object) {
                handle(object);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure shows exactly one toast and then calls exactly one of
                // onSpecialCode or onError, so the caller is told once per failed request. The
                // error type is tested from the top in order, so the first matching instanceof
                // decides the message.
                if (error instanceof BRResponseError) {
                    BRResponseError brError = (BRResponseError)error;
                    // The message is taken from the error as it stands, not from a fixed string
                    // like the other branches.
                    CommonUtils.showToast(brError.getMessage());
                    // Code 300 goes to onSpecialCode instead of onError. Any other BRResponseError
                    // code takes the ordinary error path. The toast has already been shown in both
                    // cases.
                    if ((brError.getCode() == 300)) {
                        response.onSpecialCode();
                    } else {
                        response.onError(error);
                    }
                } else if (error instanceof TimeoutError) {
                    CommonUtils.showToast("连接超时");
                    response.onError(error);
                } else if (error instanceof ServerError) {
                    CommonUtils.showToast("服务器错误");
                    response.onError(error);
                } else if (error instanceof NetworkError) {
                    CommonUtils.showToast("请检查你的网络");
                    response.onError(error);
                } else if (error instanceof ParseError) {
                    CommonUtils.showToast("解析错误");
                    response.onError(error);
                } else if (error instanceof NoConnectionError) {
                    CommonUtils.showToast("无连接错误");
                    response.onError(error);
                } else if (error instanceof AuthFailureError) {
                    CommonUtils.showToast("认证失败");
                    response.onError(error);
                }else{
                    CommonUtils.showToast("其他错误");
                    response.onError(error);
                }
            }
        };
        // The tag set here is the one cancelAll compares against. A request built without a tag
        // cannot be cancelled by tag.
        BRJsonRequest request = (BRJsonRequest) builder.setListener(responseListener).setErrorListener(errorListener).setUrl(url).setParams(params).setTag(tag).build();
        // The request is returned without being queued; only the requestXx methods add it to the
        // queue.
        return request;
    }

    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAt(OnResponse response,RequestParams params,String tag){
        // Uses BRURL.at. No upper-case requestAT variant with a different constant exists
        // alongside it in this class except requestAT, which uses BRURL.aT.
        BRJsonRequest request = buildRequest(response,BRURL.at, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     *根据tag取消所有请求
     * */
    public void cancelAll(String tag){
        // Volley's RequestQueue.cancelAll(Object) cancels every queued or in-flight request whose
        // tag equals this one, and a cancelled request delivers neither success nor error. Volley
        // rejects a null tag here with IllegalArgumentException.
        RequestManager.getInstance().getRequestQueue().cancelAll(tag);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBr(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.br, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBs(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bs, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestBt(OnResponse response,RequestParams params,String tag){
        BRJsonRequest request = buildRequest(response,BRURL.bt, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAp(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.ap, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAq(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aq, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAr(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.ar, not BRURL.aR, which requestAR uses.
        BRJsonRequest request = buildRequest(response, BRURL.ar, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAs(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.as, not BRURL.aS, which requestAS uses.
        BRJsonRequest request = buildRequest(response, BRURL.as, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAu(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.au; requestAU uses BRURL.aU.
        BRJsonRequest request = buildRequest(response, BRURL.au, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAv(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.av; requestAV uses BRURL.aV.
        BRJsonRequest request = buildRequest(response, BRURL.av, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAw(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.aw; requestAW uses BRURL.aW.
        BRJsonRequest request = buildRequest(response, BRURL.aw, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAy(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.ay; requestAY uses BRURL.aY.
        BRJsonRequest request = buildRequest(response, BRURL.ay, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAx(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.ax; requestAX uses BRURL.aX.
        BRJsonRequest request = buildRequest(response, BRURL.ax, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAz(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.az; requestAZ uses BRURL.aZ.
        BRJsonRequest request = buildRequest(response, BRURL.az, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAA(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.aA. The upper-case AA to AQ group uses constants of the form aA, aB and so
        // on, separate from the lower-case group.
        BRJsonRequest request = buildRequest(response, BRURL.aA, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAB(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aB, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAC(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aC, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAD(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aD, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAE(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aE, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAF(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aF, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAG(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aG, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAH(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aH, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAI(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aI, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAL(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aL, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAM(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aM, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAN(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aN, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAO(OnResponse response, RequestParams params, String tag) {
        BRJsonRequest request = buildRequest(response, BRURL.aO, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAP(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.aP, not BRURL.ap, which requestAp uses.
        BRJsonRequest request = buildRequest(response, BRURL.aP, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
    /**
     * @param response 如果请求成功，返回response
     * @param params 请求参数，如果没有则传null
     * @param tag 如果有些请求不希望在当前界面显示，而在另一个界面显示，则使用tag取消指定请求出现的界面，一般设置为this.getClass().getSimpleName()
     * */
    public void requestAQ(OnResponse response, RequestParams params, String tag) {
        // Uses BRURL.aQ, not BRURL.aq, which requestAq uses.
        BRJsonRequest request = buildRequest(response, BRURL.aQ, params, tag);
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Only onSuccess must be implemented. onSpecialCode and onError default to doing nothing, so a
     * subclass that does not override them reacts to failures only through the toast shown in
     * buildRequest.
     */
    public abstract static class  OnResponse {
        /**
         * 当请求成功返回
         * */
        public abstract void onSuccess(JSONObject response);
        
        /**
         * 当返回的错误码是300时
         * */
        public  void onSpecialCode(){};
        /**
         * 当请求发生错误时
         * */
        public  void onError(VolleyError error){};
    }
}
