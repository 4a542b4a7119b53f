/*
 * Callback type that receives a User mapped from the response data.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.framework.BRModelResponse;

public interface UserRequest$UserResponse extends BRModelResponse<User> {
}
