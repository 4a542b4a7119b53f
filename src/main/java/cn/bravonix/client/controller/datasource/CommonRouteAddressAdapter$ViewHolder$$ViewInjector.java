/*
 * Binds the seven views of one address row into a CommonRouteAddressAdapter.ViewHolder and nulls
 * them again in reset.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

// ButterKnife finds this class by the holder's class name
public class CommonRouteAddressAdapter$ViewHolder$$ViewInjector {

	/**
	 * The id route_address_item_delete_iv is read as a TextView. CommonRouteAddressAdapter writes
	 * the start, via or end label into it. A missing id fails with the quoted field text.
	 */
	public static void inject(
			ButterKnife.Finder finder,
			final cn.bravonix.client.controller.datasource.CommonRouteAddressAdapter.ViewHolder target,
			Object source) {
		View view;
		view = finder.findRequiredView(source,
				R.id.route_address_item_delete_iv, "field 'mPoiTypeTv'");
		target.mPoiTypeTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.address_iv, "field 'mPoiIv'");
		target.mPoiIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.address_edt, "field 'mPoiTv'");
		target.mPoiTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.address_ll, "field 'mPoiLl'");
		target.mPoiLl = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.contact_iv, "field 'mContactIv'");
		target.mContactIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.contact_edt, "field 'mContactTv'");
		target.mContactTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.contact_ll, "field 'mContactLl'");
		target.mContactLl = (LinearLayout) view;
	}

	/**
	 * Clears every field that inject set. The holder must be injected again before reuse.
	 */
	public static void reset(
			cn.bravonix.client.controller.datasource.CommonRouteAddressAdapter.ViewHolder target) {
		target.mPoiTypeTv = null;
		target.mPoiIv = null;
		target.mPoiTv = null;
		target.mPoiLl = null;
		target.mContactIv = null;
		target.mContactTv = null;
		target.mContactLl = null;
	}

}
