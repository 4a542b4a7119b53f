package cn.bravonix.client.ui.view.homeview.address;

import cn.bravonix.client.mode.BRPoi;

import java.util.List;

public interface IonRequestCalculateDistance {
    /**
     * Receives the ordered points, start first, and both floors when a distance should be
     * computed.
     */
    void onRequestCalculateDistance(List<BRPoi> list, int startFloor, int endFloor, boolean isShowLoadingDialog);
}
