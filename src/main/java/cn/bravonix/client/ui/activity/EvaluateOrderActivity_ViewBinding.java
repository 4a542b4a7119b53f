/*
 * Connects EvaluateOrderActivity to its inflated layout. The constructor looks up twenty-three
 * views by id into the activity's fields, from driver details and rating bars to the comment box,
 * tag grid and buttons, and wires four clickable views to the activity's single onClick(View).
 * Those four views are kept in private fields so unbind can detach their listeners. Construction
 * needs the layout already present under source and runs on the UI thread. unbind reverses every
 * assignment and can be called once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.MyRatingBar;
import cn.bravonix.client.ui.view.NoScrollGridView;
import cn.bravonix.client.ui.view.RoundedImageView;
import cn.bravonix.client.ui.view.wheel.EditScorllView;

public class EvaluateOrderActivity_ViewBinding<T extends EvaluateOrderActivity>
        implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only for unbind; the collect, submit, title-right and back views each get one such
     * field.
     */
    private View viewCollectDriver;

    private View viewSubmit;

    private View viewTitleRight;

    private View viewBack;

    @UiThread
    public EvaluateOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if the id is absent from source or the view is not of the
        // named class, with the quoted description naming the field in the message.
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        target.mIvDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'mIvDriverImage'", RoundedImageView.class);
        // findRequiredView followed by castView is used where the view both fills a field and
        // takes a click listener, so the same View instance is cast once and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'mLlCollectDriver' and method 'onClick'");
        target.mLlCollectDriver = Utils.castView(view, R.id.ll_collect, "field 'mLlCollectDriver'", LinearLayout.class);
        viewCollectDriver = view;
        // All four listeners in this class forward to onClick with the clicked view, and that
        // argument is the only thing telling the collect, submit, title-right and back sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvIsCollected = Utils.findRequiredViewAsType(source, R.id.iv_is_collected, "field 'mIvIsCollected'", ImageView.class);
        target.mTvIsCollected = Utils.findRequiredViewAsType(source, R.id.tv_is_collected, "field 'mTvIsCollected'", TextView.class);
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mRbDriverComment = Utils.findRequiredViewAsType(source, R.id.rb_driver_comment, "field 'mRbDriverComment'", MyRatingBar.class);
        target.mTvDriverCommentLevel = Utils.findRequiredViewAsType(source, R.id.tv_driver_comment, "field 'mTvDriverCommentLevel'", TextView.class);
        target.mTvOrderCountOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_count_of_month, "field 'mTvOrderCountOfMonth'", TextView.class);
        target.mRbToComment = Utils.findRequiredViewAsType(source, R.id.rb_divider_to_comment, "field 'mRbToComment'", MyRatingBar.class);
        target.mTvCommentDescribeOfRatingBar = Utils.findRequiredViewAsType(source, R.id.tv_comment_des_of_ratingbar, "field 'mTvCommentDescribeOfRatingBar'", TextView.class);
        target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
        target.mTvLengthCanInput = Utils.findRequiredViewAsType(source, R.id.tv_length_can_input, "field 'mTvLengthCanInput'", TextView.class);
        // common_title and common_right_button are the same ids the dispatch screen's binding
        // uses, here bound under other field names.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", EditScorllView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnCommonTitleRight' and method 'onClick'");
        target.mBtnCommonTitleRight = Utils.castView(view, R.id.common_right_button, "field 'mBtnCommonTitleRight'", Button.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGvLabels = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'mGvLabels'", NoScrollGridView.class);
        target.mIvDriverLevel = Utils.findRequiredViewAsType(source, R.id.iv_driver_level, "field 'mIvDriverLevel'", ImageView.class);
        target.reg_bag = Utils.findRequiredViewAsType(source, R.id.reg_bag, "field 'reg_bag'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        // The back button is bound to the method only, with no field on the activity, so unbind
        // clears just its listener.
        view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDriverName = null;
        target.mTvCarNumber = null;
        target.mIvLevel = null;
        target.mIvDriverImage = null;
        target.mLlCollectDriver = null;
        target.mIvIsCollected = null;
        target.mTvIsCollected = null;
        target.mTvCarType = null;
        target.mRbDriverComment = null;
        target.mTvDriverCommentLevel = null;
        target.mTvOrderCountOfMonth = null;
        target.mRbToComment = null;
        target.mTvCommentDescribeOfRatingBar = null;
        target.mEtCommentContent = null;
        target.mTvLengthCanInput = null;
        target.mTvTitle = null;
        target.mScrollView = null;
        target.mBtnSubmit = null;
        target.mBtnCommonTitleRight = null;
        target.mGvLabels = null;
        target.mIvDriverLevel = null;
        target.reg_bag = null;
        target.level = null;

        // The listeners hold the final target captured by the constructor, so they are cleared
        // before the view references are dropped to let the activity be released.
        viewCollectDriver.setOnClickListener(null);
        viewCollectDriver = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Clearing target last makes any later unbind fail the null check above.
        this.target = null;
    }
}
