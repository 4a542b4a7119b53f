/*
 * Sends the user-info request and maps its data object to a User with Gson. The User is passed to
 * the builder's callback.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.framework.BRModelRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.json.JSONObject;

public class UserRequest extends BRModelRequest<User> {

    private UserRequest$UserResponse response;

    UserRequest(UserRequest$UserBuilder builder) {
        super(builder);
        this.response = builder.response;
    }

    @Override
    public void enqueue(RequestQueue queue) {
        // The inherited enqueue stores no queue, so only queue.add schedules the request.
        super.enqueue(queue);
        queue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject response) {
        Gson gson = new Gson();
        // Gson exceptions are not caught here, so they propagate out of handleResponse.
        User user = gson.fromJson(response.toString(), User.class);
        this.response.onResponse(user);
    }

    @Override
    protected void deliverResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
