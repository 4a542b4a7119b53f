/*
 * Backs a list of route stops where row 0 is the start, the last row is the destination and any
 * rows between are waypoints. Each row shows an icon, an address text and a current-position
 * toggle. getView binds a row by choosing hint or real text from the stop's address, then overlays
 * the my-location label when that row's toggle is on. The boolean list mCurrentListStatus holds
 * the toggle state per row, and each insert and remove in the icon listener applies to it and to
 * mDatas at the same index. Taps are reported through three optional callbacks, and the add/remove
 * icon edits mDatas in place and redraws.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.ui.view.callback.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {

	/**change distance*/
	public static final int ONLY_CHANG_DISTANCE         = 0;
	
	/**change distance and request*/
	public static final int CHANG_DISTANCE_AND_REQUSET  = 1;
	
	/** max POI size, include stardand and waypoints*/
	public static final int MAX_POI_SIZE                = 6;
	
	private Context            mContext;
	private LayoutInflater     mInflater;
	private OnPoiIconCilck     mOnPoiIconCilck;
	private OnLocation         mOnLocation;	
	private OnEditAddress      mOnEditAddress;	
	private Resources          mRes;
	private List<BRPoi>          mDatas;
	
	/**
	 * These three views are reassigned on every getView call, so they refer to the row bound most
	 * recently, not to a fixed row.
	 */
	private TextView   mAddrTv;
	private ImageView  mPosIcon;
	private ImageView  mLine;
	
	/**
	 * Format strings are read once from resources and later passed to MTextUtils together with
	 * either the address or the my-location label.
	 */
	private String fromWhereStyle;
	private String waysWhereStyle;
	private String toWhereStyle;
	private String myLocation;
	/**
	 * Holds one flag per row, set to true once that row's current-position icon is tapped; index i
	 * must describe the same stop as mDatas index i.
	 */
	private List<Boolean> mCurrentListStatus;	
	
	/**
	 * Click to edit the address at a position
	 */
	public interface OnEditAddress{
		/**
		 * @Description:set call back
		 */
		void onEditAddress(int position);	
	}
	
	/**
	 * Click to use the current location for the address at a position
	 */
	public interface OnLocation{
		/**
		 * @Description:set location callback
		 */
		void onLocation(int position);	
	}
	
	/**
	 * Click to request cost again
	 */
	public interface OnPoiIconCilck{
		/**
		 * @Description:request cost when POI changed
		 */
		void onPoiIconCilck(int operation);	
	}

	/**
	 * set call back for edit address
	 */
	public void setOnEditAddress(OnEditAddress mOnEditAddress) {
		this.mOnEditAddress = mOnEditAddress;
	}
	
	/**
	 * set call back for current location
	 */
	public void setOnLocation(OnLocation onLocation) {
		this.mOnLocation=onLocation;
	}
	
	/**
	 *  set call back for request cost
	 */	
	public void setOnPoiIconCilck(OnPoiIconCilck poiIconCilck){
		this.mOnPoiIconCilck=poiIconCilck;
	}

	/**
	 * @param context
	 * @param datas
	 */
	public AddressListAdapter(Context context,List<BRPoi> datas) {
		// The caller's list is kept by reference, so rows inserted or removed by the icon listener
		// also change the caller's list.
		mDatas=datas;
		mContext=context;
		mRes=mContext.getResources();
		mInflater=LayoutInflater.from(context);
		// get string resources for setting address text and location text
		fromWhereStyle=mContext.getResources().getString(R.string.from_where_style);
		waysWhereStyle=mContext.getResources().getString(R.string.ways_style);
		toWhereStyle  =mContext.getResources().getString(R.string.to_where_style);
		myLocation    =mContext.getResources().getString(R.string.my_location);
		// Must run after mDatas is assigned, because it sizes the status list from getCount.
		initCurrentStatusData();
	}
	
	/**
	 * The status list does not grow here, so position must already exist in it.
	 */
	public void setCurrentListStatus(int position,boolean flag){
		mCurrentListStatus.set(position, flag);
	}
	
	/**
	 * @Description: update ui
	 */
	public void refreshData(List<BRPoi> datas){
		mDatas=datas;
		// Pads with false until every row has a flag; flags left over from a longer earlier list
		// are kept, not trimmed.
		while(mCurrentListStatus.size()<getCount()){
			mCurrentListStatus.add(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift when a waypoint is inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows still carry the previous row's text, icon and selection, so every state
		// below must be set again for this position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.swip_list_item, parent,false);
		}
		
		mPosIcon=ViewHolder.get(convertView,R.id.pos_icon);
		mAddrTv=ViewHolder.get(convertView, R.id.from_where);
		mLine=ViewHolder.get(convertView, R.id.main_list_item_line);
		final ImageView currentPosition=ViewHolder.get(convertView, R.id.current_position);
		
		currentPosition.setSelected(mCurrentListStatus.get(position));
		initCurrentPositionListener(currentPosition, position);
		initPosIconListener(position);
		initEditAddressListener(position);	
		// Order matters: updataAddressItem writes the hint or address, and
		// setContentWhenIsSelected may then overwrite it with the my-location label.
		updataAddressItem(position);
		setContentWhenIsSelected(mAddrTv,currentPosition,position);
		hideLine(position);
		// A row already using the current location ignores further taps on that icon until
		// setCurrentListStatus clears its flag.
		currentPosition.setClickable(!mCurrentListStatus.get(position));
		return convertView;
	}

	private void initCurrentStatusData() {
		mCurrentListStatus=new ArrayList<Boolean>();
		for (int i = 0; i < getCount(); i++) {
			mCurrentListStatus.add(false);
		}
	}
	
	private void initCurrentPositionListener(final ImageView currentPosition, final int position) {
		// Records the position this icon was last bound to; the click handler compares it with the
		// captured position.
		currentPosition.setTag(position);
		currentPosition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onLocation runs before this row's flag is set to true, so the callback still
				// sees the old flag.
				location();
				// change the status
				notifyOnlyChangeDistance();
				if(position == (Integer) currentPosition.getTag()){
					currentPosition.setSelected(true);
				}
				mCurrentListStatus.set(position, true);
			}	
			private void location() {
				if(mOnLocation!=null){
					mOnLocation.onLocation(position);
				}		
			}
		});
	}

	/**
	 * @param position
	 */
	private void initPosIconListener(final int position) {
		mPosIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePoiIconView(position);
			}
			//only allow index one to four can delete item,and request cost
			private void changePoiIconView(int position){
				// Tapping the last row's icon inserts an empty stop before the destination. With
				// rows [start, end], a new BRPoi goes to index 1, the end moves to index 2, and a
				// false flag is inserted at index 1.
				if((mDatas.size()-1)==position){
					mDatas.add(position, new BRPoi());	
					mCurrentListStatus.add(position, false);
					notifyDataSetChanged();
					
				}else if (position>=1&&position<=4){
					// A stop whose latitude and longitude are both 0 triggers no new request; it
					// is only removed and redrawn.
					if(mDatas.get(position).getDeliverLat()!=0 || mDatas.get(position).getDeliverLng()!=0){
						notifyRequestDistance();
					}
					mDatas.remove(position);	
					mCurrentListStatus.remove(position);
					notifyDataSetChanged();
					setHintContent(mPosIcon,mAddrTv,position);
				}
				
			}
		});
	}

	private void notifyOnlyChangeDistance() {
		if(mOnPoiIconCilck!=null){
			mOnPoiIconCilck.onPoiIconCilck(ONLY_CHANG_DISTANCE);
		}
		
	}
	
	private void notifyRequestDistance() {
		if(mOnPoiIconCilck!=null){
			mOnPoiIconCilck.onPoiIconCilck(CHANG_DISTANCE_AND_REQUSET);
		}
	}

	/**
	 * @param position
	 */
	private void initEditAddressListener(final int position) {
		mAddrTv.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				notifyOnlyChangeDistance();
				jumpToEditAddressFragement(position);
			}
			
			private void jumpToEditAddressFragement(int position) {
				if(mOnEditAddress!=null){
					mOnEditAddress.onEditAddress(position);
				}
			}
		});
	} 
	
	/**
	 * @param position 
	 */
	private void updataAddressItem(int position) {
		String dataPos=mDatas.get(position).getDeliverAddress();
		// A null or empty address shows the hint for the row's role instead of text.
		if(dataPos==null||dataPos.equals("")){
			setHintContent(mPosIcon,mAddrTv,position);			
		}else{	
			setRealContent(mAddrTv, mPosIcon,dataPos, position);
		}
	}

	/**
	 * @param position
	 */
	private void hideLine(int position) {
		// The divider is hidden only under the final row.
		if((mDatas.size()-1)==position){
			mLine.setVisibility(View.GONE);
		}else{
			mLine.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * @Description:return icon and TextView's content by specified code
	 */
	private void setHintContent(ImageView iconView,TextView tv,int position){
		// Clears text left from a recycled row so the hint becomes visible.
		tv.setText("");
		if(position==0||position==mDatas.size()-1){
			if(position==0){
				 iconView.setVisibility(View.VISIBLE);
				 iconView.setImageResource(R.drawable.main_my_location);
				tv.setHint(mRes.getString(R.string.from_where));
			}else if(position==mDatas.size()-1){
				if(mDatas.size()==MAX_POI_SIZE){
					iconView.setVisibility(View.INVISIBLE);
				}else{
					iconView.setVisibility(View.VISIBLE);
				}
				 iconView.setImageResource(R.drawable.action_main_activity_address_add_selector);
				 tv.setHint(mRes.getString(R.string.to_where));
			}		
		}else {
			 iconView.setVisibility(View.VISIBLE);
			 iconView.setImageResource(R.drawable.action_main_activity_address_subtract_selector);
			 tv.setHint(mRes.getText(R.string.ways_where));		
		}
	}
	
    /**
     * @param imag
     */
    private void setContentWhenIsSelected(TextView tv,ImageView imag,int position) {
	// Acts only when the toggle is selected; otherwise the text set by updataAddressItem stays.
	if(imag.isSelected()){
	    if(position==0||position==mDatas.size()-1){
		if(position==0){
		    tv.setText(MTextUtils.getFormatedSpannableTextL(fromWhereStyle, "#333333",myLocation, 1));
		}else if(position==mDatas.size()-1){
		     tv.setText(MTextUtils.getFormatedSpannableTextL(toWhereStyle, "#333333",myLocation, 2));
		}		
	    }else {
		 tv.setText(MTextUtils.getFormatedSpannableTextL(waysWhereStyle, "#333333",myLocation, 2));	
	    }
	}
    }	
	/**
	 * @Description:return icon and TextView's content by specified code
	 */
	private void setRealContent(TextView tv,ImageView iconView,String addr,int position){
		// Chooses icons the same way as setHintContent, but puts the address into the text through
		// the row's format string.
		if(position==0||position==mDatas.size()-1){
			if(position==0){
				 iconView.setVisibility(View.VISIBLE);
				 iconView.setImageResource(R.drawable.main_my_location);
				 tv.setText(MTextUtils.getFormatedSpannableTextL(fromWhereStyle, "#333333", addr, 1));
			}else if(position==mDatas.size()-1){
				if(mDatas.size()==MAX_POI_SIZE){
					 iconView.setVisibility(View.INVISIBLE);
				}else{
					 iconView.setVisibility(View.VISIBLE);
				}
				 iconView.setImageResource(R.drawable.action_main_activity_address_add_selector);
				 tv.setText(MTextUtils.getFormatedSpannableTextL(toWhereStyle, "#333333", addr, 2));
			}			
		}else {
			 iconView.setVisibility(View.VISIBLE);
			 iconView.setImageResource(R.drawable.action_main_activity_address_subtract_selector);
			 tv.setText(MTextUtils.getFormatedSpannableTextL(waysWhereStyle, "#333333", addr, 2));		
		}
	}	
}
