/*
 * Collects user feedback, made of one category from five item rows plus free text, and posts it
 * through RequestController. ButterKnife binds the views in onCreateView. setupItems then runs
 * from onViewCreated: it fills itemViews, preselects the function row and attaches the listeners.
 * onClick keeps one row selected and toggles the category panel, while send checks the text and
 * submit posts it, finishing the host activity on success. Every request is tagged with TAG so
 * that onDetach can cancel whatever is still pending.
 */
package cn.bravonix.client.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestController.OnResponse;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.itemview.IdeaItem;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class IdeaFragment extends FastFragment implements OnClickListener {

	/**
	 * Serves both as the request tag passed to submitFeedback and cancel, and as the value of
	 * getFragmentTag.
	 */
	private static final String TAG = IdeaFragment.class.getSimpleName();
	/**
	 * Ordered list of the five category rows that clearSelection and getSelectedType walk; rebuilt
	 * by setupItems.
	 */
	private List<IdeaItem> itemViews = new ArrayList<IdeaItem>();

	@InjectView(R.id.feedback_function)
	IdeaItem mFuctionView;

	@InjectView(R.id.feedback_page)
	IdeaItem mPageView;

	@InjectView(R.id.feedback_operate)
	IdeaItem mOperateView;

	@InjectView(R.id.feedback_postage)
	IdeaItem mPostageView;

	@InjectView(R.id.feedback_other)
	IdeaItem mOtherView;

	/**
	 * Clickable container whose clicks show or hide mProblemsView and flip mStatusIconView's
	 * selected state.
	 */
	@InjectView(R.id.idea_select_image_container)
	RelativeLayout mStatusView;

	@InjectView(R.id.idea_select_image)
	ImageView mStatusIconView;

	@InjectView(R.id.problems)
	LinearLayout mProblemsView;

	@InjectView(R.id.idea_content)
	EditText mContentView;

	@InjectView(R.id.idea_btn_send)
	Button mIdeaSendView;

	@OnClick(R.id.idea_btn_send)
	void send() {
		String type = getSelectedType();
		String content = getContent();

		// getContent maps empty text to "", so an empty box only shows a toast and sends nothing.
		if (TextUtils.isEmpty(content)) {
			CommonUtils.showToast("请输入您对产品的建议，以便于我们能为您提供更优质的服务");
		} else {
			submit(type, content);
			// The analytics event is recorded only when a submit was actually started.
			MobclickAgent.onEvent(getActivity(), "feedback_send");
		}
	}

	/**
	 * 获取反馈问题类型
	 */
	private String getSelectedType() {
		// Falls back to the function row's text when no row reports isSelected() as true;
		// otherwise the first selected row in list order wins.
		String type = mFuctionView.getItemText();
		for (IdeaItem ideaItem : itemViews) {
			if (ideaItem.isSelected()) {
				type = ideaItem.getItemText();
				break;
			}
		}
		return type;
	}

	/**
	 * 获取内容
	 */
	private String getContent() {
		String content = mContentView.getText().toString();
		return TextUtils.isEmpty(content) ? "" : content;
	}

	/**
	 * 联网提交建议信息
	 */
	private void submit(String type, String content) {
		// Disabled so repeated taps cannot post duplicates; each callback re-enables it.
		mIdeaSendView.setEnabled(false);
		RequestParams params = new RequestParams(Storage.getInstance().getToken());
		params.put("content", content);
		params.put("type", type);
		RequestController.getInstance().submitFeedback(getActivity(), new OnResponse() {

			@Override
			public void onSuccess(String body) {
				CommonUtils.showToast("反馈成功");
				mIdeaSendView.setEnabled(true);
				// Closes the host activity, not only this fragment, once feedback is accepted.
				getActivity().finish();
			}

			@Override
			public void onFailure(int code, String t) {
				mIdeaSendView.setEnabled(true);
				// Shows the failure text exactly as the callback delivered it.
				CommonUtils.showToast(t);
			}
		}, params, TAG);

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancels by TAG, so any submit still in flight stops once the fragment leaves its
		// activity.
		RequestController.getInstance().cancel(TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_idea, container,
				false);
		// Injection must run before setupItems, which dereferences every bound field.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupItems();
	}

	/**
	 * 初始化行列表
	 */
	private void setupItems() {
		// Clearing first keeps the list at five entries when the view is created again for the
		// same fragment instance.
		itemViews.clear();

		mFuctionView.setItemTextColor(getResources().getColor(
				R.color.base_text_grey));
		mFuctionView.setItemTextDefault("功能问题");
		// Preselected so a category is shown as chosen before the user touches any row.
		mFuctionView.setItemSelect(true);
		itemViews.add(mFuctionView);

		mPageView.setItemTextColor(getResources().getColor(
				R.color.base_text_grey));
		mPageView.setItemTextDefault("页面问题");
		itemViews.add(mPageView);

		mOperateView.setItemTextColor(getResources().getColor(
				R.color.base_text_grey));
		mOperateView.setItemTextDefault("操作问题");
		itemViews.add(mOperateView);

		mPostageView.setItemTextColor(getResources().getColor(
				R.color.base_text_grey));
		mPostageView.setItemTextDefault("资费意见");
		itemViews.add(mPostageView);

		mOtherView.setItemTextColor(getResources().getColor(
				R.color.base_text_grey));
		mOtherView.setItemTextDefault("其他意见");
		itemViews.add(mOtherView);

		// 绑定事件
		mFuctionView.setOnClickListener(this);
		mPageView.setOnClickListener(this);
		mOperateView.setOnClickListener(this);
		mPostageView.setOnClickListener(this);
		mOtherView.setOnClickListener(this);
		mStatusView.setOnClickListener(this);
		/** 根据输入内容切换发送按钮背景 */
		mContentView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					mIdeaSendView.setBackgroundResource(R.drawable.idea_bg);
				} else {
					mIdeaSendView
							.setBackgroundResource(R.drawable.selector_button);
				}
			}
		});
		// Records the touch for analytics only.
		mContentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MobclickAgent.onEvent(getActivity(), "feedback_key");
				// Returning false leaves the event unconsumed, so the EditText still gets focus,
				// cursor placement and the keyboard.
				return false;
			}
		});
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idea_select_image_container:
			// Each click flips the icon's selected state, which then decides whether the panel is
			// shown or hidden: the first click shows it, the second hides it.
			mStatusIconView.setSelected(!mStatusIconView.isSelected());
			if (mStatusIconView.isSelected()) {
				showProblems();
				mStatusView
						.setBackgroundResource(R.drawable.selector_idea_select_image_container);
			} else {
				hideProblems();
				mStatusView.setBackgroundColor(getResources().getColor(
						R.color.idea_select_image_container));
			}
			MobclickAgent.onEvent(getActivity(), "feedback_type");
			break;
		case R.id.feedback_function:
			// Deselect all rows before selecting the clicked one, so exactly one row is marked at
			// a time.
			clearSelection();
			mFuctionView.setItemSelect(true);
			break;
		case R.id.feedback_page:
			clearSelection();
			mPageView.setItemSelect(true);
			break;
		case R.id.feedback_operate:
			clearSelection();
			mOperateView.setItemSelect(true);
			break;
		case R.id.feedback_postage:
			clearSelection();
			mPostageView.setItemSelect(true);
			break;
		case R.id.feedback_other:
			clearSelection();
			mOtherView.setItemSelect(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 清除行选择状态
	 */
	private void clearSelection() {
		// Walks itemViews, so a row missing from that list would keep its mark.
		for (int index = 0; index < itemViews.size(); index++) {
			itemViews.get(index).setItemSelect(false);
		}
	}

	/**
	 * 显示问题类别
	 */
	private void showProblems() {
		mProblemsView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏问题类别
	 */
	private void hideProblems() {
		// GONE rather than INVISIBLE, so the hidden category list frees its layout space.
		mProblemsView.setVisibility(View.GONE);
	}
}
