/*
 * Downloads the user's common addresses and contacts with the token held by ApplicationController
 * and mirrors each list into its local table. Each fetch builds a request with RequestParams,
 * sends errors to one shared BRErrorListener and puts the request on RequestManager's queue. The
 * result arrives later in the list callback, which clears the table and inserts every returned
 * item.
 */
package cn.bravonix.client.utils;

import android.content.Context;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.db.CommonContactsHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.CommonContacts;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.CommonAddressListRequest;
import cn.bravonix.client.network.CommonAddressListRequest$CommonAddressListBuilder;
import cn.bravonix.client.network.CommonAddressListRequest$CommonAddressListResponse;
import cn.bravonix.client.network.CommonContactsListRequst;
import cn.bravonix.client.network.CommonContactsListRequst$CommonContactsListBuiler;
import cn.bravonix.client.network.CommonContactsListRequst$CommonContactsListResponse;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.RequestManager;

import java.util.List;

public class UserCommonInformation {
    Context context;
    private String userToken;
    private BRErrorListener errorListener;
    public UserCommonInformation(Context context){
        this.context = context;
        errorListener = new BRErrorListener(context);
        // The token is read once here, so a token that changes later isn't seen by this instance's
        // requests.
        userToken = (ApplicationController.getInstance()).getToken();
    }

    public void fetchCommonAddresses(){
        RequestParams params = new RequestParams(userToken);
        CommonAddressListRequest request = (CommonAddressListRequest) new CommonAddressListRequest$CommonAddressListBuilder().
                setListResponse(new CommonAddressListRequest$CommonAddressListResponse() {
                    @Override
                    public void onListResponse(List<CommonAddress> addresses) {
                        // A null list leaves the table as it is, while an empty list clears it and
                        // inserts nothing.
                        if (addresses != null) {
                            CommonAddressHelper helper = CommonAddressHelper.getInstance(context);
                            // The table is cleared before the inserts, so it ends up holding
                            // exactly the server's list, with no merging or keeping of old rows.
                            helper.clearTable();
                            for (CommonAddress commonAddress : addresses) {
                                helper.insertModel(commonAddress);
                            }
                        }
                    }
                }).setErrorListener(errorListener).setParams(params).build();
        // Returns once the request is queued, and the table changes only when the callback runs.
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }
    /**
     * Same flow as fetchCommonAddresses, applied to contacts and their own table.
     */
    public void fetchCommonContacts(){
        RequestParams params = new RequestParams(userToken);
        CommonContactsListRequst request = (CommonContactsListRequst) new CommonContactsListRequst$CommonContactsListBuiler()
                .setListResponse(new CommonContactsListRequst$CommonContactsListResponse() {
                    @Override
                    public void onListResponse(List<CommonContacts> contacts) {
                        if (contacts != null) {
                            CommonContactsHelper helper = CommonContactsHelper.getInstance(context);
                            helper.clearTable();
                            for (CommonContacts commonContacts : contacts) {
                                helper.insertModel(commonContacts);
                            }
                        }
                    }
                }).setErrorListener(errorListener)
                .setParams(params)
                .build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }
}
