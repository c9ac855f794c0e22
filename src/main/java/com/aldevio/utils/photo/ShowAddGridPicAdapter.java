package com.aldevio.utils.photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.toolslibrary.RxDisplayUtils;

import java.util.List;

/**
 * Grid of picked pictures followed by an "add" tile. It works on the caller's own list, which
 * always ends with one placeholder bean (isNull()), so getData().size() - 1 is the number of
 * pictures. At most max pictures are kept; when that many are there the "add" tile is hidden.
 * Tapping the "add" tile calls MyListener.onClickImg(position). When editable, each picture has a
 * delete mark in its corner: tapping it removes the picture and calls MyListener.refreshOk().
 * The views are built in code (square cells).
 */
public class ShowAddGridPicAdapter extends RecyclerView.Adapter<ShowAddGridPicAdapter.PicHolder> {

    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    private final List<AccessoryBean> data;
    private final int max;
    private final boolean editable;
    private MyListener listener;

    /**
     * @param data     the pictures (this list itself is used and changed; an "添加" placeholder is added
     *                 at its end)
     * @param max      the most pictures allowed
     * @param editable whether pictures can be deleted
     */
    public ShowAddGridPicAdapter(List<AccessoryBean> data, int max, boolean editable) {
        this.data = data;
        this.max = max;
        this.editable = editable;
        ensurePlaceholder();
    }

    public void setMyImgClickListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * All items; the last one is the "添加" placeholder.
     */
    public List<AccessoryBean> getData() {
        ensurePlaceholder();
        return data;
    }

    /**
     * Adds a picture (before the "添加" placeholder); ignored when full. The caller then calls
     * notifyDataSetChanged.
     */
    public void addItem(AccessoryBean bean) {
        if (bean == null || bean.isNull()) {
            return;
        }
        ensurePlaceholder();
        if (pictureCount() >= max) {
            return;
        }
        data.add(data.size() - 1, bean);
    }

    /**
     * Keeps exactly one placeholder, at the end of the list.
     */
    private void ensurePlaceholder() {
        for (int i = data.size() - 2; i >= 0; i--) {
            if (data.get(i) == null || data.get(i).isNull()) {
                data.remove(i);
            }
        }
        if (data.isEmpty() || data.get(data.size() - 1) == null || !data.get(data.size() - 1).isNull()) {
            if (!data.isEmpty() && data.get(data.size() - 1) == null) {
                data.remove(data.size() - 1);
            }
            data.add(new AccessoryBean());
        }
    }

    private int pictureCount() {
        return data.size() - 1;
    }

    @Override
    public int getItemCount() {
        ensurePlaceholder();
        int pictures = pictureCount();
        return pictures < max ? pictures + 1 : pictures;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isNull() ? TYPE_ADD : TYPE_PIC;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int dp = RxDisplayUtils.dp2px(context, 1);
        SquareLayout cell = new SquareLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView add = new TextView(context);
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        add.setTextColor(Color.parseColor("#BBBBBB"));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.parseColor("#F7F7F7"));
        border.setStroke(dp, Color.parseColor("#CCCCCC"), 4 * dp, 3 * dp);
        border.setCornerRadius(4 * dp);
        add.setBackground(border);
        cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#99000000"));
        delete.setBackground(dot);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(20 * dp, 20 * dp, Gravity.TOP | Gravity.END);
        deleteParams.topMargin = 2 * dp;
        deleteParams.rightMargin = 2 * dp;
        cell.addView(delete, deleteParams);

        return new PicHolder(cell, image, add, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final PicHolder holder, int position) {
        AccessoryBean bean = data.get(position);
        if (bean.isNull()) {
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onClickImg(pos);
                    }
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        GlideTools.Glide(StringUtils.getImgUrl(bean.getUrl()), holder.image, R.drawable.img_error);
        if (editable) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= data.size() || data.get(pos).isNull()) {
                        return;
                    }
                    data.remove(pos);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.refreshOk();
                    }
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }
    }

    public interface MyListener {
        /**
         * "添加" was tapped.
         */
        void onClickImg(int position);

        /**
         * A picture was deleted.
         */
        void refreshOk();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final TextView delete;

        PicHolder(View itemView, ImageView image, TextView add, TextView delete) {
            super(itemView);
            this.image = image;
            this.add = add;
            this.delete = delete;
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
