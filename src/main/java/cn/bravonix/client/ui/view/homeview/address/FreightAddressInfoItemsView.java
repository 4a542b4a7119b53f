/*
 * Keeps an ordered list of address rows: the start first, the destination last, waypoints between,
 * with at most ADDRESS_SIZE rows added through the add icons. init must run first to build the
 * contact dialog and store the distance listener. refresh must come next, since only refresh
 * creates the row list that setAddress and the rest use. Every change goes through
 * refreshAddressView, which clears the children, re-labels and renumbers the rows, sets margins,
 * re-adds them in list order and requests a distance once checkNeedCalDistance passes. Address
 * taps open AddressActivity with the row index as request code, and chosen points come back
 * through setAddressName.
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

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.ui.activity.AddressActivity;
import cn.bravonix.client.ui.dialog.DialogContactPerson;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreightAddressInfoItemsView extends LinearLayout implements IAddressItems {

    /**
     * Upper bound on rows, start and destination included; the add action runs only while there
     * are fewer.
     */
    public static final int ADDRESS_SIZE = 6;             //地址个数
    /**
     * Request code for the system contact picker; address picks use the row index as request code
     * instead.
     */
    public static final int ConnectPersonRequestCode = 200;
    private DialogContactPerson mDialogContactPerson;         //获取联系人信息
    /**
     * Created only in refresh; most methods here use it directly, so refresh must have run.
     */
    private List<FreightAddressInfoItemView> mFreightAddressInfoItemViewList;
    private Activity mActivity;

    public FreightAddressInfoItemsView(Context context) {
        super(context);
    }

    public FreightAddressInfoItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreightAddressInfoItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCarType(int carType) {

    }

    private IonRequestCalculateDistance mIonRequestCalculateDistanceListener;

    @Override
    public void init(Activity activity, IonRequestCalculateDistance l) {
        mIonRequestCalculateDistanceListener = l;
        mActivity = activity;
        // Built once and reused; the dialog remembers the row it was opened for through
        // setPosition.
        mDialogContactPerson = new DialogContactPerson(mActivity, new DialogContactPerson.OnDialogClick() {
            @Override
            public void onOpenContactPerson() {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    // Any exception from starting the picker, such as no app handling ACTION_PICK,
                    // is ignored.
                    mActivity.startActivityForResult(intent, ConnectPersonRequestCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onOk(String mobile) {
                // Null or empty input keeps the dialog open and shows a toast; any other string is
                // taken as is.
                if (mobile == null || mobile.equals("")) {
                    CommonUtils.showToast("请输入正确的联系方式！");
                } else {
                    mDialogContactPerson.dismiss();
                    int position = mDialogContactPerson.getPosition();
                    // Rows may have changed while the dialog was open, so the stored index is
                    // bounds-checked.
                    if (position >= 0 && position < mFreightAddressInfoItemViewList.size()) {
                        mFreightAddressInfoItemViewList.get(position).setContactPhone(mobile);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Starts over with only the two end rows; inserting at 0 and then 1 matches the list size
        // each time, so add(position) stays in range.
        mFreightAddressInfoItemViewList = new ArrayList<FreightAddressInfoItemView>();
        addAddressItem(0, getResources().getString(R.string.from_where));
        addAddressItem(1, getResources().getString(R.string.to_where));
        refreshAddressView();
    }

    @Override
    public String createRequestParams() {
        JSONArray array = new JSONArray();
        int count = mFreightAddressInfoItemViewList.size();
        BRPoi brPoi;
        // The first point gets deliver type 1 and all later ones 2; for three rows the types are
        // 1, 2, 2. This writes into the BRPoi objects the rows hold.
        for (int pos = 0; pos < count; pos++) {
            brPoi = mFreightAddressInfoItemViewList.get(pos).getBrPoi();
            if (pos == 0) {
                brPoi.setDeliverType(1);
            } else {
                brPoi.setDeliverType(2);
            }
            try {
                // A point whose JSON fails to parse is left out of the array after the stack trace
                // is printed.
                array.put(new JSONObject(new JsonHelp(BRPoi.class).item2Json(brPoi)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    @Override
    /**
     * 设置联系方式
     */
    public void setDialogPhone(String phone) {
        mDialogContactPerson.setPhone(phone);
    }

    @Override
    public void requestDistance(boolean isShowLoadingDialog) {
        // Nothing is sent until every point is filled in and inside the service area; both floors
        // are 0 here.
        if (checkNeedCalDistance()) {
            mIonRequestCalculateDistanceListener.onRequestCalculateDistance(getBRPoiList(), getFloor()[0], getFloor()[1], isShowLoadingDialog);
        }
    }

    @Override
    public int[] getFloor() {
        return new int[]{0, 0};
    }

    @Override
    public void setAddress(ArrayList<BRPoi> arrayList) {
        // Replaces every row with one per given point, in the given order.
        mFreightAddressInfoItemViewList.clear();
        BRPoi brPoi;
        FreightAddressInfoItemView freightAddressInfoItemView;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            brPoi = arrayList.get(i);
            freightAddressInfoItemView = new FreightAddressInfoItemView(getContext(), onAddressItemClickListener);
            // setBrPoi must precede setContactPhone, which writes the phone back into this BRPoi.
            freightAddressInfoItemView.setBrPoi(brPoi);
            freightAddressInfoItemView.setContactPhone(CommonUtils.normalizePhone(brPoi.getDeliverPhone()));
            freightAddressInfoItemView.setAddressText(brPoi.getDeliverAddress());
            mFreightAddressInfoItemViewList.add(i, freightAddressInfoItemView);
        }
        refreshAddressView();
    }

    /**
     * 选择的地址名称
     *
     * @param poi
     */
    @Override
    public void setAddressName(int position, BRPoi poi) {
        // The point must pass compareBRpoi against the cached location's city; otherwise a toast
        // names that city, or nothing happens when no location is cached.
        if (compareBRpoi(poi)) {

            // The start row alone is also rejected when isOutsideCity holds for its city and a
            // location is cached.
            if (position == 0 && CityDataUtils.isOutsideCity(poi.getDeliverCity()) && new StorageBRLocation().getCached() != null) {
                CommonUtils.showToast("发货地必须为 " + new StorageBRLocation().getCached().getCity());
            } else {
                // setPoiList rebuilds all rows first; the contact icon is then shown on the row at
                // the same index.
                setPoiList(position, poi);
                if (position >= 0 && position < mFreightAddressInfoItemViewList.size()) {
                    mFreightAddressInfoItemViewList.get(position).isShowContactLayout(true);
                }
            }
        } else {
            if (new StorageBRLocation().getCached() != null) {
                CommonUtils.showToast("地址必须在 " + new StorageBRLocation().getCached().getCity() + "或周围城市");
            }
        }
    }

    @Override
    public ArrayList<BRPoi> getBRPoiList() {
        // A new list, but it holds the rows' own BRPoi objects, so changes to them reach the rows.
        ArrayList<BRPoi> arrayList = new ArrayList<BRPoi>();
        for (int pos = 0; pos < mFreightAddressInfoItemViewList.size(); pos++) {
            arrayList.add(mFreightAddressInfoItemViewList.get(pos).getBrPoi());
        }
        return arrayList;
    }


    /*------------------------------------- Private Methods --------------------------------------*/

    /**
     * 添加地址
     *
     * @param position
     * @param addressName 地址名称
     */
    private void addAddressItem(int position, String addressName) {
        // A new row shows its placeholder label and gets a BRPoi with that label as its address;
        // later checks compare against these labels to spot unfilled rows.
        FreightAddressInfoItemView freightAddressInfoItemView = new FreightAddressInfoItemView(getContext(), onAddressItemClickListener);
        freightAddressInfoItemView.setAddressTextByColor(addressName);
        BRPoi brpoi = new BRPoi();
        // Only the start row is pre-filled, from the cached current location, and only when that
        // location has a non-empty address that compareBRpoi accepts.
        if (position == 0) {

            BRLocation location = new StorageNowLocationInfo().getCached();
            if (location == null
                    || location.getAddrStr() == null || location.getAddrStr().equals("")
                    || !compareBRpoi(new BRPoi(location))) {
                // 获取不到位置 / 城市不同
                brpoi.setDeliverAddress(addressName);
                freightAddressInfoItemView.isShowContactLayout(false);
            } else {
                brpoi = new BRPoi(location);
                freightAddressInfoItemView.setAddressText(location.getAddrStr());
                freightAddressInfoItemView.isShowContactLayout(true);
            }
        } else {
            brpoi.setDeliverAddress(addressName);
            freightAddressInfoItemView.isShowContactLayout(false);
        }
        freightAddressInfoItemView.setBrPoi(brpoi);
        // Inserts before the row now at position, so adding at size - 1 turns [start, end] into
        // [start, waypoint, end].
        mFreightAddressInfoItemViewList.add(position, freightAddressInfoItemView);
    }

    /**
     * 移除地址
     *
     * @param index
     */
    private void removeAddressItem(int index) {
        // Changes only the list; the views stay until the caller runs refreshAddressView.
        mFreightAddressInfoItemViewList.remove(index);
        requestDistance(false);
    }

    /**
     * 根据数据，更新UI
     */
    private void updateAddressList() {
        // With more than two rows, row 0 shows 从, a row at index ADDRESS_SIZE - 1 shows 到, the
        // last row below that index gets the add icon, and every other row gets the delete icon.
        // Four rows give 从, delete, delete, add; six give 从, four deletes, 到. Every
        // deleteAddressIcon is hidden.
        if (mFreightAddressInfoItemViewList.size() > 2) {
            for (int i = 0; i < mFreightAddressInfoItemViewList.size(); i++) {
                mFreightAddressInfoItemViewList.get(i).isShowLeftIcon(false);
                if (i == 0) {
                    mFreightAddressInfoItemViewList.get(i).showAddressLeftText("从");
                } else if (i == ADDRESS_SIZE - 1) {
                    mFreightAddressInfoItemViewList.get(i).showAddressLeftText("到");
                } else if (i < ADDRESS_SIZE - 1 && i == mFreightAddressInfoItemViewList.size() - 1) {
                    mFreightAddressInfoItemViewList.get(i).showAddressLeftbg(getResources().getDrawable(R.drawable.home_icon_add_place));
                } else {
                    mFreightAddressInfoItemViewList.get(i).showAddressLeftbg(getResources().getDrawable(R.drawable.home_icon_delete_place));

                }
            }
        } else if (mFreightAddressInfoItemViewList.size() == 2) {
            mFreightAddressInfoItemViewList.get(0).showAddressLeftText("从");
            mFreightAddressInfoItemViewList.get(0).isShowLeftIcon(true);
            mFreightAddressInfoItemViewList.get(1).showAddressLeftText("到");
            mFreightAddressInfoItemViewList.get(1).isShowLeftIcon(false);
        }
        // Renumbered after every change so each click reports the current index.
        for (int pos = 0; pos < mFreightAddressInfoItemViewList.size(); pos++) {
            mFreightAddressInfoItemViewList.get(pos).setPosition(pos);

        }
        requestDistance(false);
    }

    private void refreshAddressView() {
        // 地址添加删除时，更新一次界面
        removeAllViews();
        updateAddressList();
        // 更新各条目的边距和分割线
        int size = mFreightAddressInfoItemViewList.size();
        // Margins and dividers depend on each row's final index, so they are set after the
        // relabelling.
        for (int i = 0; i < size; i++) {
            mFreightAddressInfoItemViewList.get(i).setBottomLineVisibility(i, size);
        }
        for (FreightAddressInfoItemView vieww : mFreightAddressInfoItemViewList) {
            addView(vieww);
        }
    }


    /**
     * 判断根据位置信息和选择的点是否是相同城市
     *
     * @param poi
     * @return
     */
    private boolean compareBRpoi(BRPoi poi) {
        // With no cached location the reference city is the empty string, and that is what goes to
        // getCityCode.
        String brLocationCity = "";
        if (new StorageBRLocation().getCached() != null) {
            brLocationCity = new StorageBRLocation().getCached().getCity();
        }
        int deilverCityCode = CityDataUtils.getCityCode(brLocationCity);
        if (poi != null) {
            // Passes on the same city code as the cached location or when isInCityScope holds for
            // the pair; a null poi fails.
            if (deilverCityCode == CityDataUtils.getCityCode(poi.getDeliverCity())) {
                return true;
            }
            if (CityDataUtils.isInCityScope(poi.getDeliverCity(), brLocationCity)) {
                // 筛选出周边城市
                return true;
            }
        }
        return false;
    }

    private void setPoiList(int index, BRPoi poi) {
        // Does nothing when the list is null or empty; an index out of range skips the update but
        // still rebuilds the views.
        if (mFreightAddressInfoItemViewList != null && mFreightAddressInfoItemViewList.size() > 0) {
            if (index >= 0 && index < mFreightAddressInfoItemViewList.size()) {
                mFreightAddressInfoItemViewList.get(index).setBrPoi(poi);

                // setAddressText also switches the text to the main colour, so the row looks
                // filled in.
                String addressText = mFreightAddressInfoItemViewList.get(index).getBrPoi().getDeliverAddress();
                mFreightAddressInfoItemViewList.get(index).setAddressText(addressText);
            }

            refreshAddressView();
        }
    }

    /*-------------------------------------- Event ---------------------------------------------*/
    private IAddressItemClick onAddressItemClickListener = new IAddressItemClick() {
        @Override
        public void onAddressItemClick(View v, int position) {
            switch (v.getId()) {
                case R.id.address_left_icon:

                    // Icon taps act only with more than two rows: row 0 does nothing, the last row
                    // inserts a waypoint before itself while below ADDRESS_SIZE, and a middle row
                    // is removed. This follows the icons set by updateAddressList: add on the last
                    // row, delete on the middle ones.
                    if (mFreightAddressInfoItemViewList.size() > 2) {
                        if (position == 0) {     //起始地址不允许删除

                        } else if (position == mFreightAddressInfoItemViewList.size() - 1) {
                            if (mFreightAddressInfoItemViewList.size() < ADDRESS_SIZE) {
                                addAddressItem(position, getResources().getString(R.string.ways_where));
                                refreshAddressView();
                            }

                        } else {
                            // 删除某个中间的地址
                            removeAddressItem(position);
                            refreshAddressView();
                        }
                    }
                    break;
                case R.id.contact_person_ll:
                    // The dialog keeps the row index so onOk writes the phone to that row;
                    // showWithPhone gets an empty string.
                    mDialogContactPerson.setPosition(position);

                    mDialogContactPerson.showWithPhone("");

                    // The event name follows the row's role: start, destination or waypoint.
                    if (position == 0) {
                        CommonUtils.reportEvent("cargoHome_TheDeliveryContact");
                    } else if (position == mFreightAddressInfoItemViewList.size() - 1) {
                        CommonUtils.reportEvent("cargoHome_TheShippingContact");
                    } else {
                        CommonUtils.reportEvent("cargoHome_TheaddWayContact");
                    }
                    break;
                case R.id.address_ll:
                    if (position == 0) {
                        CommonUtils.reportEvent("cargoHome_sendAddress");
                    } else if (position == mFreightAddressInfoItemViewList.size() - 1) {
                        CommonUtils.reportEvent("cargoHome_acceptAddress");
                    } else {
                        CommonUtils.reportEvent("cargoHome_addWay");
                    }

                    // Later rows can be picked only once the start row's address no longer equals
                    // the from_where placeholder.
                    if (position != 0 && getResources().getString(R.string.from_where).equals(mFreightAddressInfoItemViewList.get(0).getBrPoi().getDeliverAddress())) {
                        CommonUtils.showToast("请先选择出发地！");
                    } else {

                        Intent intent = new Intent(mActivity, AddressActivity.class);
                        intent.putExtra("position", position);
                        // Extras give AddressActivity the row and whether it is the destination;
                        // the row index doubles as request code, so the returned result can be
                        // matched to the row.
                        intent.putExtra("is_finish_point", position == mFreightAddressInfoItemViewList.size() - 1);
                        if (position > 0 && position < mFreightAddressInfoItemViewList.size()) {
                        }
                        mActivity.startActivityForResult(intent, position);
                    }
                    break;
                case R.id.delete_address_icon:
                    // Inserts a waypoint just before the last row, as the add icon does.
                    addAddressItem(mFreightAddressInfoItemViewList.size() - 1, getResources().getString(R.string.ways_where));
                    refreshAddressView();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public boolean checkNeedCalDistance() {
        // Fails at once on fewer than two points or on a start or end still holding its
        // placeholder.
        ArrayList<BRPoi> allPoints = getBRPoiList();
        if (allPoints == null || allPoints.size() < 2
                || getResources().getString(R.string.from_where).equals(allPoints.get(0).getDeliverAddress())// 起点
                || getResources().getString(R.string.to_where).equals(allPoints.get(allPoints.size() - 1).getDeliverAddress())// 终点
                ) {
            return false;
        }
        // 判断是否中间途径点都填写
        for (int i = 1; i < allPoints.size() - 1; i++) {
            if (getResources().getString(R.string.ways_where).equals(allPoints.get(i).getDeliverAddress())) {
                return false;
            }
        }
        // 判断是否都在一个城市
        for (int i = 0; i < allPoints.size(); i++) {
            if (allPoints.get(i).getDeliverCity() == null
                    || "".equals(allPoints.get(i).getDeliverCity()) || !compareBRpoi(allPoints.get(i))) {
                return false;
            }
        }
        return true;

    }
}
