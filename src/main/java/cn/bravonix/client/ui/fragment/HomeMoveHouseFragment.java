/*
 * Shows the moving-service home screen: a pager with one page per car type, a car selector, and a
 * main layout that the pager swaps with. populateCarPages builds every page up front from the car
 * list held by homeHelp's carView. It fills the rule texts from string arrays, choosing some by
 * the cached city. Pager swipes select the matching car on the selector, and the car-change
 * callback moves the pager back to that car. Car GIFs load only while the fragment is resumed and
 * are cleared on pause. onViewCreated must run first, since it creates homeHelp and registers with
 * EventBus; onDestroyView unregisters.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.CarDetailsEventBean;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.TimeWheelDialog;
import cn.bravonix.client.ui.view.homeview.MainPageCarView;
import cn.bravonix.client.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeMoveHouseFragment extends FastFragment {
    public static final String TAG = HomeMoveHouseFragment.class.getSimpleName();
    /**
     * Created in onViewCreated; onStart, onResume, onHiddenChanged and onDestroyView all
     * dereference it, so they rely on the view having been created first.
     */
    private HomeHelp homeHelp;
    //选车详细

    private TextView carDetailsText;
    private ViewPager viewPager;
    private LinearLayout mainLayout;
    private Button confirmButton;
    /**
     * One inflated page per car, in carList order, so a pager position, a page index and a car
     * index are the same number.
     */
    private ArrayList<View> pageViews;
    private List<MainPageCarView.CarItem> carList;
    /**
     * Gates loadCarGif; set in onResume and when the fragment is shown again, cleared in onPause.
     */
    private boolean resumed;//是否处于前台


    /**
     * 防止动画期间多次点击
     */
    private boolean clickEnabled = true;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movehouse, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        homeHelp.refreshDisplay();
        // Must be set before the load below, otherwise loadCarGif returns without doing anything.
        resumed = true;
        // onPause cleared every GIF, so only the page now on screen is loaded again.
        if (pageViews != null && !pageViews.isEmpty()) {
            int current = viewPager.getCurrentItem();
            loadCarGif((ImageView) pageViews.get(current).findViewById(R.id.gif), current);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the car view's current selection each time the fragment starts.
        homeHelp.carView.selectCar(homeHelp.carView.getSelectCarIndex());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageViews != null) {
            for (View view : pageViews) {
                // Clears the image on every page, not only the visible one, so no GIF keeps
                // running while paused.
                ImageLoad.clear(getContext(), view.findViewById(R.id.gif));
            }
        }
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        homeHelp.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeHelp = new HomeHelp(this, view, TAG);
        //选车详细介绍
        carDetailsText = (TextView) view.findViewById(R.id.tv_car_details);
        // Subscribes onEventMainThread below to CarDetailsEventBean events.
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mainLayout = (LinearLayout) view.findViewById(R.id.movehouse_main);
        pageViews = new ArrayList<>();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Skips reselecting when the selector already shows this car, e.g. after the
                // car-change callback has moved the pager itself.
                if (homeHelp.carView.getSelectCarIndex() != position) {
                    homeHelp.carView.selectCar(position);
                }
                RelativeLayout page = (RelativeLayout) pageViews.get(position);
                ImageView imageView = (ImageView) page.findViewById(R.id.gif);
                loadCarGif(imageView, position);
                //第三页的规则按当前城市区分
                if (2==position) {
                    String currentCity = CommonUtils.formatCityName(new StorageBRLocation()
                            .getCached().getCity());
                    String[] str;

                    if (null != currentCity && currentCity.equals("北京")) {
                        str = getResources().getStringArray(R.array.move_house_xianghuo_beijing);
                    } else {
                        str = getResources().getStringArray(R.array.move_house_xianghuo);
                    }
                    SpannableString spannableString = new SpannableString(str[0]);
                    ForegroundColorSpan ts = new ForegroundColorSpan(Color.parseColor("#ff6917"));
                    // Colours the first two characters of rule 1, so the array's first entry needs
                    // at least two characters and the array at least four entries.
                    spannableString.setSpan(ts, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView text1 = (TextView) page.findViewById(R.id.tv_rule1);
                    TextView text2 = (TextView) page.findViewById(R.id.tv_rule2);
                    TextView text3 = (TextView) page.findViewById(R.id.tv_rule3);
                    TextView text4 = (TextView) page.findViewById(R.id.tv_rule4);
                    text1.setText(spannableString);
                    text2.setText(str[1]);
                    text3.setText(str[2]);
                    text4.setText(str[3]);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Pages are built before the car-change callback is added, because the callback moves the
        // pager to a page index.
        populateCarPages();
        homeHelp.carView.addOnCarChangeCallBack(new MainPageCarView.OnCarChangeCallBack() {
            @Override
            public void onCarChangeCallBack(int carType, int pos) {
                // Moves the pager to the chosen car and shows it again, undoing the swap made in
                // animateSelectCar.
                viewPager.setCurrentItem(pos);
                viewPager.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);

                //该车型不能立即用车，最早时间向下取整到半小时
                if (homeHelp.carView.getCarType() == 22) {
                    homeHelp.timeWheelDialog.notNow();
                    Calendar dateStart = homeHelp.timeWheelDialog.getMinDate();
                    // Floors the minute to a multiple of 30: minute 47 gives floor(47/30)=1, so
                    // 30; minute 29 gives 0.
                    dateStart.set(Calendar.MINUTE, (int) Math.floor(dateStart.get(Calendar.MINUTE) * 1.0 / 30) * 30);
                    String[] strs = TimeWheelDialog.getTimeFormat(dateStart);
                    homeHelp.setServiceTime(100, strs[1]);
                    homeHelp.timeItemView.setItemTextDefault(strs[0]);
                } else {
                    homeHelp.timeWheelDialog.canNow();
                    // Current time in whole seconds as a decimal string, e.g. 1700000000123 ms
                    // becomes "1700000000".
                    String time = System.currentTimeMillis() / 1000 + "";
                    homeHelp.setServiceTime(200, time);
                    homeHelp.timeItemView.setItemTextDefault(getActivity().getResources().getString(R.string.home_immediately));
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment counts as resumed, so GIF loading is allowed again.
            resumed = true;
            homeHelp.carView.selectCar(homeHelp.carView.getSelectCarIndex());
        }
    }

    /**
     * 初始化车型要显示的界面
     */

    private void populateCarPages() {
        // Clearing first keeps a repeated call from appending a second set of pages.
        pageViews.clear();
        carList = homeHelp.carView.getCarList();
        int carCount = carList.size();
        String[] str4 = getResources().getStringArray(R.array.move_house_xiaomian);
        String[] str6 = getResources().getStringArray(R.array.move_house_jinbei);
        String currentCity = CommonUtils.formatCityName(new StorageBRLocation()
                .getCached().getCity());
        String[] str12;
        if (null == currentCity || !currentCity.equals("北京")) {
            str12 = getResources().getStringArray(R.array.move_house_xianghuo);
        } else {
            str12 = getResources().getStringArray(R.array.move_house_xianghuo_beijing);
        }
        if (carList != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < carCount; i++) {
                RelativeLayout page = (RelativeLayout) inflater.inflate(R.layout.cartype_choose, null);
                final ImageView gifView = (ImageView) page.findViewById(R.id.gif);
                // The field keeps only the last page's button; each listener instead captures its
                // own page's position and GIF view.
                confirmButton = (Button) page.findViewById(R.id.btnConfirm_selectcar);
                final int position = i;
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignored while the confirm animation is still running.
                        if (clickEnabled) {
                            CommonUtils.trackEvent("moveHome_models");
                            animateSelectCar(position, gifView);
                        }
                    }
                });

                //绑定车型
                TextView tvCarType = (TextView) page.findViewById(R.id.tvCarType);
                tvCarType.setText(carList.get(i).name);
                //绑定价格
                TextView tvPrice = (TextView) page.findViewById(R.id.tvPrice);
                tvPrice.setText("(¥" + carList.get(i).mPrice + "起)");
                TextView text1 = (TextView) page.findViewById(R.id.tv_rule1);
                TextView text2 = (TextView) page.findViewById(R.id.tv_rule2);
                TextView text3 = (TextView) page.findViewById(R.id.tv_rule3);
                TextView text4 = (TextView) page.findViewById(R.id.tv_rule4);
                View imgLeft = page.findViewById(R.id.imgLeft);
                View imgRight = page.findViewById(R.id.imgRight);
                // The first page hides its left arrow and the last page hides its right arrow;
                // pages in between keep the layout's own visibility.
                if (i == 0) {
                    imgLeft.setVisibility(View.GONE);
                    imgRight.setVisibility(View.VISIBLE);
                } else if (i == carCount - 1) {
                    imgLeft.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.GONE);
                }
                final int pageIndex = i;
                imgLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per page, so each arrow targets its direct
                        // neighbour.
                        viewPager.setCurrentItem(pageIndex - 1, true);
                    }
                });
                imgRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(pageIndex + 1, true);
                    }
                });

                // Rule texts depend on position: page 0 uses the xiaomian array, page 1 jinbei,
                // and page 2 the city-dependent xianghuo array. Pages from index 3 keep the
                // layout's text.
                if (i == 0) {
                    SpannableString spannableString = new SpannableString(str4[0]);
                    ForegroundColorSpan ts = new ForegroundColorSpan(Color.parseColor("#ff6917"));
                    spannableString.setSpan(ts, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text1.setText(spannableString);
                    text2.setText(str4[1]);
                    text3.setText(str4[2]);
                    text4.setText(str4[3]);
                } else if (i == 1) {
                    SpannableString spannableString = new SpannableString(str6[0]);
                    ForegroundColorSpan ts = new ForegroundColorSpan(Color.parseColor("#ff6917"));
                    spannableString.setSpan(ts, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text1.setText(spannableString);
                    text2.setText(str6[1]);
                    text3.setText(str6[2]);
                    text4.setText(str6[3]);
                } else if (i == 2) {
                    SpannableString spannableString = new SpannableString(str12[0]);
                    ForegroundColorSpan ts = new ForegroundColorSpan(Color.parseColor("#ff6917"));
                    spannableString.setSpan(ts, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text1.setText(spannableString);
                    text2.setText(str12[1]);
                    text3.setText(str12[2]);
                    text4.setText(str12[3]);
                }
                pageViews.add(page);
            }
            // Set only after all pages exist, because getCount reads the size of pageViews.
            CarAdapter adapter = new CarAdapter();
            viewPager.setAdapter(adapter);
        }
    }

    private void animateSelectCar(int position, ImageView loadingImageView) {
        View carBottomLine = carList.get(position).carBottomLine;
        int[] xy = new int[2];
        carBottomLine.getLocationInWindow(xy);
        // Pivot x is the horizontal centre of the car's bottom line, as a fraction of screen
        // width. For example, a line at x=300 with width 120 on a 1080-wide screen gives 360/1080
        // ≈ 0.33.
        int width = xy[0] + carBottomLine.getWidth() / 2;
        float widthFactor = width / (float) CommonUtils.getScreenSize(getActivity())[0];
        AnimationSet animationSet = new AnimationSet(true);
        // Scales both axes from 1 to 0 toward that x fraction and the top edge, so the pager
        // shrinks into the chosen car.
        Animation beforeAlpha = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, widthFactor, Animation.RELATIVE_TO_SELF, 0f);
        beforeAlpha.setDuration(800);
        beforeAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clickEnabled = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clickEnabled = true;
            }
        });
        animationSet.addAnimation(beforeAlpha);
        viewPager.startAnimation(animationSet);
        // The pager is hidden and the main layout shown right after the animation starts; the
        // car-change callback brings the pager back.
        viewPager.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // Stops the confirmed page's GIF.
        ImageLoad.clear(getContext(), loadingImageView);
    }

    private final class CarAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the page built in populateCarPages instead of inflating one.
            RelativeLayout view = (RelativeLayout) pageViews.get(position);
            container.addView(view);
            // Only page 0 loads its GIF here, since onPageSelected does not fire for the page
            // shown first.
            if (0 == position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.gif);
                loadCarGif(imageView, position);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page by index, which matches the view that instantiateItem added for
            // that position.
            container.removeView(pageViews.get(position));
        }


        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is the key object returned by instantiateItem.
            return arg0 == arg1;
        }

    }

    /**
     * activity的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handed to homeHelp without calling super.
        homeHelp.handleActivityResult(getActivity(), requestCode, resultCode, data);
    }

    private void loadCarGif(ImageView loadingImageView, int position) {
        // No GIF loads while paused or hidden; onResume and onPageSelected call this again later.
        if (!resumed) {
            return;
        }
        if (carList == null) {
            return;
        }
        //按顺序取车型
        List<MainPageCarView.CarItem> list = new ArrayList<MainPageCarView.CarItem>();
        for (int i = 0; i < carList.size(); i++) {
            list.add(carList.get(i));
        }
        MainPageCarView.CarItem carItem = list.get(position);
        // Passes the first and second drawables of the car type's pair to ImageLoad.loadGif,
        // looking the pair up twice.
        ImageLoad.loadGif(this, loadingImageView, getCarImageRes(carItem.carType)[0], getCarImageRes(carItem.carType)[1]);
    }

    private int[] getCarImageRes(int type) {
        int[] resId;
        // Types 3 and 4 share one pair, and any other type, including 22, falls back to type 1's
        // pair.
        switch (type) {
            case 1:
                resId = new int[]{R.drawable.gif_minibus, R.drawable.loading_minibus};
                break;
            case 2:
                resId = new int[]{R.drawable.gif_goldcup, R.drawable.loading_goldcup};
                break;
            case 3:
                resId = new int[]{R.drawable.gif_xianghuo, R.drawable.load_xianghuo};
                break;
            case 4:
                resId = new int[]{R.drawable.gif_xianghuo, R.drawable.load_xianghuo};
                break;
            default:
                resId = new int[]{R.drawable.gif_minibus, R.drawable.loading_minibus};
                break;
        }
        return resId;
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so the TextView can be updated
     * directly.
     */
    public void onEventMainThread(CarDetailsEventBean event){
        carDetailsText.setText(event.getMessage());
    }
}
