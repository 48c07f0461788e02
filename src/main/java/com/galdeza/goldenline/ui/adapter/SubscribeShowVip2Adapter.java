/*
 * Shows the comments on the VIP page. setComments replaces the list and redraws it, and
 * getItemCount reports zero while the list is null or empty, so nothing is bound before data
 * arrives. All rows share one layout and one holder class, so onCreateViewHolder and
 * onBindViewHolder only forward to the public createCommentHolder and bindCommentHolder. A praise
 * tap, after a fast-click check, goes to the listener given at construction, which receives the
 * praise icon and count views along with the comment.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.util.ClickUtil;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.goldenline.util.ListUtils;

import java.util.List;

public class SubscribeShowVip2Adapter extends RecyclerView.Adapter {
    private Context context;
    private CommentActionListener listener;
    /**
     * Null until setComments is called; getItemCount treats null as empty.
     */
    private List<CommentBean> comments = null;
    private View itemView;

    public SubscribeShowVip2Adapter(Context context, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setComments(List<CommentBean> comments) {
        // Keeps the caller's list reference, not a copy, and redraws every row.
        this.comments = comments;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createCommentHolder(parent, viewType);
    }

    public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context; the itemView field always holds the most recently
        // created row.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_vip, parent, false);
        return new CommentViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from createCommentHolder, so the cast to CommentViewHolder holds.
        bindCommentHolder((CommentViewHolder) holder, position);
    }

    public void bindCommentHolder(CommentViewHolder holder, int position) {
        CommentBean bean = comments.get(position);
        holder.bind(context, bean);
    }

    @Override
    public int getItemCount() {
        // ListUtils.isEmpty covers both null and an empty list, returning 0 either way.
        return ListUtils.isEmpty(comments) ? 0 : comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_img)
        ImageView img;
        @BindView(R.id.comment_item_tv_name)
        TextView tv_name;
        @BindView(R.id.comment_item_tv_time)
        TextView tv_time;
        @BindView(R.id.comment_item_tv_content)
        TextView tv_content;
        @BindView(R.id.comment_item_img_praise)
        ImageView img_praise;
        @BindView(R.id.comment_item_tv_praisenum)
        TextView tv_praisenum;
        @BindView(R.id.comment_item_layout_praise)
        LinearLayout comment_item_layout_praise;

        /**
         * Each holder keeps its own reference to the adapter's listener, passed in at creation.
         */
        private CommentActionListener listener;

        public CommentViewHolder(View itemView, CommentActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(final Context context, final CommentBean bean) {
            // Returns before any view is touched if either the context or the bean is null.
            if (context == null || bean == null)
                return;

            tv_name.setText(bean.getUserName());
            ImageLoader2.load(context, bean.getUserHead(), img);

            // Converts the time string from the pattern with seconds to the one ending at minutes,
            // as given by the two pattern arguments.
            tv_time.setText(DateUtil.getInstance().convertFormat(bean.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            tv_content.setText(bean.getCommentContent());
            // isPraised is an int flag: only 1 shows the selected icon and praised colour, and any
            // other value shows the normal style.
            if (bean.isPraised() == 1) {
                img_praise.setImageResource(R.mipmap.icon_praise_selected);
                tv_praisenum.setTextColor(context.getResources().getColor(R.color.praised_color));
            } else {
                img_praise.setImageResource(R.mipmap.icon_praise_normal);
                tv_praisenum.setTextColor(context.getResources().getColor(R.color.unpraise_color_vip));
            }
            // Converted with String.valueOf because setText with an int would treat the count as a
            // string resource id.
            tv_praisenum.setText(String.valueOf(bean.getPraise()));

            comment_item_layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped if ClickUtil reports a fast repeat click, or if no listener
                    // was given.
                    if (!ClickUtil.isFastClick()) {
                        if (listener != null)
                            listener.onPraise(img_praise, tv_praisenum, bean);
                    }
                }
            });
        }
    }
}
