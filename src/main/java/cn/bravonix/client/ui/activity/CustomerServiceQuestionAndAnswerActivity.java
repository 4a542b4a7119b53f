/*
 * Builds the customer-service FAQ from two string-array resources paired by index and shows each
 * question and answer pair as a list row. The person-service row opens the phone dialer with the
 * service line.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心: 常见问题及解答, 可拨打人工客服. Views are bound by CustomerServiceQuestionAndAnswerActivity_ViewBinding.
 */
public class CustomerServiceQuestionAndAnswerActivity extends FastActivity {

    /**
     * 客服电话, 与投诉页相同
     */
    private static final String SERVICE_PHONE = "400-555-0100";

    TextView mTvTitle;
    ListView mLvServiceQuestionAndAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_question_and_answer);
        mTvTitle.setText("客服中心");

        // 问题与解答两个数组按下标一一对应
        String[] questions = getResources().getStringArray(R.array.customer_service_questions);
        String[] answers = getResources().getStringArray(R.array.customer_service_answers);
        List<String[]> list = new ArrayList<String[]>();
        // Stops at the shorter array, so a question or answer without its partner is dropped
        // instead of raising ArrayIndexOutOfBoundsException; e.g. 10 questions and 9 answers give
        // 9 rows.
        for (int i = 0; i < questions.length && i < answers.length; i++) {
            list.add(new String[]{questions[i], answers[i]});
        }
        mLvServiceQuestionAndAnswer.setAdapter(new QuestionAndAnswerAdapter(this, list));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.ll_personService:
                // 人工客服
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + SERVICE_PHONE));
                startActivity(intent);
                break;
        }
    }

    /**
     * Each item is a two-element array built in onCreate: index 0 is the question and index 1 is
     * the answer.
     */
    private class QuestionAndAnswerAdapter extends CommonAdapter<String[]> {

        public QuestionAndAnswerAdapter(Context context, List<String[]> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
                    R.layout.item_customer_service_question_and_answer, position);
            String[] item = mDatas.get(position);
            holder.setText(R.id.tv_question, item[0]);
            holder.setText(R.id.tv_answer, item[1]);
            return holder.getItemView();
        }
    }
}
