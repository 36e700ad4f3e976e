/*
 * Binds a list of AppBean entries to RecyclerView rows and forwards card taps to an
 * ItemClickListener with the row's position and package name. Each row shows the icon, the name
 * cut to 24 characters and a short formatted file size. The adapter keeps the list reference it is
 * given. setData swaps in a new list and redraws every row. The click path reads that list again
 * at tap time, so the bound position must still be valid then.
 */
package com.garnevel.appuninstall.modules.uninstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.bean.AppBean;

import java.util.List;

/**
 * Desc：已安装应用列表数据适配器
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced as a whole by setData. getItemCount and every bind read this reference directly, so
     * it must not be null.
     */
    private List<AppBean> appList;
    private ItemClickListener itemClickListener;
    private final Activity activity;

    /**
     * The receiver gets the tapped card view, the position captured when the row was bound, and
     * that row's package name.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, String package_name);
    }

    public AppAdapter(Activity activity, List<AppBean> appList, ItemClickListener itemClickListener) {
        this.appList = appList;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The whole list may change in size and order at once, so every row is redrawn; the lint
     * warning about that is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AppBean> data) {
        this.appList = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            AppBean vo = appList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.icon.setImageDrawable(vo.getIcon());
            // Names of 24 characters or more are cut to their first 24. For example, a
            // 30-character name shows characters 0 to 23, while a 10-character name shows
            // unchanged.
            viewHolder.titleView.setText(vo.getAppName().length() < 24 ? vo.getAppName() : vo.getAppName().substring(0, 24));
            // size is a byte count, formatted in short form for the activity's locale. For
            // example, 1500000 shows as roughly 1.5 MB.
            viewHolder.sizeView.setText(Formatter.formatShortFileSize(activity, vo.size));

            // The lambda keeps the position from bind time, not the holder's later adapter
            // position.
            viewHolder.cardView.setOnClickListener(view -> notifyItemClicked(position, view));
        }
    }

    /**
     * Looks up the package name in the current list when the tap happens. Does nothing when no
     * listener is set.
     */
    private void notifyItemClicked(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, position, appList.get(position).package_name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps, parent, false));
    }

    /**
     * Caches the icon, title, size and card views found in item_apps. Each holder is marked
     * non-recyclable, so RecyclerView does not put it back in its pool for reuse.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView titleView;
        private final TextView sizeView;
        private final CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_apps_icon);
            titleView = itemView.findViewById(R.id.item_apps_title);
            sizeView = itemView.findViewById(R.id.item_apps_size);
            cardView = itemView.findViewById(R.id.item_apps_card);
            setIsRecyclable(false);
        }
    }
}
