/*
 * Builds BRJsonRequest objects whose listener receives the raw data object. The listener is set
 * with either setListener overload, and each build method returns a new BRJsonRequest.
 */
package cn.bravonix.client.network.framework;

import com.android.volley.Response;

public class BRJsonRequest$JsonBuilder extends BRFastRequest$Builder {
    BRJsonRequest$BRJsonObjectResponse listener;

    @Override
    public BRFastRequest$Builder setListener(Response.Listener listener) {
        return bindListener(listener);
    }

    public BRJsonRequest$JsonBuilder setListener(BRJsonRequest$BRJsonObjectResponse listener) {
        this.listener = listener;
        return this;
    }

    public BRJsonRequest buildJsonRequest() {
        return new BRJsonRequest(this);
    }

    @Deprecated
    public BRJsonRequest$JsonBuilder bindListener(Response.Listener<?> listener) {
        // Any Response.Listener that is not a BRJsonObjectResponse fails this cast with
        // ClassCastException.
        this.listener = (BRJsonRequest$BRJsonObjectResponse) listener;
        return this;
    }

    @Override
    public BRFastRequest build() {
        return buildJsonRequest();
    }
}
