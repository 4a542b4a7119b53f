/*
 * Freight home screen that hands most of its work to a `HomeHelp` built from the fragment's view.
 * Lifecycle callbacks forward to it, refreshing the display and reselecting the current car.
 * `CarDetailsEventBean` events arriving through EventBus update the car details text.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.CarDetailsEventBean;
import cn.bravonix.client.ui.base.FastFragment;

import de.greenrobot.event.EventBus;

/**
 * 货运首页
 */
public class HomeFreightFragment extends FastFragment {
    public static final String TAG = HomeFreightFragment.class.getSimpleName();

    private HomeHelp homeHelp;
    private TextView carDetailsText;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_freight, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no later event writes to `carDetailsText`.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // `homeHelp` was created in `onViewCreated`, so it exists here for any fragment whose view
        // was created.
        homeHelp.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeHelp.refreshDisplay();
        // Reapplies the currently selected car index. The same call follows `onStart` and
        // unhiding, so the car view is refreshed after each return to the screen.
        homeHelp.carView.selectCar(homeHelp.carView.getSelectCarIndex());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only when the fragment becomes visible again; hiding needs no refresh.
            homeHelp.carView.selectCar(homeHelp.carView.getSelectCarIndex());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        homeHelp.carView.selectCar(homeHelp.carView.getSelectCarIndex());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        carDetailsText = (TextView) view.findViewById(R.id.tv_car_details);
        // Events write to carDetailsText, which exists only between onViewCreated and
        // onDestroyView, so registration pairs with the unregistration in onDestroyView.
        EventBus.getDefault().register(this);

        // Created last, from the inflated view. The lifecycle and result callbacks dereference it,
        // so they rely on the view having been created first.
        homeHelp = new HomeHelp(this, view, HomeFreightFragment.TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results go to `HomeHelp`, which gets the host activity along with the
        // request and result codes.
        homeHelp.handleActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * EventBus delivers to this method on the main thread, so it can set the text directly.
     */
    public void onEventMainThread(CarDetailsEventBean eventBean) {
        carDetailsText.setText(eventBean.getMessage());
    }
}
