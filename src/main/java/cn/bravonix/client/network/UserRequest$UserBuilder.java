/*
 * Builds UserRequest objects preset to the user-info endpoint. The constructor sets the URL, and
 * setUserResponse or setResponse stores the callback. Each build method returns a new UserRequest
 * made from this builder's current fields.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class UserRequest$UserBuilder extends BRModelRequest$BRModelBuilder {
	private static final String USER_INFO_URL = "https://www.service.example/MobileApi/getUserInfo_v2";
	UserRequest$UserResponse response;

    public UserRequest$UserBuilder() {
        // A later setUrl call replaces this default URL.
        setUrl(USER_INFO_URL);
    }

    public UserRequest$UserBuilder setUserResponse(BRModelResponse<?> response) {
        // A callback that is not a UserResponse fails this cast with ClassCastException.
        this.response = (UserRequest$UserResponse)response;
        return this;
    }

	public UserRequest buildUserRequest () {
		return new UserRequest(this);
	}

    @Override
    public BRModelRequest buildModelRequest() {
        return buildUserRequest();
    }

    @Override
    public BRFastRequest build() {
        return buildUserRequest();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setUserResponse(response);
    }
}
