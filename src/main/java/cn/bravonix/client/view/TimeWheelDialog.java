/*
 * Lets the user pick a booking day, hour and minute on three wheels, kept within a range worked
 * out per city from the server clock. setCity fills now, minDate, maxDate, minuteSpan and
 * immediateAvailable through initCalendars, and it must run before the dialog is created, because
 * onCreate builds the adapters from those values. Once bindViews attaches the listeners, every
 * wheel change goes through updateSelection, which rebuilds selectedDate and pulls the hour and
 * minute wheels back inside the range. During open hours the date wheel starts with an extra "now"
 * entry, and the time wheels are hidden while it is chosen. Confirming passes a code, the
 * formatted time and an epoch-second timestamp to the registered listener.
 */
package cn.bravonix.client.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeWheelDialog extends Dialog implements View.OnClickListener {
	/**
	 * Keys that tell addChangeListener which wheel it is wiring; only datesWheelKey is tested, to
	 * toggle the hour and minute wheels.
	 */
	private static final String datesWheelKey = "datesWheel";
	private static final String hoursWheelKey = "hoursWheel";
	private static final String minsWheelKey = "minsWheel";
	private Context context;
	WheelView datesWheel, hoursWheel, minsWheel;//滚轮控件
	/**
	 * True when the server time lies between the city's open and close times; then date index 0 is
	 * the "now" entry and index i means minDate's date plus i-1 days.
	 */
	private boolean immediateAvailable = false;
	private Calendar now, minDate, maxDate, selectedDate;// 控制范围.  now 当前时间， minDate最小可选时间， maxDate最大可选时间
	private ArrayWheelAdapter dateAdapter, minsAdapter;//滚轮的adapters
	private NumericWheelAdapter hoursAdapter;
	private OnTimeWheelDialogDissmiss timeWheelListener;//回调实现
	/**
	 * Read in seconds from the city config and kept in minutes, then raised by 30 or 60 in
	 * initCalendars before it is added to minDate.
	 */
	private int reserveDelayMinutes; // 预定情况下的延长时间。
	/**
	 * Set by bindViews once the wheels exist; setCity rebuilds the adapters only when this is
	 * true.
	 */
	private boolean initialized = false;
	private int initialArg;
	/**
	 * Minute wheel index i means i*minuteSpan minutes, so this must be positive before
	 * setupAdapters builds the minute list.
	 */
	int minuteSpan;//时间跨度 分钟

	public TimeWheelDialog(Context context, int theme, int initialArg) {
		super(context, theme);
		this.context = context;
		this.initialArg = initialArg;
	}


	/**
	 * 获取一天开始时间的秒数
	 */
	private int getDayStartSeconds(Calendar calendar) {
		// Works on a clone so the caller's calendar keeps its time; midnight is taken in the
		// calendar's own time zone.
		Calendar dayStart = (Calendar) calendar.clone();
		dayStart.set(Calendar.HOUR_OF_DAY, 0);
		dayStart.set(Calendar.MINUTE, 0);
		dayStart.set(Calendar.SECOND, 0);
		dayStart.set(Calendar.MILLISECOND, 0);
		int startSeconds = (int) (dayStart.getTime().getTime() / 1000);
		return startSeconds;

	}

	/**
	 * 生成显示用的日期list
	 */
	private List<String> buildDateLabels(Calendar start, Calendar end) {
		// day keeps start's time of day and steps one day while still before end, so both bounds'
		// times set the count: minDate at now+30 min and maxDate at now+10 days give 10 entries.
		Calendar day = (Calendar) start.clone();
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
		sdf.setTimeZone(TimeZone.getTimeZone(Clock.ZONE_ID));

		SimpleDateFormat sdf_1 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
		sdf_1.setTimeZone(TimeZone.getTimeZone(Clock.ZONE_ID));

		List<String> list = new ArrayList<String>();
		// The "now" entry goes first so it is wheel index 0, the index that
		// updateHoursMinsVisibility and onClick test.
		if (immediateAvailable)//若可以立即呼叫
			list.add(new String("现在-马上用车"));

		Calendar nextTow = (Calendar) this.now.clone();
		nextTow.add(Calendar.DAY_OF_MONTH, 2);
		while (day.compareTo(end) == -1) {
			// Only days before now plus two days get a relative label. The label counts calendar
			// days from now, so the day after the 31st is still "明天".
			if (day.compareTo(nextTow) == -1) {
				list.add(sdf_1.format(day.getTime()) + getDayLabel(daysFromNow(day)));
			} else {
				list.add(sdf.format(day.getTime()));
			}
			day.add(Calendar.DATE, 1);
		}
		return list;
	}

	// 绑定View
	private void bindViews() {
		TextView ok = (TextView) findViewById(R.id.time_wheel_ok);
		TextView cancle = (TextView) findViewById(R.id.time_wheel_cancel);
		cancle.setOnClickListener(this);
		ok.setOnClickListener(this);

		hoursWheel = (WheelView) findViewById(R.id.hour_wheel);
		minsWheel = (WheelView) findViewById(R.id.min_wheel);
		datesWheel = (WheelView) findViewById(R.id.day_wheel);
		// The first setupAdapters call runs before any listener is attached, so the starting wheel
		// positions are placed without going through updateSelection.
		setupAdapters();
		addWheelListeners();
		initialized = true;
	}

	/**
	 * Builds selectedDate from the wheel positions. If it falls outside [minDate, maxDate], only
	 * the hour and minute wheels snap to that bound; the date wheel is left as it is. Below the
	 * minimum the first slot at or after the bound is taken: bound 14:45 with a 30-minute span
	 * gives 15:00. Above the maximum floor is used: bound 14:45 gives minute index 1 ("30").
	 */
	final void updateSelection(int dateIndex, int hour, int minute) {
		int dateOffset = dateIndex;
		if (immediateAvailable)
			dateOffset = dateIndex - 1; // 有立即预约的时候,时间选择要比datas选择小一天
		// With immediateAvailable and index 0 the offset is -1, a day before minDate, so that
		// choice always takes the snap branch below.
		selectedDate = (Calendar) minDate.clone();
		selectedDate.add(Calendar.DATE, dateOffset);
		selectedDate.set(Calendar.HOUR_OF_DAY, hour);// 设置时
		selectedDate.set(Calendar.MINUTE, minute);// 设置分
		selectedDate.set(Calendar.SECOND, 0);//设置秒
		selectedDate.set(Calendar.MILLISECOND, 0);
		// 判断是否要自动调节滚轮
		if (selectedDate.compareTo(minDate) == -1) {
			// 如果选择的时间小于最小的可选时间，则滚动轮盘到不早于它的第一个时段（向上找整）
			Calendar snap = (Calendar) minDate.clone();
			snap.set(Calendar.SECOND, 0);
			snap.set(Calendar.MILLISECOND, 0);
			// Rounding down comes first; the check below adds one span only when that fell under
			// the bound, so a bound already on a slot, such as 15:00, stays put.
			snap.add(Calendar.MINUTE, -(snap.get(Calendar.MINUTE) % minuteSpan));
			if (snap.compareTo(minDate) == -1)
				snap.add(Calendar.MINUTE, minuteSpan);
			// snap keeps its own date and can pass midnight: bound 23:50 with span 30 becomes
			// 00:00 of the next day in selectedDate, while only the hour wheel shows 00.
			hoursWheel.setCurrentItem(snap.get(Calendar.HOUR_OF_DAY));
			minsWheel.setCurrentItem(snap.get(Calendar.MINUTE) / minuteSpan);
			hoursWheel.d();
			minsWheel.d();
			selectedDate = snap;
		} else if (selectedDate.compareTo(maxDate) == 1) {
			// 如果选择的时间大于最大可用时间
			int hourOffset = maxDate.get(Calendar.HOUR_OF_DAY);
			int dateMinuteOffset = (int) Math.floor(maxDate.get(Calendar.MINUTE) * 1.0 / minuteSpan);//向下找整
			hoursWheel.setCurrentItem(hourOffset);
			minsWheel.setCurrentItem(dateMinuteOffset);
			hoursWheel.d();
			minsWheel.d();
		}

	}


	private void addClickListener(WheelView w) {
		w.a(new OnWheelClickedListener() {

			// The body moves whichever wheel matches the clicked wheel's id to the clicked index;
			// any other id changes nothing.
			@Override
			public void a(WheelView wheel, int itemIndex) {
				// 定位轮子
				switch (wheel.getId()) {
					case R.id.hour_wheel:
						hoursWheel.setCurrentItem(itemIndex);
						break;
					case R.id.min_wheel:
						minsWheel.setCurrentItem(itemIndex);
						break;
					case R.id.day_wheel:
						datesWheel.setCurrentItem(itemIndex);
						break;
				}
			}
		});
	}

	/**
	 * All three wheels get this body: the date wheel's listener also toggles the time wheels, then
	 * every listener feeds all three positions to updateSelection, so moving one wheel rechecks
	 * the whole date and time.
	 */
	private void addChangeListener(WheelView w, final String diff) {
		final String diffCopy = diff;
		w.a(new OnWheelChangedListener() {
			public void a(WheelView wheel, int oldValue, int newValue) {
				if (datesWheelKey.equals(diffCopy)) {
					updateHoursMinsVisibility(datesWheel.getCurrentItem());
				}

				// Index to minutes: index 1 with a 30-minute span gives 30.
				int minuteValue = minsWheel.getCurrentItem() * minuteSpan;

				// 控制各个滚轮之间的关系。
				updateSelection(datesWheel.getCurrentItem(), hoursWheel.getCurrentItem(), minuteValue);
			}
		});
	}
	
	/**
	 * Each call builds new adapters and resets the wheels, so a later setCity puts the picker back
	 * at the earliest allowed time.
	 */
	private void setupAdapters() {
		// Hour index equals hour of day, which lets updateSelection take getCurrentItem as the
		// hour directly.
		hoursAdapter = new NumericWheelAdapter(context, 0, 23, "%02d");
		hoursAdapter.c(R.layout.wheel_item_text);
		hoursAdapter.d(R.id.wheel_item_text);
		hoursWheel.setViewAdapter(hoursAdapter);

		minsAdapter = new ArrayWheelAdapter(context, buildMinuteList(minuteSpan).toArray());
		minsAdapter.c(R.layout.wheel_item_text);
		minsAdapter.d(R.id.wheel_item_text);
		minsWheel.setViewAdapter(minsAdapter);

		dateAdapter = new ArrayWheelAdapter(context, buildDateLabels(minDate, maxDate).toArray());
		dateAdapter.c(R.layout.wheel_item_text);
		dateAdapter.d(R.id.wheel_item_text);
		datesWheel.setViewAdapter(dateAdapter);

		if (immediateAvailable) {
			minsWheel.setVisibility(View.GONE);
			hoursWheel.setVisibility(View.GONE);
		} else {
			minsWheel.setVisibility(View.VISIBLE);
			hoursWheel.setVisibility(View.VISIBLE);
		}

		int datesOffset = 0;

		// The starting minute is rounded down: minDate 14:50 with span 30 gives hour 14 and index
		// 1, shown as 14:30.
		int hourOffset = minDate.get(Calendar.HOUR_OF_DAY);
		int minuteOffset = (int) Math.floor((1.0 * minDate.get(Calendar.MINUTE)) / minuteSpan);

		datesWheel.setCurrentItem(datesOffset);
		hoursWheel.setCurrentItem(hourOffset);
		minsWheel.setCurrentItem(minuteOffset);

	}

	private void initCalendars(final int cityId) {
		now = Clock.getServerCalendar();
		minDate = (Calendar) now.clone();
		maxDate = (Calendar) now.clone();
		selectedDate = (Calendar) now.clone();

		// 设置默认的时间
		maxDate.set(Calendar.DATE, minDate.get(Calendar.DAY_OF_MONTH) + 10);
		// Without a city config these defaults stand: 30-minute slots, 10 days, no "now" entry,
		// and minDate left at the current time with no delay added.
		minuteSpan = 30;
		immediateAvailable = false;

		CityData.CityEntity.TimeEntity timeEntity = CityDataUtils.getTimeConfig(cityId);
		if (timeEntity != null) {
			maxDate.set(Calendar.DATE, minDate.get(Calendar.DAY_OF_MONTH) + timeEntity.getMaxSerivceDays());
			// Config values are seconds; 1800 gives a 30-minute span.
			minuteSpan = timeEntity.getTimeSpan() / 60;
			reserveDelayMinutes = timeEntity.getTimeDelayOfReserve() / 60;
			int orderOpenTime = timeEntity.getOpenTime();// 开启时间
			int orderCloseTime = timeEntity.getCloseTime();// 关闭时间
			int todayStartSeconds = getDayStartSeconds(now);// 今天开始时间的秒数
			int currentSeconds = (int) (now.getTime().getTime() / 1000);// 现在的秒数

			// Open and close times are seconds after midnight; reaching the opening time exactly
			// also counts as not yet open.
			if (todayStartSeconds + orderOpenTime >= currentSeconds) {
				// 今天开启时间在现在之后
				immediateAvailable = false;
				// The whole open time goes into MINUTE after the hour is zeroed; lenient rollover
				// turns 420 minutes into 07:00.
				minDate.set(Calendar.HOUR_OF_DAY, 0);
				minDate.set(Calendar.MINUTE, orderOpenTime / 60);
				minDate.set(Calendar.SECOND, 0);
				minDate.set(Calendar.MILLISECOND, 0);
			} else if (todayStartSeconds + orderCloseTime <= currentSeconds) {
				// 今天关闭时间在当前时间之前
				immediateAvailable = false;
				minDate.set(Calendar.HOUR_OF_DAY, 0);
				minDate.set(Calendar.MINUTE, orderOpenTime / 60);
				minDate.set(Calendar.SECOND, 0);
				minDate.set(Calendar.MILLISECOND, 0);
				// After closing, the earliest slot is tomorrow's opening time.
				minDate.add(Calendar.DATE, 1);
			} else {
				// 当前时间可以下单
				immediateAvailable = true;

			}
			LogUtils.log("HomeActivity", "initOriginalValidCanlendar 现在是多少分钟：" + now.get(Calendar.MINUTE));
			// The extra lead depends only on now's minute, even when minDate was moved to an
			// opening time: now 14:20 in open hours with zero config delay gives minDate 14:50.
			if (now.get(Calendar.MINUTE) <= 30) {
				reserveDelayMinutes = reserveDelayMinutes + 30;
			} else {
				reserveDelayMinutes = reserveDelayMinutes + 60;
			}
			// 预约的延时。向上找整。 当前时间 + 延时时间
			minDate.add(Calendar.MINUTE, reserveDelayMinutes);// reserveDelayMinutes   分钟
		}
	}

	private void addWheelListeners() {
		addChangeListener(datesWheel, datesWheelKey);
		addChangeListener(hoursWheel, hoursWheelKey);
		addChangeListener(minsWheel, minsWheelKey);
		addClickListener(datesWheel);
		addClickListener(hoursWheel);
		addClickListener(minsWheel);

	}

	final void updateHoursMinsVisibility(int dateOffset) {
		// The time wheels stay hidden only while the "now" entry is selected.
		if ((immediateAvailable) && (dateOffset == 0)) {
			hoursWheel.setVisibility(View.GONE);
			minsWheel.setVisibility(View.GONE);
		} else {
			hoursWheel.setVisibility(View.VISIBLE);
			minsWheel.setVisibility(View.VISIBLE);
		}
	}

	private List<String> buildMinuteList(int delta) {
		List<String> minsList = new ArrayList<String>();
		// Labels run from 0 up to but not including 60: span 30 gives 00 and 30, span 25 gives 00,
		// 25 and 50; delta 0 would never end.
		for (int i = 0; i < 60; i += delta) {
			minsList.add(String.format("%02d", new Object[]{Integer.valueOf(i)}));
		}
		return minsList;
	}

	private String getDayLabel(int dateIndex) {
		String result = "";
		// The leading space separates the suffix from the date; any other index, including -1 from
		// daysFromNow, gives an empty suffix.
		switch (dateIndex) {
			case 0:
				result = " 今天";
				break;
			case 1:
				result = " 明天";
				break;
			case 2:
				result = " 后天";
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Calendar days from now to day, from 0 to 2; -1 if day is not among them.
	 */
	private int daysFromNow(Calendar day) {
		Calendar d = (Calendar) this.now.clone();
		for (int i = 0; i <= 2; i++) {
			// Matching YEAR and DAY_OF_YEAR keeps the count right across a year end: now on 31
			// December and day on 1 January give 1.
			if (d.get(Calendar.YEAR) == day.get(Calendar.YEAR) && d.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR))
				return i;
			d.add(Calendar.DATE, 1);
		}
		return -1;
	}

	/**
	 * 向外部提供当前选择城市的修改入囗
	 */
	public void setCity(int cid) {
		initCalendars(cid);
		if (initialized) {
			setupAdapters();
		}
	}

	public void setTimeWheelListener(final OnTimeWheelDialogDissmiss timeWheelListener) {
		this.timeWheelListener = timeWheelListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.time_wheel_ok:
				//取确定
				if (!immediateAvailable) {
					updateSelection(datesWheel.getCurrentItem(), hoursWheel.getCurrentItem(),
							minsWheel.getCurrentItem() * minuteSpan);
				}

				// 200 marks the "now" entry, with selectedDate replaced by a fresh server time;
				// every scheduled time sends 100, and with a later date chosen under
				// immediateAvailable, selectedDate is what the last change listener left.
				int dateOffset = 100;
				if (immediateAvailable && datesWheel.getCurrentItem() == 0) {
					dateOffset = 200;// 立即用车
					selectedDate = Clock.getServerCalendar();
				}
				String strDate = Clock.formatTime(selectedDate.getTimeInMillis() / 1000);
				String timeStamp = String.valueOf(selectedDate.getTimeInMillis() / 1000);

				if (timeWheelListener != null) {
					timeWheelListener.onTimeSelected(dateOffset, strDate, timeStamp);
				}
				this.dismiss();
				break;
			// Cancel closes the dialog without calling the listener.
			case R.id.time_wheel_cancel:
				//取消
				MobclickAgent.b(getContext(), "usetime_cancel");
				this.dismiss();
				break;
			default:
				break;
		}
	}

	
	/**
	 * Receives the 100 or 200 code from onClick, the time formatted by Clock.formatTime and the
	 * epoch-second timestamp as text.
	 */
	public interface OnTimeWheelDialogDissmiss {
		abstract void onTimeSelected(int dateOffset, String dateTimeStr, String timeStamp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews so findViewById can find the wheels and buttons.
		this.setContentView(R.layout.time_wheel_layout);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		bindViews();
	}
}
