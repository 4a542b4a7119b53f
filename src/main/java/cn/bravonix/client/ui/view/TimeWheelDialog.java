/*
 * Shows a date, hour and minute wheel picker for a service time and reports the chosen time
 * through OnTimeWheelDialogDissmiss. reset computes the current time, the earliest and latest
 * selectable moments and the minute step from a city's time config. onCreate then builds the
 * wheels from those values, so reset must run before the dialog is first shown. Every wheel change
 * checks the pick against mMinDate and mMaxDate and snaps the hour and minute wheels back into
 * range. When serving now is allowed, an extra first date entry stands for the present moment,
 * which shifts every other date index by one.
 */
package cn.bravonix.client.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageDate;
import cn.bravonix.client.ui.view.wheel.OnWheelChangedListener;
import cn.bravonix.client.ui.view.wheel.OnWheelClickedListener;
import cn.bravonix.client.ui.view.wheel.WheelView;
import cn.bravonix.client.ui.view.wheel.adapters.ArrayWheelAdapter;
import cn.bravonix.client.ui.view.wheel.adapters.NumericWheelAdapter;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeWheelDialog extends Dialog implements
		View.OnClickListener {
	/**
	 * 滚轮的标记
	 */
	private static final String DATES_WHEEL = "datesWheel";
	private static final String HOURS_WHEEL = "hoursWheel";
	private static final String MINS_WHEEL = "minsWheel";

	private int layoutRes;// 布局文件
	private Context mContext;
	// 选择时间是否可以是“现在”
	private boolean isCanServeImmediately = false;
	/**
	 * When true, notNow or canNow has fixed isCanServeImmediately, and reset leaves it alone.
	 */
	private boolean isCanServeImmediatelyPin = false;
	/**
	 * 当前时间，日期
	 */
	private Calendar mCurrentDate;

	/**
	 * The time the OK button reports for a reservation; checkTimeWheel rebuilds it from the wheel
	 * positions, raising it to the first slot at or after mMinDate when the pick is too early.
	 */
	private Calendar mSelectDate;
	/**
	 * 可选择的最早时间
	 */
	private Calendar mMinDate;
	/**
	 * 可选择的最晚时间
	 */
	private Calendar mMaxDate;
	/**
	 * 加时间的间隔（分钟）
	 */
	private int mInterval;

	private WheelView mDatesWheel;
	private WheelView mHoursWheel;
	private WheelView mMinsWheel;
	private ArrayWheelAdapter mDateWheelAdapter;
	private NumericWheelAdapter mHoursWheelAdapter;
	private ArrayWheelAdapter mMinsWheelAdapter;
	/**
	 * Set once loadView has found the wheels; reset rebuilds them only after that, since before
	 * onCreate the wheel fields are still null.
	 */
	private boolean mLoadViewDone = false;
	private OnTimeWheelDialogDissmiss mOnTimeWheelDialogDissmiss;
	/**
	 * Minutes added to the opening time or the current time to get mMinDate; it ends up as the
	 * config's reservation delay plus one interval.
	 */
	private int mTimeDelayOfReserve;

	public void setmOnTimeWheelDialogDissmiss(
			OnTimeWheelDialogDissmiss mOnTimeWheelDialogDissmiss) {
		this.mOnTimeWheelDialogDissmiss = mOnTimeWheelDialogDissmiss;
	}

	/**
	 * 初始化当前可选择的时间区间
	 * 
	 * @param cityId
	 *            用于获取时间配置的城市
	 */
	private void initOriginalValidCanlendar(int cityId) {
		mCurrentDate = Clock.getServerCalendar();
		Calendar clone = Calendar.getInstance();
	    // The stored difference is read as seconds since the epoch and becomes the current time,
	    // in the default time zone of Calendar.getInstance.
	    clone.setTime(new Date(StorageDate.getTimeDifference() * 1000L));
	    mCurrentDate = clone;
		// Minimum, maximum and selection start as separate clones of now, so later set and add
		// calls on one do not move the others.
		mMinDate = (Calendar) mCurrentDate.clone();
		mMaxDate = (Calendar) mCurrentDate.clone();
		mSelectDate = (Calendar) mCurrentDate.clone();
		// 开放的最大日期
		mMaxDate.set(Calendar.DAY_OF_MONTH, mMinDate.get(Calendar.DAY_OF_MONTH) + 10);
		//时间间隔默认为30分钟
		mInterval = 30;
		// A city without a time config does not allow "now"; a pinned flag is kept.
		if (!isCanServeImmediatelyPin) {
			isCanServeImmediately = false;
		}
		// Without a config for the city, the bounds stay at now and now plus ten days, with a
		// 30-minute step and no reservation delay.
		CityData.CityEntity.TimeEntity timeConfig = CityDataUtils.getTimeConfig(cityId);
		if (timeConfig != null) {
			// Setting DAY_OF_MONTH past the month's end is normalized by the lenient Calendar, so
			// day 28 plus 8 in a 30-day month lands on the 6th of the next month; the bound keeps
			// the current time of day.
			mMaxDate.set(Calendar.DAY_OF_MONTH, mMinDate.get(Calendar.DAY_OF_MONTH) + timeConfig.getMaxSerivceDays() + 1);//开放的最大日期定义为服务天数+1
			// The config span is divided by 60 to give minutes; later steps divide by mInterval
			// and step the minute list by it, so it must come out at least 1.
			mInterval = (timeConfig.getTimeSpan() / 60);//时间间隔
			mTimeDelayOfReserve = timeConfig.getTimeDelayOfReserve() / 60;//开放的第一个时间=当前时间+预约时间（分钟）
			// openTime and closeTime are seconds after midnight, since they are added to the day's
			// start in epoch seconds below.
			int openTime = timeConfig.getOpenTime();
			int closeTime = timeConfig.getCloseTime();
			int startOfCurrentDay = getStartOfDay(mCurrentDate);
			// Example with openTime 32400, closeTime 79200, timeSpan 1800 and a delay of 3600: at
			// 07:00 the first branch gives 09:00, at 14:10 the middle branch keeps 14:10, at 23:00
			// the last branch gives 09:00 tomorrow; each then gets 60 plus 30 minutes, giving
			// 10:30, 15:40 and 10:30 tomorrow.
			int currentTime = (int) (mCurrentDate.getTime().getTime() / 1000);
			// 当前时间小于一天的开始时间，当作开始服务
			if (startOfCurrentDay + openTime >= currentTime) {
				if (!isCanServeImmediatelyPin) {
					isCanServeImmediately = false;
				}
				// Hour 0 with openTime/60 minutes relies on lenient normalization, so 540 minutes
				// becomes 09:00; any seconds of openTime beyond a whole minute are dropped.
				mMinDate.set(Calendar.HOUR_OF_DAY, 0);
				mMinDate.set(Calendar.MINUTE, openTime / 60);
				mMinDate.set(Calendar.SECOND, 0);
				mMinDate.set(Calendar.MILLISECOND, 0);
				// 当前时间大于一天的开始时间，并且大于一天结束时间，当作服务结束
			} else if (startOfCurrentDay + closeTime > currentTime) {
				// 营业时间内，可以现在叫车
				if (!isCanServeImmediatelyPin) {
					isCanServeImmediately = true;
				}
			} else {
				if (!isCanServeImmediatelyPin) {
					isCanServeImmediately = false;
				}
				mMinDate.set(Calendar.HOUR_OF_DAY, 0);
				mMinDate.set(Calendar.MINUTE, openTime / 60);
				mMinDate.set(Calendar.SECOND, 0);
				mMinDate.set(Calendar.MILLISECOND, 0);
				// After closing time, the first selectable moment is the next day's opening.
				mMinDate.add(Calendar.DAY_OF_MONTH, 1);
			}
			// One interval is added on top of the delay, so the earliest pick always lies at least
			// one step beyond the delay.
			mTimeDelayOfReserve = mTimeDelayOfReserve + mInterval;
			mMinDate.add(Calendar.MINUTE, mTimeDelayOfReserve);
		}
	}
	
	/**
	 * 调用控件，当前不能现在叫车
	 */
	public void notNow(){
		isCanServeImmediately = false;	
		// Call this before reset or before the first show, so that the date list built in
		// initTimeWheelView and the index offset in checkTimeWheel agree on whether a "现在" entry
		// exists.
		isCanServeImmediatelyPin = true;
	}
	
	/**
	 * 调用控件，当前可以现在叫车
	 */
	public void canNow(){
		isCanServeImmediately = true;	
		isCanServeImmediatelyPin = true;
	}

	private int getStartOfDay(Calendar currentDate) {
		// Works on a clone, so mCurrentDate keeps its time of day; the result is in epoch seconds
		// to match currentTime.
		Calendar clone = (Calendar) currentDate.clone();
		clone.set(Calendar.HOUR_OF_DAY, 0);
		clone.set(Calendar.MINUTE, 0);
		clone.set(Calendar.SECOND, 0);
		clone.set(Calendar.MILLISECOND, 0);
		return (int) (clone.getTime().getTime() / 1000);
	}

	public void reset(int cityId) {
		// Recomputes the bounds for a city and, once the views exist, rebuilds all three wheels,
		// putting them back on the first date and the minimum time.
		initOriginalValidCanlendar(cityId);
		if (mLoadViewDone) {
			initTimeWheelView();
		}

	}

	public TimeWheelDialog(Context context, int theme, int layoutRe) {
		super(context, theme);
		this.mContext = context;
		this.layoutRes = layoutRe;
	}

	private void loadView() {
		TextView okButton = (TextView) findViewById(R.id.time_ok);
		TextView cancelButton = (TextView) findViewById(R.id.time_cancel);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		mHoursWheel = (WheelView) findViewById(R.id.hour);
		mMinsWheel = (WheelView) findViewById(R.id.mins);
		mDatesWheel = (WheelView) findViewById(R.id.date);
		// The wheels are filled before listeners are attached, so the initial setCurrentItem calls
		// run before any change listener is registered.
		initTimeWheelView();
		addListener();
		mLoadViewDone = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_wheel_dialog);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadView();
	}

	/**
	 * 周几的滚轮监听
	 */
	private void checkDateWheel(int index) {
		// Index 0 is the "现在" entry only when serving now is allowed; no clock time applies to it,
		// so the hour and minute wheels are hidden.
		if (isCanServeImmediately && index == 0) {
			mHoursWheel.setVisibility(View.GONE);
			mMinsWheel.setVisibility(View.GONE);
		} else {
			mHoursWheel.setVisibility(View.VISIBLE);
			mMinsWheel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 验证当前时间
	 */
	private void checkTimeWheel(int daysIndex, int hour, int min) {
		// When the "现在" entry exists, index 1 means mMinDate's own day; without it, index 0 does.
		int currentDay = 0;
		if (isCanServeImmediately) {
			currentDay = daysIndex - 1;
		} else {
			currentDay = daysIndex;
		}
		// The pick is built on mMinDate's day plus the date offset, so the date wheel's entries
		// must start at mMinDate's day, as generateCalenderDate makes them.
		mSelectDate = (Calendar) mMinDate.clone();
		mSelectDate.set(Calendar.HOUR_OF_DAY, hour);
		// 分钟数验证，如果超过分钟范围设置分钟小时为上下限
		mSelectDate.set(Calendar.MINUTE, min);
		mSelectDate.set(Calendar.SECOND, 0);
		mSelectDate.set(Calendar.MILLISECOND, 0);
		// With "现在" selected the offset is -1, so the pick falls below mMinDate and the hidden
		// hour and minute wheels are snapped to the minimum.
		mSelectDate.add(Calendar.DAY_OF_MONTH, currentDay);
		// Out-of-range picks snap only the hour and minute wheels, not the date wheel. Below the
		// minimum the first slot at or after the bound is taken, so a bound of 09:45 with interval
		// 30 gives 10:00; above the maximum floor picks the slot at or before the bound's minute.
		if (mSelectDate.compareTo(mMinDate) == -1) {
			Calendar snap = (Calendar) mMinDate.clone();
			snap.set(Calendar.SECOND, 0);
			snap.set(Calendar.MILLISECOND, 0);
			// Rounds the bound's minute down to a multiple of mInterval, then moves one step up if
			// that fell below the bound.
			snap.add(Calendar.MINUTE, -(snap.get(Calendar.MINUTE) % mInterval));
			if (snap.compareTo(mMinDate) == -1) {
				snap.add(Calendar.MINUTE, mInterval);
			}
			int minHour = snap.get(Calendar.HOUR_OF_DAY);
			// This is the slot index on the minute wheel, whose entries are multiples of mInterval
			// starting at 00.
			int minMin = snap.get(Calendar.MINUTE) / mInterval;
			mHoursWheel.setCurrentItem(minHour);
			mMinsWheel.setCurrentItem(minMin);
			mHoursWheel.stopScrolling();
			mMinsWheel.stopScrolling();
			mSelectDate = snap;
		} else if (mSelectDate.compareTo(mMaxDate) == 1) {
			// Only the hour and minute of mMaxDate are copied; with a 30-minute step, a bound at
			// 14:50 puts the wheels on hour 14 and index 1, which is 14:30.
			int minHour = mMaxDate.get(Calendar.HOUR_OF_DAY);
			int minMin = (int) Math.floor(mMaxDate.get(Calendar.MINUTE) * 1.0
					/ mInterval);
			mHoursWheel.setCurrentItem(minHour);
			mMinsWheel.setCurrentItem(minMin);
			mHoursWheel.stopScrolling();
			mMinsWheel.stopScrolling();
		}
	}

	/**
	 * 初始化与时间相关的滚轮
	 */
	private void initTimeWheelView() {
		// 时
		mHoursWheelAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
		mHoursWheelAdapter.setItemResource(R.layout.time_wheel_item);
		mHoursWheelAdapter.setItemTextResource(R.id.time_wheel_item_text);
		// Hour wheel indexes equal the hours 0 to 23, which checkTimeWheel and the click listener
		// rely on when they read or set hours by index.
		mHoursWheel.setViewAdapter(mHoursWheelAdapter);
		// 分
		mMinsWheelAdapter = new ArrayWheelAdapter(mContext,
				initMinutesContent(mInterval).toArray());
		mMinsWheelAdapter.setItemResource(R.layout.time_wheel_item);
		mMinsWheelAdapter.setItemTextResource(R.id.time_wheel_item_text);
		// Minute entries are multiples of mInterval, so the listeners multiply the index by
		// mInterval to get minutes.
		mMinsWheel.setViewAdapter(mMinsWheelAdapter);
		// 日期
		mDateWheelAdapter = new ArrayWheelAdapter(mContext, generateCalenderDate(
				mMinDate, mMaxDate).toArray());
		mDateWheelAdapter.setItemResource(R.layout.time_wheel_item);
		mDateWheelAdapter.setItemTextResource(R.id.time_wheel_item_text);
		mDatesWheel.setViewAdapter(mDateWheelAdapter);
		// The date wheel starts on index 0, which is the "现在" entry when serving now is allowed,
		// so the time wheels start hidden.
		if (isCanServeImmediately) {
			mMinsWheel.setVisibility(View.GONE);
			mHoursWheel.setVisibility(View.GONE);
		} else {
			mMinsWheel.setVisibility(View.VISIBLE);
			mHoursWheel.setVisibility(View.VISIBLE);
		}
		int minHour = mMinDate.get(Calendar.HOUR_OF_DAY);
		// Floor puts the minute wheel on the slot at or before mMinDate's minute, so 10:40 with a
		// 30-minute step shows 10:30; that earlier value is corrected only when a wheel changes or
		// OK checks it again.
		int minMin = (int) Math.floor(1.0 * mMinDate.get(Calendar.MINUTE) / mInterval);
		mDatesWheel.setCurrentItem(0);
		mHoursWheel.setCurrentItem(minHour);
		mMinsWheel.setCurrentItem(minMin);
	}

	/**
	 * 设置数据与滚轮的监听
	 */
	private void addListener() {
		// Every wheel gets both listeners: changes check the whole pick again, and clicks scroll
		// the tapped wheel.
		addChangingListener(mDatesWheel, DATES_WHEEL);
		addChangingListener(mHoursWheel, HOURS_WHEEL);
		addChangingListener(mMinsWheel, MINS_WHEEL);
		addClickListener(mDatesWheel);
		addClickListener(mHoursWheel);
		addClickListener(mMinsWheel);
	}

	private void addClickListener(WheelView datesWheel) {
		datesWheel.addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Dispatches on the layout id, so each wheel must keep the R.id.date, R.id.hour or
				// R.id.mins id it was found by; any other id is ignored.
				switch (wheel.getId()) {
				case R.id.date:
					mDatesWheel.setCurrentItem(itemIndex);
					break;
				case R.id.hour:
					mHoursWheel.setCurrentItem(itemIndex);
					break;
				case R.id.mins:
					mMinsWheel.setCurrentItem(itemIndex);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 添加滚轮的监听
	 */
	private void addChangingListener(WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only date changes toggle the time wheels' visibility, but every change reads all
				// three wheels again.
				if (DATES_WHEEL.equals(label)) {
					checkDateWheel(mDatesWheel.getCurrentItem());
				}
				// 验证当前时间
				checkTimeWheel(mDatesWheel.getCurrentItem(),
						mHoursWheel.getCurrentItem(), mMinsWheel
								.getCurrentItem() * mInterval);
			}
		});
	}

	/**
	 * 分钟滚轮的数据
	 * 
	 * @param minInterval
	 *            分钟间隔
	 */
	private List<String> initMinutesContent(int minInterval) {
		// A 15-minute step gives 00, 15, 30 and 45; a step that does not divide 60, such as 7,
		// gives nine entries from 00 to 56.
		List mins = new ArrayList<String>();
		for (int i = 0; i < 60; i += minInterval) {
			mins.add(String.format("%02d", i));
		}
		return mins;
	}

	/**
	 * 星期（日期）滚轮数据（按服务的日期来）
	 * 
	 * @param minDate
	 *            可选择的最早时间
	 * @param maxDate
	 *            可选择的最晚时间
	 */
	private List<String> generateCalenderDate(Calendar minDate, Calendar maxDate) {
		// Steps one day at a time from minDate while still strictly before maxDate, so every entry
		// keeps minDate's time of day and the count is the days between them, rounded up.
		Calendar clone = (Calendar) minDate.clone();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E",
				Locale.CHINA);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Clock.ZONE_ID));
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日",
				Locale.CHINA);
		simpleDateFormat1.setTimeZone(TimeZone.getTimeZone(Clock.ZONE_ID));
		List dates = new ArrayList<String>();
		if (isCanServeImmediately) {
			dates.add(new String("现在"));
		}
		// A date gets the 今天, 明天 or 后天 suffix instead of the weekday when it is earlier than now
		// plus two days; a date two days ahead still qualifies, as 后天, when minDate's time of day
		// is earlier than now's.
		Calendar todayAfterTomorrow = (Calendar) mCurrentDate.clone();
		todayAfterTomorrow.add(Calendar.DAY_OF_MONTH, 2);
		while (clone.compareTo(maxDate) == -1) {
			// 按服务的时间来，前两天特殊化
			if (clone.compareTo(todayAfterTomorrow) == -1) {
				// The year difference times the current year's length handles a change of year:
				// from day 365 of a 365-day year to 1 January, the distance is 1 - 365 + 365 = 1.
				dates.add(simpleDateFormat1.format(clone.getTime())
						+ getDescByDistanceToCurrentDay(clone
								.get(Calendar.DAY_OF_YEAR)
								- mCurrentDate.get(Calendar.DAY_OF_YEAR)
								+ (clone.get(Calendar.YEAR) - mCurrentDate.get(Calendar.YEAR))
								* mCurrentDate.getActualMaximum(Calendar.DAY_OF_YEAR)));
			} else {
				dates.add(simpleDateFormat.format(clone.getTime()));
			}
			clone.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	/**
	 * Maps a day distance of 0, 1 or 2 to a label with a leading space; any other distance gives
	 * an empty suffix.
	 */
	private String getDescByDistanceToCurrentDay(int day) {
		String desc = "";
		switch (day) {
		case 0:
			desc = " 今天";
			break;
		case 1:
			desc = " 明天";
			break;
		case 2:
			desc = " 后天";
			break;
		default:
			break;
		}
		return desc;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.time_ok:
			String time = "";
			String timestamp = "";
			//如果滚轮的设置不可以立即用车，直接刷新（可能是用户手动改变了时间）
			if (!isCanServeImmediately) {
				// Without a "现在" entry, the pick is checked again here, which also corrects wheels
				// still sitting on their floored initial position.
				checkTimeWheel(mDatesWheel.getCurrentItem(), 
						mHoursWheel.getCurrentItem(),
						mMinsWheel.getCurrentItem() * mInterval);
			}
			// 100：预约用车，200：现在用车
			int serviceType = 100;
			// For "现在", the reported moment is the stored current time at the tap, not mMinDate.
			if (isCanServeImmediately && mDatesWheel.getCurrentItem() == 0) {
				serviceType = 200;
				mSelectDate = Clock.getServerCalendar();
				Calendar clone = Calendar.getInstance();
				clone.setTime(new Date(StorageDate.getTimeDifference() * 1000L));
				mSelectDate = clone;
			}
			String[] timeFormat = getTimeFormat(mSelectDate);
			time = timeFormat[0];
			timestamp = timeFormat[1];
			// For indices above 2, the text drops everything up to and including its first "-".
			if(mDatesWheel.getCurrentItem()>2){
				time = time.substring(time.indexOf("-") + 1, time.length());
			}
			LogUtils.d("TAG", time + "==" + time);
			// The listener is optional; without one, OK only closes the dialog.
			if (mOnTimeWheelDialogDissmiss != null) {
				mOnTimeWheelDialogDissmiss.onTimeWheelDialogDissmiss(serviceType,
						time, timestamp);
			}
			dismiss();
			break;
		case R.id.time_cancel:
			// Cancel closes the dialog without calling the listener.
			MobclickAgent.c(getContext(),"usetime_cancel");
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the display text and the timestamp in epoch seconds as a string; when the day
	 * matches the stored current day or the one after, both judged in the default time zone, the
	 * text loses everything through its first "-" and gets a 今天 or 明天 prefix.
	 */
	public static String[] getTimeFormat(Calendar calendar) {
		String time = "";
		String timestamp = "";
		time = Clock.formatTime(calendar.getTimeInMillis() / 1000);
		long timeDifference = StorageDate.getTimeDifference()*1000L;
		if (areSameDay(calendar.getTimeInMillis(), timeDifference)) {
			time = time.substring(time.indexOf("-") + 1, time.length());
			StringBuffer buffer = new StringBuffer();
			time = buffer.append("今天").append("  ").append(time).toString();
		}else if(isTomorrow(calendar.getTimeInMillis(), timeDifference)){
			time = time.substring(time.indexOf("-") + 1, time.length());
			StringBuffer buffer = new StringBuffer();
			time = buffer.append("明天").append("  ").append(time).toString();
		}
		timestamp = String.valueOf(calendar.getTimeInMillis() / 1000);
		return new String[]{time,timestamp};
	}

	/**
	 * Compares calendar fields rather than millisecond spans, so 23:59 and 00:01 of the next day
	 * differ, while 00:01 and 23:59 of the same day match.
	 */
	private static boolean areSameDay(long timeStamp1, long timeStamp2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(timeStamp1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(timeStamp2);
		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean isSameMonth = cal1.get(Calendar.MONTH) == cal2
				.get(Calendar.MONTH);
		boolean isSameDate = cal1.get(Calendar.DAY_OF_MONTH) == cal2
				.get(Calendar.DAY_OF_MONTH);
		return isSameYear && isSameMonth && isSameDate;
	}
	private static boolean isTomorrow(long timeStamp1, long timeStamp2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(timeStamp1);
        Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(timeStamp2);
		// 先移到下一天，以便跨月、跨年时也能正确比较
		cal2.add(Calendar.DAY_OF_MONTH, 1);
		boolean isCurYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean isCurMonth = cal1.get(Calendar.MONTH) == cal2
				.get(Calendar.MONTH);
		boolean isTomorrow = cal1.get(Calendar.DAY_OF_MONTH) == cal2
				.get(Calendar.DAY_OF_MONTH);
		return isCurYear && isCurMonth && isTomorrow;
	}

	/**
	 * 获得该控件中可选的最小时间
	 */
	public Calendar getMinDate() {
		// Returns the field itself rather than a copy, so a caller that modifies it moves the
		// dialog's lower bound.
		return mMinDate;
	}

	/**
	 * Receives the service type chosen in onClick, the display text from getTimeFormat and the
	 * chosen moment in epoch seconds.
	 */
	public interface OnTimeWheelDialogDissmiss {
		public void onTimeWheelDialogDissmiss(int type,String timeFormat,String timestamp);
	}
}
