/*
 * Selectable option row inflated into this RelativeLayout, with main text, an explanation line, a
 * left icon, a select icon and a clickable middle area. Each setter stores its value and applies
 * it to its own view at once. Field defaults such as enabled and showExplainRemark are not pushed
 * to the views until their setter runs. Clicks on the middle area go to the OnRemarkItemCilck
 * listener, and selection is read back from the select icon's state.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderPayItem extends RelativeLayout {

    private String textClickValue = "";
    private String textNotClickValue = "";
    private boolean selected = false;

    private Context context;
    private String explainText ="";
    private boolean enabled =true;
    private String defaultText="";
    private int leftIconRes;
    private int defaultTextColor;
    private int rightIconRes;
    private boolean showExplainRemark =true;


    ImageView selectIcon;
    RelativeLayout clickContainer;
    TextView remarkText;
    TextView mainText;
    ImageView leftIcon;

    OnRemarkItemCilck remarkItemClickListener;


    public AffirmOrderPayItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AffirmOrderPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AffirmOrderPayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    public boolean isSelected() {
        // Reports the select icon's selected state, which setItemSelect sets, instead of this
        // view's own flag.
        return selectIcon.isSelected();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.item_affirm_order_pay, this);
        selectIcon = ViewBuilder.findView(view, R.id.order_commit_iv_right_select);
        clickContainer = ViewBuilder.findView(view, R.id.order_commit_rl_middle);
        leftIcon=ViewBuilder.findView(view, R.id.multi_stop_item_container);
        mainText=ViewBuilder.findView(view, R.id.order_commit_tv_middle);
        remarkText=ViewBuilder.findView(view,R.id.order_commit_tv_remark);
        // The click listener is attached once during construction and reads
        // remarkItemClickListener at click time, so a listener set later still receives clicks.
        setupClickListener();
    }

    private void setupClickListener() {
        clickContainer.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (remarkItemClickListener != null) {
                            // Passes the whole item rather than the clicked middle area, so a
                            // listener shared by several items can tell which one was tapped.
                            remarkItemClickListener.onRemarkItemClick(AffirmOrderPayItem.this);
                        }
                    }
                }
        );

    }

    private void updateLeftIcon(){
        leftIcon.setBackgroundResource(leftIconRes);
    }
    private void updateRightIcon(){
        selectIcon.setBackgroundResource(rightIconRes);
    }
    private void updateNotClickableText(){
        // Shares mainText with updateText. Whichever of setItemTextNotCilck and setItemTextDefault
        // runs last decides the text.
        mainText.setText(textNotClickValue);
    }

    private void updateText(){
        // Only the full-width opening parenthesis triggers highlighting. From it to the end, the
        // text is coloured #4cc1d3; for example, "Balance（12）" gives the range 7 to 11. A null
        // defaultText throws here.
        if(  defaultText.contains("（")){
            Spannable highlightValue= MTextUtils.getColorSpan(defaultText,"#4cc1d3",defaultText.indexOf("（"),defaultText.length());
            mainText.setText(highlightValue);
        }else{
            mainText.setText(defaultText);
        }
    }
    private void updateSelected(){
        selectIcon.setSelected(selected);
    }
    private void updateExplainText(){
        remarkText.setText(explainText);
    }

    private void updateEnabled() {
        // A disabled container does not deliver clicks, so the listener is not called while
        // setItemEnable(false) is in force.
        clickContainer.setEnabled(enabled);
    }

    private void updateExplainVisibility() {
        if(showExplainRemark) {
            remarkText.setVisibility(VISIBLE);
        }else{
            // GONE also frees the remark line's space in the layout.
            remarkText.setVisibility(GONE);
        }
    }
    private void updateTextColor(){
        mainText.setTextColor(defaultTextColor);
    }

    public void setItemEnable(boolean enable){
        this.enabled=enable;
        updateEnabled();
    }

    public void setItemExplainTextDefault(String defaultExplainText){
        this.explainText=defaultExplainText;
        updateExplainText();
    }
    public void setItemLeftIcon(int imageIconResId){
        this.leftIconRes=imageIconResId;
        updateLeftIcon();
    }
    public void setItemRightIcon(int imageIconResId){
        this.rightIconRes=imageIconResId;
        updateRightIcon();
    }
    public void setItemSelect(boolean isSelected){
        this.selected=isSelected;
        updateSelected();
    }
    public void setItemShowExplainRemark(boolean shouldShow){
        showExplainRemark=shouldShow;
        updateExplainVisibility();
    }
    public void setItemTextCilck(String cilckTextString){
        this.textClickValue= cilckTextString;
    }
    public void setItemTextDefault(String defaultValue){
        this.defaultText=defaultValue;
        updateText();
    }
    public void setItemTextDefaultColor(int color){
        this.defaultTextColor=color;
        updateTextColor();
    }

    public void setItemTextNotCilck(String notCilckTextString){
        this.textNotClickValue= notCilckTextString;
        updateNotClickableText();
    }

    public void setOnRemarkItemCilck(OnRemarkItemCilck cilck) {
        remarkItemClickListener = cilck;
    }

    public interface OnRemarkItemCilck {
        /**
         * Receives the AffirmOrderPayItem whose middle area was clicked.
         */
        void onRemarkItemClick(View view);
    }


}
