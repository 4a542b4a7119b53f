/*
 * Builder for CommonAddressListRequest. Its constructor sets the common-address URL,
 * setListResponse stores the callback, and buildModelRequest creates a request that copies that
 * callback.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRModelListRequest$BRModelListBuilder;
import cn.bravonix.client.network.framework.BRModelListResponse;

import java.util.List;

public class CommonAddressListRequest$CommonAddressListBuilder extends BRModelListRequest$BRModelListBuilder {
    CommonAddressListRequest$CommonAddressListResponse response;

    private final static String COMMON_ADDRESS_URL = "https://www.service.example/MobileApi/getUserCommonAddress";

    public CommonAddressListRequest$CommonAddressListBuilder() {

        setUrl(COMMON_ADDRESS_URL);
    }

    @Override
    public CommonAddressListRequest$CommonAddressListBuilder setListResponse(BRModelListResponse response) {
        this.response=(CommonAddressListRequest$CommonAddressListResponse) response;
        return this;
    }

    @Override
    public CommonAddressListRequest buildModelRequest() {
        return new CommonAddressListRequest(this);
    }
}
