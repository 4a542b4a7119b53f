/*
 * Builder for CommonContactsListRequst. Its constructor sets the common-contacts URL,
 * setListResponse keeps the callback, and buildModelRequest creates a request that copies that
 * callback.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRModelListRequest$BRModelListBuilder;
import cn.bravonix.client.network.framework.BRModelListResponse;

import java.util.List;

public class CommonContactsListRequst$CommonContactsListBuiler extends BRModelListRequest$BRModelListBuilder{
    CommonContactsListRequst$CommonContactsListResponse response;

    //获取常用联系人
    private static final String COMMON_CONTACTS_URL = "https://www.service.example/MobileApi/getUserCommonContacts";
    public CommonContactsListRequst$CommonContactsListBuiler()
    {
       setUrl(COMMON_CONTACTS_URL);
    }
    @Override
    public CommonContactsListRequst$CommonContactsListBuiler setListResponse(BRModelListResponse response) {
        this.response = (CommonContactsListRequst$CommonContactsListResponse) response;
        return this;
    }

    @Override
    public CommonContactsListRequst buildModelRequest() {

        return new CommonContactsListRequst(this);
    }
}
