/*
 * A panel of four order-status entries with two badge TextViews. A click on any entry is mapped
 * from its view id to a CLICK_ constant and sent to the listener, if one is set. The badges are
 * driven separately: the set methods store and display text, while the show and hide methods
 * switch visibility, so callers can update a count without changing whether it is visible.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class PersonCenterOrdersStatusView extends LinearLayout implements View.OnClickListener {
    /**
     * Values 1 to 4 reported to the listener; 0 is sent for an id outside these cases.
     */
    public static final int CLICK_WAIT_SERVICE = 1;
    public static final int CLICK_SERVICING = 2;
    public static final int CLICK_WAIT_EVALUATION = 3;
    public static final int CLICK_WAIT_PAY = 4;

    @InjectView(R.id.wait_service)
    TextView mWaitServiceView;
    @InjectView(R.id.servicing)
    TextView mServicingView;
    @InjectView(R.id.wait_evaluation)
    RelativeLayout mWaitEvaluationView;
    @InjectView(R.id.wait_pay)
    RelativeLayout mWaitPayView;
    @InjectView(R.id.wait_pay_notify)
    TextView mWaitPayNotifyView;
    @InjectView(R.id.evaluation_notify)
    TextView mEvaluationNotifyView;

    /**
     * Last badge texts given to the setters; each is copied into its TextView right away by the
     * matching update method.
     */
    private String waitPayNotify;
    private String evaluationNotify;
    private Context context;
    private PersonCenterOrdersStatusView$OnPersonCenterOrdersStatusClick listener;


    public PersonCenterOrdersStatusView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        init();
    }
    public PersonCenterOrdersStatusView(Context context){
        super(context);
        this.context = context;
        init();
    }

    private void updateEvaluationNotify(){
        mEvaluationNotifyView.setText(evaluationNotify);
    }
    private void updateWaitPayNotify(){
        mWaitPayNotifyView.setText(waitPayNotify);
    }

    private void init(){
        // Inflating into this view and binding must finish before the four listeners are set,
        // since the fields are null until ButterKnife.inject runs.
        View rootView = View.inflate(this.context, R.layout.person_center_orders_status_view, this);
        ButterKnife.inject(this, rootView);
        // Only these four entries get a listener; the two badge TextViews have none of their own.
        mWaitServiceView.setOnClickListener(this);
        mServicingView.setOnClickListener(this);
        mWaitEvaluationView.setOnClickListener(this);
        mWaitPayView.setOnClickListener(this);
    }

    public void showEvaluationNotify() {
        this.mEvaluationNotifyView.setVisibility(VISIBLE);
    }

    public void hideEvaluationNotify() {
        // GONE drops the badge from layout; its text is kept and reappears with
        // showEvaluationNotify.
        this.mEvaluationNotifyView.setVisibility(GONE);
    }

    public void showWaitPayNotify() {
        this.mWaitPayNotifyView.setVisibility(VISIBLE);
    }

    public void hideWaitPayNotify() {
        this.mWaitPayNotifyView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int item = 0;
        switch (v.getId()) {
            case R.id.wait_service:
                item = CLICK_WAIT_SERVICE;
                break;
            case R.id.servicing:
                item = CLICK_SERVICING;
                break;
            case R.id.wait_evaluation:
                item = CLICK_WAIT_EVALUATION;
                break;
            case R.id.wait_pay:
                item = CLICK_WAIT_PAY;
                break;
        }
        // Without a listener, a tap has no effect beyond the click itself.
        if(listener!=null){
            listener.onItemClick(item);
        }
    }

    public void setEvaluationNotify(String evaluationNotify) {
        this.evaluationNotify = evaluationNotify;
        updateEvaluationNotify();
    }

    public void setOnPersonCenterOrdersStatusClick(
            PersonCenterOrdersStatusView$OnPersonCenterOrdersStatusClick listener) {
        this.listener = listener;
    }

    public void setWaitPayNotify(String waitPayNotify) {
        this.waitPayNotify = waitPayNotify;
        updateWaitPayNotify();
    }

}
