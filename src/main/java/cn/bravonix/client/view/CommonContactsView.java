/*
 * List of saved contacts that is rebuilt on every setContacts call. Each contact inflates a new
 * CommonContactItemView and fills it.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.mode.CommonContacts;

import java.util.List;

/**
 * 常用联系人列表
 */
public class CommonContactsView extends LinearLayout {

    public CommonContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private View createItemView(CommonContacts orderInfo, int position) {
        // The inflated root must be a CommonContactItemView. Its onFinishInflate has already run
        // by the time inflate returns, so it can be filled at once.
        CommonContactItemView view = (CommonContactItemView) inflate(getContext(), 2130903124, null);
        view.onViewBuilt(orderInfo);
        return view;
    }

    /**
     * 调用此方法显示列表
     */
    public void setContacts(List<CommonContacts> contacts){
         // Removes earlier rows so each call shows only the given list. An empty list leaves no
         // rows, and a null list throws.
         removeAllViews();
         contacts.size();
        
        for (int i=0; i < contacts.size(); ++i) {
	            addView(createItemView(contacts.get(i), i));
        }

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
