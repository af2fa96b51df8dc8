/*
 * Binds each Spmodel to an item_spmodel cell: tv_title gets the title, and Glide loads whatever
 * getImg returns into iv_cover.
 */
package com.velmeria.course.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;
import com.velmeria.course.entity.Spmodel;

import java.util.ArrayList;

public class SpmodelAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {

    public SpmodelAdapter(ArrayList<Spmodel> data) {
        super(R.layout.item_spmodel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Spmodel item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Glide loads asynchronously, so the cover may appear after the row is already on screen.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
