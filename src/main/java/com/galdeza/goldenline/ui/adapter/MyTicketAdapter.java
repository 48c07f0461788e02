/*
 * Shows ticket rows in a RecyclerView, with a display mode chosen by the caller that styles every
 * row alike. In mode 1 the seat text uses one colour and a pay button is shown, and a tap on it is
 * passed to the inherited listener. In mode 2 the seat text uses another colour and the button is
 * hidden. setMode only stores the value, so rows already bound keep the old style until they are
 * bound again, for example after a notify call.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.mine.TicketItem;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

/**
 * 票 adapter
 */
public class MyTicketAdapter extends BaseRecyclerAdapter<TicketItem> {
    /**
     * Display mode shared by all rows; it starts at 1, so the pay button shows unless setMode
     * changes it.
     */
    int mode = 1;

    public MyTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TicketViewHolder) {
            ((TicketViewHolder) holder).titleText.setText(items.get(position).getLiveShowtitle());
            ((TicketViewHolder) holder).timeText.setText(items.get(position).getLiveShowStartTime());
            ((TicketViewHolder) holder).seatText.setText(items.get(position).getTheatreSeat());
            // A contentType of 1 hides the seat line and any other value shows it. Both branches
            // are needed because a recycled holder keeps the visibility set for its previous row.
            if (items.get(position).contentType == 1) {
                ((TicketViewHolder) holder).seatText.setVisibility(View.GONE);
            } else {
                ((TicketViewHolder) holder).seatText.setVisibility(View.VISIBLE);
            }
            if (mode == 1) {
                ((TicketViewHolder) holder).seatText.setTextColor(context.getResources().getColor(R.color.color_ff6633));
                ((TicketViewHolder) holder).payButton.setVisibility(View.VISIBLE);
                ((TicketViewHolder) holder).payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is the final parameter captured when the row was bound,
                            // and this adapter always passes 0 as the last argument.
                            listener.onItemClick(v, items.get(position), position, 0);
                        }
                    }
                });
            } else if (mode == 2) {
                ((TicketViewHolder) holder).seatText.setTextColor(context.getResources().getColor(R.color.color_666));
                ((TicketViewHolder) holder).payButton.setVisibility(View.GONE);
            }

        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, timeText, seatText;
        private ImageView payButton;

        public TicketViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.tv_ticket_title);
            payButton = (ImageView) itemView.findViewById(R.id.ima_button_pay);
            timeText = (TextView) itemView.findViewById(R.id.tv_ticket_time);
            seatText = (TextView) itemView.findViewById(R.id.tv_ticket_seat);
        }
    }
}
