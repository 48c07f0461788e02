/*
 * Shows a number as seven single-digit cells in a RecyclerView. numbers holds one string per cell,
 * and setNumber rebuilds it, padding the number with zeros on the left. Each cell's ViewHolder
 * writes its digit into a TextView bound by ButterKnife.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

import java.util.ArrayList;
import java.util.List;

public class OrderedNumAdapter extends RecyclerView.Adapter<OrderedNumAdapter.ViewHolder> {

	private Context context;

	private List<String> numbers=null;

	private View itemView;


	/**
	 * A null list is replaced by seven "0" entries, so each of the seven cells has a value to
	 * show.
	 */
	public OrderedNumAdapter(Context context, List<String> me) {
		this.context = context;
		this.numbers = me;
		if (numbers == null) {
			numbers = new ArrayList<>();
			for (int i = 0; i < 7; i++) {
				numbers.add("0");
			}
		}
	}

	public void setNumber(int number){
		numbers=new ArrayList<>();
		String numStr=String.valueOf(number);
		int start=numStr.length();
		//位数不够前面补0
		for(int i=0;i<7-start;i++){
			numbers.add("0");
		}
		for(int i=0;i<start;i++){
			numbers.add(String.valueOf(numStr.charAt(i)));
		}
		notifyDataSetChanged();
	}

	@Override
	public OrderedNumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordered_num, parent, false);
		return new OrderedNumAdapter.ViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(OrderedNumAdapter.ViewHolder holder, int position) {
		holder.bindNumber(context, numbers.get(position));
	}



	@Override
	public int getItemCount() {
		// The cell count is fixed at seven, whatever the size of numbers.
		return 7;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_num)
		TextView tv_num;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}


		public void bindNumber(final Context context, final String number) {
			// An empty digit string or a null context shows "0" instead.
			if (context != null && !TextUtils.isEmpty(number)) {
				tv_num.setText(number);
			} else {
				tv_num.setText("0");
			}
		}
	}
}
