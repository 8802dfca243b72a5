/*
 * Binds goods cards in a RecyclerView and has two modes. In normal mode a tap goes to the listener
 * when one is set, and otherwise to goods detail by id. In manage mode a tap toggles the card's
 * check box. Checked rows are kept as goods ids in checkedIds, not as positions, so a rebound card
 * shows its own state. setData, setManageMode and checkRows each reset that set and redraw every
 * row.
 */
package com.dorvinix.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.util.format.MoneyFormatter;
import com.dorvinix.shoppingguide.util.intent.GoodsDetailNavigator;
import com.dorvinix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods cards: picture, title, price and coupon. A tap opens goods detail unless a listener is
 * set; in manage mode each card shows a check box and a tap checks it.
 */
public class GoodsListAdapter<T extends NormGoodsBean> extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Activity activity;
    private List<T> data;
    private OnItemClickListener listener;
    private boolean manageMode;
    /**
     * Ids are stored rather than positions, so checks follow the goods and not the row slots.
     */
    private final Set<String> checkedIds = new HashSet<>();

    public GoodsListAdapter(Activity activity, List<T> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Checks belong to the old list, so they are dropped whenever the data is replaced.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Entering or leaving manage mode always starts with nothing checked.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks the rows whose coupon has ended (onlyInvalid) or every row, or unchecks all.
     */
    public void checkRows(boolean checked, boolean onlyInvalid) {
        checkedIds.clear();
        for (T goods : data) {
            // When checked is false nothing is added, which unchecks every row. For example,
            // checkRows(true, true) over goods A (ended) and B (valid) checks only A.
            if (checked && (!onlyInvalid || goods.isInvalid())) {
                checkedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getCheckedIds() {
        // Callers get a copy in no fixed order, so they can change it without affecting the
        // adapter.
        return new ArrayList<>(checkedIds);
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        final T goods = data.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(activity.getString(R.string.goods_price, MoneyFormatter.format(goods.getPrice())));
        // An ended coupon shows the ended label instead of an amount.
        holder.coupon.setText(goods.isInvalid() ? activity.getString(R.string.goods_coupon_ended)
                : activity.getString(R.string.goods_coupon, MoneyFormatter.format(goods.getCoupon())));
        ImageLoader.load(activity, goods.getPic(), holder.pic);
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The check state is reapplied on every bind, because recycled holders keep the previous
        // row's box.
        holder.check.setChecked(checkedIds.contains(goods.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because the bound position can be stale after
                // items move.
                int position = holder.getAdapterPosition();
                if (manageMode) {
                    // remove returns false when the id was not checked, so this single test
                    // toggles the id either way.
                    if (!checkedIds.remove(goods.getId())) {
                        checkedIds.add(goods.getId());
                    }
                    // Only this row is redrawn, so its box reflects the new state.
                    notifyItemChanged(position);
                } else if (listener != null) {
                    listener.onItemClick(v, position);
                } else {
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(goods.getId());
                    GoodsDetailNavigator.toGoodsDetail(activity, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title, price, coupon;
        final CheckBox check;

        public GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
