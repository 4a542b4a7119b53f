/*
 * Binds capital detail records to rows of the account_detail_item layout, showing date, type and a
 * signed, coloured amount. Row count, item lookup and binding all read one list held by reference,
 * which setDetails replaces before calling e().
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CapitalDetail;

import java.util.List;

import zrc.widget.BrListViewAdapter;

/**
 * <ul>
 * 钱包适配器
 * </ul>
 */
public class AccountDetailAdapter extends BrListViewAdapter{
	
	private List<CapitalDetail.Detail> details;
	private Context context ;
	
	public AccountDetailAdapter(Context context, List<CapitalDetail.Detail> details) {
		super(context, R.layout.account_detail_item);
		this.details = details ;
		this.context = context ;
	}
	
	public void setDetails(List<CapitalDetail.Detail> details) {
		this.details = details ;
		e();
	}
	
	@Override
	public int a() {
		return details.size();
	}

	@Override
	public Object b(int position) {
		return details.get(position);
	}

	@Override
	public long a(int position) {
		// Ids are row positions, so they are not stable when the list is replaced.
		return position;
	}

	/**
	 * The view argument must already hold the three text views; they are looked up again on every
	 * bind.
	 */
	@Override
	public View a(int position, View view, ViewGroup parent) {
		CapitalDetail.Detail d = (CapitalDetail.Detail) b(position);
		TextView tv_left = (TextView)view.findViewById(R.id.left_text);
		TextView tv_middle = (TextView)view.findViewById(R.id.middle_text);
		TextView tv_right = (TextView)view.findViewById(R.id.right_text);
		tv_middle.setText(d.getType());
		tv_left.setText(d.getDate());
		String type = d.getType();
		String money = d.getMoney();
		// Top-up and order refund get '+', order payment gets '-' in the main text colour; any
		// other type keeps its amount unsigned.
		int color ;
		if("充值".equals(type)){
			money = "+" + money ;
			color = context.getResources().getColor(R.color.coast_detail);
		}else if("订单支付".equals(type)){
			money = "-" + money ;
			color = context.getResources().getColor(R.color.text_main);
		}else if("订单退款".equals(type)){
			money = "+" + money ;
			color = context.getResources().getColor(R.color.coast_detail);
		}else if("退款".equals(type)){
			// A refund amount containing '-' loses its first character, so '-5.00' becomes
			// '+5.00'.
			if(money.indexOf("-") != -1){
				money = money.substring(1);
			}
			
			money = "+" + money ;
			color = context.getResources().getColor(R.color.coast_detail);
		}else{
			color = context.getResources().getColor(R.color.coast_detail);
		}
		tv_right.setText(money);
		tv_right.setTextColor(color);
		return view;
	}
}
