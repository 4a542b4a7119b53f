/*
 * Shows a full-screen popup listing the floor names for the current city and reports the tapped
 * name with its index. showFloorDialog fetches the names through getFloorNames and copies them
 * into the shared items list. FloorAdapter renders that list with the inflater field, which
 * showFloorDialog sets first. A tap calls the listener and closes the popup; touching back_bg
 * closes it without a choice.
 */
package cn.bravonix.client.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageCityData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择楼层dialog
 */
public class SelectFloorDialog {

    /**
     * Pairs a floor name with its index in the list from getFloorNames; the listener receives
     * both.
     */
    class PopWindowItem {
        public PopWindowItem(String text, int position) {
            this.text = text;
            this.position = position;
        }

        public String text;
        public int position;
    }

    private LayoutInflater inflater;

    /**
     * Rebuilt on each showFloorDialog call and read by FloorAdapter.
     */
    private List<PopWindowItem> items = new ArrayList<PopWindowItem>();
    private PopupWindow popupWindow;

    public interface OnFloorItemClick {
        void onItemClick(String text, int position);
    }

    public void showFloorDialog(Activity activity, int referenceId, final OnFloorItemClick listener) {

        inflater = activity.getLayoutInflater();
        List<String> list = getFloorNames(referenceId);
        // If there are no names for referenceId, no popup appears and the listener is never
        // called.
        if (list == null) return;

        items.clear();
        for (int i = 0, size = list.size(); i < size; i++) {
            items.add(new PopWindowItem(list.get(i), i));
        }

        View layout = inflater.inflate(R.layout.layout_floor_dialog, null, false);
        ListView listView = ((ListView) layout.findViewById(R.id.listview));
        listView.setAdapter(new FloorAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside items is ignored, but the popup is still dismissed.
                if (position >= 0 && items.size() > position) {
                    PopWindowItem item = items.get(position);
                    listener.onItemClick(item.text, item.position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);
        popupWindow.setFocusable(true);
        // Any touch on the background dismisses the popup. Returning false leaves the event
        // unconsumed.
        layout.findViewById(R.id.back_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The popup is anchored at the bottom of the activity's home_root view, so the
            // activity's layout must contain that id.
            popupWindow.showAtLocation((View) activity.findViewById(R.id.home_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Returns the name list at index referenceId of the current city's icon_stairs_fee. A null or
     * empty entry falls back to list 0. A missing city or table, or a referenceId outside
     * 0..size-1, gives null. For example, with three lists, referenceId 1 pointing at an empty
     * list returns list 0, and referenceId 5 returns null.
     */
    public static List<String> getFloorNames(int referenceId) {
        CityData.CityEntity cityEntity = new StorageCityData().findCurrentCity(true);
        List<List<String>> floors = null;
        if (cityEntity != null) {
            floors = cityEntity.icon_stairs_fee;
        }

        if (floors != null) {
            for (int i = 0, size = floors.size(); i < size; i++) {
                if (i == referenceId) {
                    if (floors.get(i) != null && floors.get(i).size() > 0) {
                        return floors.get(i);
                    } else {
                        return floors.get(0);
                    }
                }
            }
        }

        return null;
    }

    class FloorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        public PopWindowItem getItemAt(int i) {
            return items.get(i);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // Rows are recycled: a view is inflated only when none is offered. Its TextView is
            // cached in the tag so reuse skips findViewById.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_floor_dialog_item,null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = getItemAt(position).text;
            holder.nameView.setText(name);
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
        }
    }
}
