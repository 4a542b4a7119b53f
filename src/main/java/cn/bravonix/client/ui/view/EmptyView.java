/*
 * Empty-state view. The constructors that take content inflate common_empty_view and fill its
 * text, image and optional button, while the three standard constructors inflate nothing, so an
 * instance built from XML stays blank.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

/**
 * 空视图
 */
public class EmptyView extends RelativeLayout {

    public EmptyView(Context context) {
        this(context, (AttributeSet) null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 空状态参数初始化 */
    public EmptyView(Context context ,int resId,String content,boolean isHistory ,String buttonText ,OnClickListener clickListener){
        super(context);
        View  view = LayoutInflater.from(context).inflate(R.layout.common_empty_view, this);//加载布局
        TextView textView = (TextView) view.findViewById(R.id.common_empty_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.common_empty_Image);
        Button button = (Button) view.findViewById(R.id.common_empty_button);
        textView.setText(content);
        imageView.setImageResource(resId);

        if (isHistory){
            // Top padding is in pixels: 260 for history lists and 300 otherwise, which moves the
            // image down.
            imageView.setPadding(0,260,0,0);
        }else{
            imageView.setPadding(0,300,0,0);
        }

        // The button is made visible, labelled and wired only when a listener is given; otherwise
        // its visibility stays as the layout sets it.
        if (clickListener != null){
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
            button.setOnClickListener(clickListener);
        }
    }

    /** 只有一行文字的空状态 */
    public EmptyView(Context context, String content) {
        super(context);
        // Sets the text only; the image and button keep the layout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.common_empty_view, this);
        ((TextView) view.findViewById(R.id.common_empty_text)).setText(content);
    }

    /** 空状态参数初始化 */
    public EmptyView(Context context ,int resId,int resContent,boolean isHistory ,String buttonText ,OnClickListener clickListener){
        // The string resource is resolved before delegating, so an unknown resContent throws
        // Resources.NotFoundException before any layout is inflated.
        this(context,resId,context.getResources().getString(resContent),isHistory,buttonText,clickListener);
    }



}
