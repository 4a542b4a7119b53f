/*
 * Manages an ordered list of delivery points and their contact phones; points are read back as
 * BRPoi objects or a JSON string, and distance requests go to the listener given to init.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.app.Activity;

import cn.bravonix.client.mode.BRPoi;

import java.util.ArrayList;

/*
 *对地址的管理
 */
public interface IAddressItems {
    void init(Activity baseActivity, IonRequestCalculateDistance listener);

    void setAddressName(int posistion, BRPoi brPoi);

    void setCarType(int carType);

    void refresh();

    void setAddress(ArrayList<BRPoi> brPoiArrayList);

    String createRequestParams();    //获取地址参数

    void setDialogPhone(String phone);

    ArrayList<BRPoi> getBRPoiList();  //获取选择地址的poi列表

    /**
     * Index 0 is passed on as start floor and index 1 as end floor.
     */
    int[] getFloor();

    void requestDistance(boolean isShowLoadingDialog);

    /**
     * 是否全部选择地址并且都在可服务的城市内
     *
     * @return 需要计算距离时返回true
     */
    boolean checkNeedCalDistance();
}
