/*
 * Keeps an ordered list of freight route stops and shows each one as a child row of this vertical
 * layout: the first stop is the origin, the last is the destination and any stops between are
 * waypoints. Row clicks, address results from the host activity and the contact dialog all change
 * that list, and every change is pushed back to the screen by rebuilding the child views. Each
 * rebuild also asks the listener to compute the route distance, but only once every stop holds a
 * real address in a city allowed by the cached location. init must run before any click reaches
 * the contact dialog, and refresh or setAddress must run before other calls, because the list is
 * only created there.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.dialog.DialogContactPerson;
import cn.bravonix.client.ui.dialog.DialogContactPerson.OnDialogClick;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreightAddressInfoItems extends LinearLayout implements IAddressItems {
    /**
     * Index in this list is the stop's route order. The list is created in refresh and stays null
     * until then.
     */
    List<FreightAddressInfoItem> addressInfoItemList;
    Activity mActivity;
    /**
     * Upper bound used when the last row's button inserts a stop, and the index that gets the
     * destination label in updateAddressList.
     */
    public static final int ADDRESS_SIZE = 6;
    /**
     * Request code for the system contact picker; its result is delivered to the host activity,
     * not to this view.
     */
    public static final int ConnectPersonRequestCode = 200;
    private IonRequestCalculateDistance mListener;
    /**
     * Shared by all rows; it remembers which row opened it through setPosition, so onOk can write
     * the phone back to that row.
     */
    DialogContactPerson mDialogContactPerson;

    public FreightAddressInfoItems(Context context) {
        super(context);
    }

    public FreightAddressInfoItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreightAddressInfoItems(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Activity activity, IonRequestCalculateDistance listener) {
        mListener = listener;
        mActivity = activity;
        // The dialog is built once per init call, and its callbacks read the list field at click
        // time, so a later refresh still reaches the current rows.
        mDialogContactPerson = new DialogContactPerson(mActivity, new OnDialogClick() {

            @Override
            public void onOpenContactPerson() {
                mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), ConnectPersonRequestCode);
            }

            @Override
            public void onOk(String phone) {
                // A null or empty phone keeps the dialog open and only shows a toast; a non-empty
                // one closes it before storing.
                if (phone != null && !phone.equals("")) {
                    mDialogContactPerson.dismiss();
                    int position = mDialogContactPerson.getPosition();
                    if (position >= 0 && position <= addressInfoItemList.size()) {
                        addressInfoItemList.get(position).setContactPhone(phone);
                    }
                } else {
                    CommonUtils.showToast("请输入正确的联系方式！");
                }
            }
        });
    }

    /**
     * Car type has no effect on this layout.
     */
    @Override
    public void setCarType(int carType) {
    }

    @Override
    public void refresh() {
        // Any earlier stops are dropped; the route restarts as an origin and a destination, each
        // with its placeholder text unless addAddressItem can fill the origin from the current
        // location.
        addressInfoItemList = new ArrayList<FreightAddressInfoItem>();
        addAddressItem(0, getResources().getString(2131230881));
        addAddressItem(1, getResources().getString(2131231078));
        refreshAddressView();

    }

    @Override
    public String createRequestParams() {
        JSONArray array = new JSONArray();
        int size = addressInfoItemList.size();
        BRPoi brPoi = null;
        for (int i = 0; i < size; i++) {
            brPoi = addressInfoItemList.get(i).getBrPoi();
            if (i == 0) {
                brPoi.setDeliverType(1);
            } else {
                brPoi.setDeliverType(2);
            }
            try {
                array.put(new JSONObject(new JsonHelp(BRPoi.class).item2Json(brPoi)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    public void removeAddressItem(int position) {
        // Only the list changes here; the caller must run refreshAddressView to rebuild the rows
        // and renumber them.
        addressInfoItemList.remove(position);
        requestDistance(false);
    }

    @Override
    public void setAddressName(int position, BRPoi brPoi) {
        // The stop is accepted only if its city passes compareBRpoi. The origin must also not be
        // outside the city according to CityDataUtils, but that extra rule applies only while a
        // cached location exists.
        if (compareBRpoi(brPoi)) {
            if (position == 0 && CityDataUtils.isOutsideCity(brPoi.getDeliverCity()) && new StorageBRLocation().getCached() != null) {
                CommonUtils.showToast("发货地必须为 " + new StorageBRLocation().getCached().getCity());
                return;
            } else {
                setPoiList(position, brPoi);
                // setPoiList has already rebuilt the rows, so this only reveals the contact area
                // on the row now holding a chosen address.
                addressInfoItemList.get(position).isShowContactLayout(true);
            }
        } else {
            // Without a cached location the rejection is silent.
            if (new StorageBRLocation().getCached() != null) {
                CommonUtils.showToast("地址必须在 " + new StorageBRLocation().getCached().getCity() + "或周围城市");
            }
            return;
        }
    }

    @Override
    public ArrayList<BRPoi> getBRPoiList() {
        ArrayList<BRPoi> brPoiList = new ArrayList<BRPoi>();
        for (int i = 0; i < addressInfoItemList.size(); i++) {
            brPoiList.add(addressInfoItemList.get(i).getBrPoi());
        }
        return brPoiList;
    }

    @Override
    public void setDialogPhone(String phone) {
        mDialogContactPerson.setPhone(phone);
    }

    // 计算距离
    @Override
    public void requestDistance(boolean isPrepared) {
        if (checkNeedCalDistance()) {
            mListener.onRequestCalculateDistance(getBRPoiList(), getFloor()[0], getFloor()[1],
                    isPrepared);
        }
    }

    /**
     * One listener is shared by every row; the clicked view's id picks the action and position is
     * the row's index as last set by updateAddressList.
     */
    private IAddressItemClick onAddressItemClickListener = new IAddressItemClick() {

        @Override
        public void onAddressItemClick(View view, int position) {
            switch (view.getId()) {

            case 2131690086:
                // With only two stops nothing happens. With more, the origin row is ignored, the
                // last row inserts a placeholder waypoint before itself while fewer than
                // ADDRESS_SIZE stops exist, and any middle row is removed. For four stops,
                // position 3 inserts at index 3 and the destination moves to index 4, while
                // position 2 removes that waypoint.
                if (addressInfoItemList.size() > 2) {
                    if (position == 0) {
                        return;
                    }
                    if (position == addressInfoItemList.size() - 1) {
                        if (addressInfoItemList.size() < ADDRESS_SIZE) {
                            addAddressItem(position, getResources().getString(2131231104));
                            refreshAddressView();
                        }
                        return;
                    }
                    removeAddressItem(position);
                    refreshAddressView();
                }
                break;

            case 2131690087:
                // The row index is handed to the dialog so onOk knows which row gets the phone.
                mDialogContactPerson.setPosition(position);//每次设置当前的position，dialog填充
                mDialogContactPerson.showWithPhone("");//每次重置输入框里的内容，为空
                // 选择发货地联系人
                if (position == 0) {
                    CommonUtils.reportEvent("cargoHome_TheDeliveryContact");
                } else if (position == addressInfoItemList.size() - 1) {
                    CommonUtils.reportEvent("cargoHome_TheShippingContact");
                } else {
                    CommonUtils.reportEvent("cargoHome_TheaddWayContact");
                }
                break;

            case 2131690089:
                if (position == 0) {
                    CommonUtils.reportEvent("cargoHome_sendAddress");
                } else if (position == addressInfoItemList.size() - 1) {
                    CommonUtils.reportEvent("cargoHome_acceptAddress");
                } else {
                    CommonUtils.reportEvent("cargoHome_addWay");
                }
                // A later stop cannot be picked while the origin still shows its placeholder text,
                // the same string refresh gives the origin.
                if (position != 0
                        && getResources().getString(2131230881).equals(
                                addressInfoItemList.get(0).getBrPoi().getDeliverAddress())) {
                    CommonUtils.showToast("请先选择出发地！");
                    return;
                } else {
                    Intent intent = new Intent(mActivity, SelectAddressActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("is_finish_point",
                            (position == (addressInfoItemList.size() - 1)) ? true : false);
                    if (position > 0 && position < addressInfoItemList.size()) {
                    }
                    // The row index is used as the request code, so the activity result can be
                    // matched back to the stop that opened the picker.
                    mActivity.startActivityForResult(intent, position);
                }
                break;

            case 2131690092:
                // Inserts the new placeholder waypoint just before the destination, so the
                // destination stays last.
                addAddressItem(addressInfoItemList.size() - 1,
                        getResources().getString(2131231104));
                refreshAddressView();
                break;

            default:
                break;

            }
        }
    };

    @Override
    public int[] getFloor() {
        return new int[] { 0, 0 };
    }

    /**
     * Inserts at the given index, shifting later rows down, and does not touch the views; callers
     * follow it with refreshAddressView. Only index 0 tries the cached current location, and only
     * when its address text is non-empty and its city passes compareBRpoi; otherwise the row keeps
     * the placeholder and hides its contact area.
     */
    final void addAddressItem(int position, String addressDesc) {
        FreightAddressInfoItem addressInfoItem = new FreightAddressInfoItem(getContext(),
                onAddressItemClickListener);
        addressInfoItem.setAddressTextByColor(addressDesc);
        BRPoi brPoi = new BRPoi();
        if (position == 0) {
            BRLocation brLocation = new StorageNowLocationInfo().getCached();
            if (brLocation != null
                    && brLocation.getAddrStr() != null && !brLocation.getAddrStr().equals("")
                    && compareBRpoi(new BRPoi(brLocation))) {
                brPoi = new BRPoi(brLocation);
                addressInfoItem.setAddressText(brLocation.getAddrStr());
                addressInfoItem.isShowContactLayout(true);
            } else {
                brPoi.setDeliverAddress(addressDesc);
                addressInfoItem.isShowContactLayout(false);
            }
        } else {
            brPoi.setDeliverAddress(addressDesc);
            addressInfoItem.isShowContactLayout(false);
        }
        addressInfoItem.setBrPoi(brPoi);
        addressInfoItemList.add(position, addressInfoItem);
    }

    /**
     * Labels and renumbers the rows. With exactly two stops they get the origin and destination
     * texts and only the first shows its icon. With more, every icon is hidden: index 0 gets the
     * origin text, index ADDRESS_SIZE - 1 the destination text, the last row below that index one
     * drawable and every other row a second drawable.
     */
    private void updateAddressList() {
        if (addressInfoItemList.size() > 2) {
            for (int i = 0; i < addressInfoItemList.size(); i++) {
                addressInfoItemList.get(i).isShowLeftIcon(false);
                if (i == 0) {
                    addressInfoItemList.get(i).showAddressLeftText("从");
                } else if (i == ADDRESS_SIZE - 1) {
                    addressInfoItemList.get(i).showAddressLeftText("到");
                } else if (i < ADDRESS_SIZE - 1 && i == addressInfoItemList.size() - 1) {
                    addressInfoItemList.get(i).showAddressLeftbg(
                            getResources().getDrawable(2130837757));
                } else {
                    addressInfoItemList.get(i).showAddressLeftbg(
                            getResources().getDrawable(2130837761));
                }
            }
        } else {
            addressInfoItemList.get(0).showAddressLeftText("从");
            addressInfoItemList.get(0).isShowLeftIcon(true);
            addressInfoItemList.get(1).showAddressLeftText("到");
            addressInfoItemList.get(1).isShowLeftIcon(false);
        }

        // Renumbering keeps each row's click position equal to its list index after inserts and
        // removals; stale positions would make clicks and dialogs act on the wrong stop.
        for (int i = 0; i < addressInfoItemList.size(); i++) {
            addressInfoItemList.get(i).setPosition(i);
        }
        requestDistance(false);
    }

    /**
     * Rebuilds the layout from the list: the old child views are removed first so no row is added
     * twice, each row gets its bottom line from its index and the total, and rows are re-added in
     * route order.
     */
    final void refreshAddressView() {
        removeAllViews();
        updateAddressList();

        int size = addressInfoItemList.size();
        for (int i = 0; i < size; i++) {
            addressInfoItemList.get(i).setBottomLineVisibility(i, size);
        }
        for (FreightAddressInfoItem freightAddressInfoItem : addressInfoItemList) {
            addView(freightAddressInfoItem);
        }

    }

    private boolean compareBRpoi(BRPoi brPoi) {
        // With no cached location the current city is an empty string, and the result then rests
        // on what CityDataUtils returns for it.
        String currentCity = "";
        if (new StorageBRLocation().getCached() != null) {
            currentCity = new StorageBRLocation().getCached().getCity();
        }
        int currentCityCode = CityDataUtils.getCityCode(currentCity);
        if (brPoi != null) {
            // A matching city code accepts the stop at once; otherwise CityDataUtils decides
            // whether the stop's city lies in the current city's scope.
            if (currentCityCode == CityDataUtils.getCityCode(brPoi.getDeliverCity())) {
                return true;
            }
            return CityDataUtils.isInCityScope(brPoi.getDeliverCity(), currentCity);
        }
        return false;
    }

    private void setPoiList(int position, BRPoi brPoi) {
        // Stores the new point in the row, copies its address into the row text and rebuilds every
        // row.
        if (addressInfoItemList != null && addressInfoItemList.size() > 0) {
            if (position >= 0 && position < addressInfoItemList.size()) {
                addressInfoItemList.get(position).setBrPoi(brPoi);
            }
            String addressText = addressInfoItemList.get(position).getBrPoi().getDeliverAddress();
            addressInfoItemList.get(position).setAddressText(addressText);
            refreshAddressView();
        }
    }

    @Override
    public void setAddress(ArrayList<BRPoi> brPois) {
        // Replaces every stop with the given points, in the given order, without placeholders;
        // each row gets the point's address and its normalized phone, then the rows are rebuilt.
        addressInfoItemList.clear();
        BRPoi brPoi;
        int size = brPois.size();
        for (int i = 0; i < size; i++) {
            brPoi = brPois.get(i);
            FreightAddressInfoItem item = new FreightAddressInfoItem(getContext(),
                    onAddressItemClickListener);
            item.setBrPoi(brPoi);
            item.setContactPhone(CommonUtils.normalizePhone(brPoi.getDeliverPhone()));
            item.setAddressText(brPoi.getDeliverAddress());
            addressInfoItemList.add(i, item);
        }
        refreshAddressView();
    }

    @Override
    public boolean checkNeedCalDistance() {
        // Returns false while any stop still shows its placeholder: the origin's, the
        // destination's or a waypoint's. For stops [A, waypoint placeholder, B] the middle loop
        // stops at i = 1.
        ArrayList<BRPoi> brPois = getBRPoiList();
        if (brPois == null && brPois.size() <= 0) {
            return false;
        }
        if (getResources().getString(2131230881).equals(
                brPois.get(0).getDeliverAddress())) { // 选择出发地之前
            return false;
        }
        if (brPois.get(brPois.size() - 1).getDeliverAddress()
                .equals(getResources().getString(2131231078))) {// 选择收货地之前
            return false;
        }

        for (int i = 1; i < brPois.size() - 1; i++) {
            if (brPois.get(i).getDeliverAddress()
                    .equals(getResources().getString(2131231104))) {// 选择经停点之前
                return false;
            }
        }

        // 判断是否是同一城市
        for (int i = 0; i < brPois.size(); i++) {
            if (brPois.get(i).getDeliverCity() == null
                    || "".equals(brPois.get(i).getDeliverCity()) || !compareBRpoi(brPois.get(i))) {
                return false;
            }
        }
        return true;
    }
    
}
