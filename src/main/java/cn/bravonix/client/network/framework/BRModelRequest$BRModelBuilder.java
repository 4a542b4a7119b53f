/*
 * Builder base for model requests that closes the plain Volley listener path: setListener calls
 * bindListener, which always throws. Callbacks are given through setResponse instead, and build()
 * returns buildModelRequest().
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import com.android.volley.Response;

public abstract class BRModelRequest$BRModelBuilder<T extends BRModelRequest<?>> extends BRFastRequest$Builder{

	@Override
	public BRFastRequest$Builder setListener(Response.Listener listener) {
		return bindListener(listener);
	}

	@Deprecated
	public final BRModelRequest$BRModelBuilder<T> bindListener(Response.Listener<?> listener) {
		throw new IllegalArgumentException("Method invocation error!");
	}
	
	abstract public BRModelRequest$BRModelBuilder<T> setResponse(BRModelResponse<?> response);

	public abstract T buildModelRequest();

	@Override
	public BRFastRequest build() {
		return buildModelRequest();
	}

}
