/*
 * Adapter for the favourite-driver list, working on the same List object the fragment fills from
 * its page replies. getView looks up the row's child views into shared fields. bindItem then fills
 * them and bindClick attaches a delete listener, so both must follow the lookups for the same row.
 * deleteDriver posts the removal to the server. Only its success callback calls removeDriver,
 * which updates the shared list and redraws.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CollectDriverActivity;
import cn.bravonix.client.mode.CollectDriverInfo;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.view.CircleNetImage;
import cn.bravonix.client.ui.view.callback.ViewHolder;

import java.util.List;

public class CollectDriverFragment$CollectDriverAdapter extends BaseAdapter {

        // 数据项集合
        private List<CollectDriverInfo> drivers;

        // 宿主Activity
        CollectDriverActivity activity;

        // 头像
        private CircleNetImage avatarView;

        // 姓名
        private TextView nameView;

        // 交易次数
        private TextView orderCountView;

        // 删除按钮
        private ImageView checkIcon;

        /**
         * Shows the driver's detailType text; like the view fields above, it is overwritten on
         * every getView call.
         */
        private TextView detailTypeView;

        /**
         * Holds only the latest delete request, so cancelRequest can cancel that one and no
         * earlier ones.
         */
        private BRJsonRequest request;

        public CollectDriverFragment$CollectDriverAdapter(Context context, List<CollectDriverInfo> drivers) {
            this.drivers = drivers;
            // The context must be a CollectDriverActivity, or this cast throws ClassCastException;
            // the list is kept by reference, not copied.
            activity = (CollectDriverActivity) context;
        }

        @Override
        public int getCount() {
            return drivers.size();
        }

        @Override
        public Object getItem(int position) {
            return drivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids shift when a row is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            // A recycled row view is reused as is; only a missing one is inflated from
            // collect_driver_item.
            if (convertView != null) {
                view = convertView;
            } else {
                view = View.inflate(activity, R.layout.collect_driver_item, null);
            }
            avatarView = (CircleNetImage) ViewHolder.get(view, R.id.collect_driver_head);
            nameView = (TextView) ViewHolder.get(view, R.id.collect_driver_name);
            orderCountView = (TextView) ViewHolder.get(view, R.id.collect_trade_count);
            checkIcon = (ImageView) ViewHolder.get(view, R.id.collect_driver_del);
            detailTypeView = (TextView) ViewHolder.get(view, R.id.collect_driver_lever);

            // Binding uses the fields just set, so it must run after the lookups.
            bindItem(position);
            bindClick(position);
            return view;
        }

        private void bindClick(final int position) {
            // A new listener per bind captures this position and replaces the one from the row's
            // previous use.
            checkIcon.setOnClickListener(new CollectDriverFragment$CollectDriverAdapter$1(this, position));
        }

        private void bindItem(int position) {
            if (drivers != null && drivers.size() != 0) {
                avatarView.setImageUrl(drivers.get(position).getImage(), ImageCacheManager.getInstance().getImageLoader());
                nameView.setText(drivers.get(position).getName());

                String orderCount = drivers.get(position).getOrder_count();
                // The order count string is inserted into the str_collected_order_count format
                // resource.
                String countText = String.format(activity.getResources().getString(R.string.str_collected_order_count), orderCount);
                orderCountView.setText(countText);

            }
            //是否正在编辑中，若是则显示删除按钮
            if (activity.isEditing()) {
                checkIcon.setBackgroundResource(R.drawable.collect_item_delete_right);
            } else {
                checkIcon.setBackgroundResource(R.drawable.collect_driver_detail);
            }
            detailTypeView.setText(drivers.get(position).getDetailType());
        }

        /**
         * position must be valid in drivers at call time, since the callback reads the item and
         * the id is read before the request is sent.
         */
        final void deleteDriver(int position, boolean silent) {
            // 通知后台，在收藏中解除此司机
			/* 
			 * 1.设置响应回调
			 * 2.设置错误回调
			 * 3.设置请求参数
			 * 4.通知后台
			 * 5.刷新页面
			 */
            CollectDriverFragment$CollectDriverAdapter$2 cb = new CollectDriverFragment$CollectDriverAdapter$2(this, position, silent);
            CollectDriverFragment$CollectDriverAdapter$3 errorListener = new CollectDriverFragment$CollectDriverAdapter$3(this);
            RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
            // The server identifies the favourite to drop by the driver's id under did, together
            // with the user token from ApplicationController.
            params.put("did", drivers.get(position).getId());

            request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                    .setListener(cb)
                    .setErrorListener(errorListener)
                    .setUrl("http://www.delivery.example/UserInterface/delFavouriteDriver")
                    .setParams(params)
                    .build();
            // Sends asynchronously; the row is removed only later, in the success callback.
            request.enqueue(RequestManager.getInstance().getRequestQueue());
        }

        final void removeDriver(int position) {
            // Removes the item from the shared list, so the fragment's driverList shrinks too,
            // then redraws.
            drivers.remove(position);
            notifyDataSetChanged();
        }

        public void cancelRequest() {
            if (request != null) {
                request.cancel();
            }
        }
    }
