/*
 * Shows wallet transaction records in a list with a single view type. Each ExchangeRecordItem's
 * getType picks the title, the sign, the optional description line and the icon for its row. Type
 * 1 is a top-up, shown with a plus sign and no description. Types 2, 3 and 4 are ticket purchases,
 * gifts and rewards, shown with a minus sign and the item name. Icons are local mipmap images
 * loaded into the head image through Glide.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.mine.ExchangeRecordItem;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class WalletTransactionRecordAdapter extends BaseRecyclerAdapter<ExchangeRecordItem> {


    public WalletTransactionRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All positions share one view type.
        return new WalletRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wallettransactionrecord_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WalletRecordViewHolder) {
            // A null entry at this position is skipped, so nothing is bound and no listener is
            // set.
            final ExchangeRecordItem exchangeRecordItem = items.get(position);
            if (exchangeRecordItem != null) {
                // Each branch sets every text and the description's visibility because holders are
                // recycled. Without the explicit VISIBLE in types 2 to 4, a holder last used for a
                // top-up would keep its description hidden.
                if (exchangeRecordItem.getType() == 1) {  //type=1 充值记录
                    ((WalletRecordViewHolder) holder).titleText.setText("充值金币");
                    ((WalletRecordViewHolder) holder).contentText.setVisibility(View.GONE);
                    ((WalletRecordViewHolder) holder).moneyText.setText("+金币" + exchangeRecordItem.getMoney());
                    ((WalletRecordViewHolder) holder).timeText.setText(exchangeRecordItem.getTime());
                    // Glide.with(context) ties the load to the adapter's context. Loading into the
                    // same ImageView again replaces any earlier request for that view, so a
                    // recycled row never ends up with the previous row's icon.
                    Glide.with(context).load(R.mipmap.record_recharge).into(((WalletRecordViewHolder) holder).headImage);
                } else if (exchangeRecordItem.getType() == 2) {  //type=2 购票记录
                    ((WalletRecordViewHolder) holder).titleText.setText("买票");
                    ((WalletRecordViewHolder) holder).contentText.setText(exchangeRecordItem.getName());
                    ((WalletRecordViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                    ((WalletRecordViewHolder) holder).moneyText.setText("-金币" + exchangeRecordItem.getMoney());
                    ((WalletRecordViewHolder) holder).timeText.setText(exchangeRecordItem.getTime());
                    // A purchase of 50 coins, for example, shows the title 买票, the item name below
                    // it, and -金币50 as the amount.
                    Glide.with(context).load(R.mipmap.record_ticket).into(((WalletRecordViewHolder) holder).headImage);
                } else if (exchangeRecordItem.getType() == 3) {  //type=3 送礼记录
                    ((WalletRecordViewHolder) holder).titleText.setText("赠送礼物");
                    ((WalletRecordViewHolder) holder).contentText.setText(exchangeRecordItem.getName());
                    ((WalletRecordViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                    ((WalletRecordViewHolder) holder).moneyText.setText("-金币" + exchangeRecordItem.getMoney());
                    ((WalletRecordViewHolder) holder).timeText.setText(exchangeRecordItem.getTime());
                    // Gift and reward rows differ from purchases only in their title and icon.
                    Glide.with(context).load(R.mipmap.record_gift).into(((WalletRecordViewHolder) holder).headImage);
                } else if (exchangeRecordItem.getType() == 4) {  //type=4 打赏记录
                    ((WalletRecordViewHolder) holder).titleText.setText("打赏");
                    ((WalletRecordViewHolder) holder).contentText.setText(exchangeRecordItem.getName());
                    ((WalletRecordViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                    ((WalletRecordViewHolder) holder).moneyText.setText("-金币" + exchangeRecordItem.getMoney());
                    ((WalletRecordViewHolder) holder).timeText.setText(exchangeRecordItem.getTime());
                    Glide.with(context).load(R.mipmap.record_reward).into(((WalletRecordViewHolder) holder).headImage);
                }
                ((WalletRecordViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }


        }
    }

    /**
     * Caches the row's views once per inflated layout. The enclosing adapter reads the fields
     * directly while binding.
     */
    private class WalletRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, contentText, moneyText, timeText;
        private ImageView headImage;
        private RelativeLayout itemLayout;

        public WalletRecordViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.ima_record_head);
            titleText = (TextView) itemView.findViewById(R.id.tv_record_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_record_content);
            moneyText = (TextView) itemView.findViewById(R.id.tv_record_money);
            timeText = (TextView) itemView.findViewById(R.id.tv_record_time);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wallet_item);
        }
    }
}
