/*
 * Builds the fare rules page for the user's current city. initView reads the city code and gets
 * that city's car types, with one string map of fare details per type. It then fills the container
 * with a title row followed by one row per car type. The night-hours and waiting-fee texts come
 * from the first type's map. Views are injected in onCreateView, before onViewCreated calls
 * initView.
 */
package cn.bravonix.client.controller.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.view.itemview.CarTypeExplainCarTypeLast;
import cn.bravonix.client.view.itemview.CarTypeExplainCarTypeLine;
import cn.bravonix.client.view.itemview.CarTypeExplainCarTypeMiddle;
import cn.bravonix.client.ui.view.itemview.CarTypeExplainCarTypeTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:费用规则
 */
public class CarTypeMoneyExplainFragment extends FastFragment {

    /**
     * 界面布局
     */
    @InjectView(R.id.explain_cartype)
    LinearLayout mExplainCartypeView;
    @InjectView(R.id.wait_money)
    TextView mWaitMoneyView;
    @InjectView(R.id.explain_night_money)
    TextView mExplainNightMoneyView;
    @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.fragment_cartype_money_explain, container,false);
        // Must happen before onViewCreated, because initView uses all three injected fields.
        ButterKnife.inject(this, view);
        
        return view;
      }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {  

        super.onViewCreated(view, savedInstanceState);
        
        initView();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Method Description:初始数据
     */
    private void initView() {
       // 获取当前城市
        int cityCode =Integer.valueOf(ApplicationController.getInstance().getLocationMemento().get().getCityCode());
        
        Resources res  = getResources();
        
        // 车型费用说明
        List<Map<String, String>> cars =new ArrayList<Map<String, String>>();
        // The city code is parsed with Integer.valueOf, so a non-numeric code throws
        // NumberFormatException before anything is drawn. The same int selects both the car types
        // and each type's fare map.
        List<Integer> carTypes = CityDataUtils.getCarTypes(cityCode);
        
        cars.clear();
        // cars is filled in the same order as carTypes, so index i in both lists refers to the
        // same type.
        for (Integer carType : carTypes) {
               cars.add(CommonUtils.getCarContent(carType, cityCode));
        }
        
        // 添加头布局
        mExplainCartypeView.removeAllViews();
        // The container is emptied just before this so a rebuild does not append a second set of
        // rows. The title always comes first, even when the city has no car types and nothing else
        // is added.
        CarTypeExplainCarTypeTitle title =new  CarTypeExplainCarTypeTitle(getApplicationController());
        mExplainCartypeView.addView(title);
        
        // Example with three types: title, line, middle row for type 0, line, middle row for type
        // 1, then the last row for type 2. With a single type, both the first-type and last-type
        // cases apply and only the last row is added.
        for(int i = 0; i < carTypes.size(); i++){
            
            Map<String, String> car =cars.get(i);
            int carType =carTypes.get(i);
            
            // 夜间时段、等车费用
            if(i == 0){
                  // The night window and waiting fee are shown once, taken from the first type
                  // only.
                  mExplainNightMoneyView.setText(String.format(res.getString(R.string.car_type_money_explain_activity_explain_night_money), car.get("night_start"),car.get("night_end")));
                  mWaitMoneyView.setText(car.get("wait_desc"));
            }
            
            // 处理最后一个
            if(i == carTypes.size() - 1){
               CarTypeExplainCarTypeLast onely =new  CarTypeExplainCarTypeLast(getApplicationController());
               // The display name is stored in the map under the car type number as a string key,
               // so type 2 is looked up with key "2".
               onely.setCarType(car.get(carType + ""));
               // Start price and starting kilometres fill the two placeholders of one format
               // string.
               onely.setMoney(String.format(res.getString(R.string.car_type_money_explain_activity_money), car.get("start_price"),car.get("start_km")));
               onely.setSuperMoney(String.format(res.getString(R.string.car_type_money_explain_activity_super_money), car.get("up_price")));
               onely.setNightMoney(String.format(res.getString(R.string.car_type_money_explain_activity_night_money), car.get("night_price")));
               mExplainCartypeView.addView(onely);
               // Skips the line and the middle row, so no divider follows the last row.
               continue;
            }
            
            // 添加一条线
            CarTypeExplainCarTypeLine line =new  CarTypeExplainCarTypeLine(getApplicationController());
            // A divider is placed before each row except the last, directly after the title or the
            // previous row.
            mExplainCartypeView.addView(line);
            
            // 处理中间
            CarTypeExplainCarTypeMiddle middle =new  CarTypeExplainCarTypeMiddle(getApplicationController());
            middle.setCarType(car.get(carType + ""));
            middle.setMoney(String.format(res.getString(R.string.car_type_money_explain_activity_money), car.get("start_price"),car.get("start_km")));
            middle.setSuperMoney(String.format(res.getString(R.string.car_type_money_explain_activity_super_money), car.get("up_price")));
            middle.setNightMoney(String.format(res.getString(R.string.car_type_money_explain_activity_night_money), car.get("night_price")));
            mExplainCartypeView.addView(middle);
        }
    }
}
