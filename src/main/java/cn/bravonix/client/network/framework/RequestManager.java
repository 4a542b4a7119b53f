package cn.bravonix.client.network.framework;

import cn.bravonix.client.application.ApplicationController;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列管理: one Volley queue for the whole process, created on first use with the
 * application context.
 */
public class RequestManager {

    private static RequestManager instance;
    private final RequestQueue requestQueue;

    private RequestManager() {
        requestQueue = Volley.newRequestQueue(ApplicationController.getInstance());
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
