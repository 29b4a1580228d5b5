/*
 * Shows up to four credit entries, each with its amount, logo and credit name; the fourth cell
 * becomes a "more" entry instead of a credit. onCreateViewHolder inflates an item whose views
 * ButterKnife binds. onBindViewHolder chooses the credit or "more" layout by position and sets a
 * click handler that passes the view and position to the listener from setMyClickListener. That
 * listener must be set before any item is tapped, because the handler calls it without a null
 * check.
 */
package com.cylario.software.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.Integral;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.MyViewHolder> {
    /**
     * Entries past index 2 are not shown: getItemCount caps the list at four cells, and the fourth
     * cell shows the "more" item instead of an entry.
     */
    private List<Integral.CreditBean> list;

    public IntegralAdapter(List<Integral.CreditBean> list) {
        this.list = list;
    }

    private MyClickListener myClickListener;

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.integral_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewholder, final int position) {
        // Position 3 hides the amount and logo and shows the more icon with the text 更多; the
        // others show them again, as a recycled holder may come from position 3.
        if (position == 3) {
            viewholder.tv_rv_integral.setVisibility(View.GONE);
            viewholder.iv_rv_integral.setVisibility(View.GONE);
            viewholder.fv_rv_integral.setVisibility(View.VISIBLE);
            viewholder.fv_rv_integral.setText(R.string.iv_more);
            viewholder.type_integral.setText("更多");
        } else {
            viewholder.tv_rv_integral.setVisibility(View.VISIBLE);
            viewholder.iv_rv_integral.setVisibility(View.VISIBLE);
            viewholder.fv_rv_integral.setVisibility(View.GONE);
            // Amounts above 99999 are shown in units of ten thousand with a "w" suffix. Integer
            // division drops the remainder first, so 123456 shows as 12w.
            if (list.get(position).getTotal_amount().intValue() > 99999) {
                viewholder.tv_rv_integral.setText(Math.round(list.get(position).getTotal_amount().intValue() / 10000) + "w");
            } else {
                // Smaller amounts print through the value's own string form, e.g. 99999.
                viewholder.tv_rv_integral.setText(list.get(position).getTotal_amount() + "");
            }
            viewholder.type_integral.setText(list.get(position).getCredit().getCredit_name());
            // The logo is requested at 20.5 by 21.5 dp, converted to pixels.
            ImageLoader.showThumb(Uri.parse(list.get(position).getCredit().getLogo()), viewholder.iv_rv_integral, CommonUtils.dip2px(20.5f), CommonUtils.dip2px(21.5f));
        }

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time along with the tapped view.
                myClickListener.setOnclickListener(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Shows at most four cells. With fewer than four entries, position 3 is never reached, so
        // no "more" cell appears.
        if (list.size() > 4) {
            return 4;
        } else {
            return list.size();
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fv_rv_integral)
        FontIconView fv_rv_integral;
        @BindView(R.id.tv_rv_integral)
        TextView tv_rv_integral;
        @BindView(R.id.iv_rv_integral)
        SimpleDraweeView iv_rv_integral;
        @BindView(R.id.type_integral)
        TextView type_integral;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface MyClickListener {
        /**
         * Receives the tapped item view and its position; position 3 is the "more" cell when the
         * list has four or more entries.
         */
        void setOnclickListener(View view, int i);
    }
}
