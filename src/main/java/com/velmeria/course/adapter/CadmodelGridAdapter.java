/*
 * Binds each Cadmodel to one grid cell of item_cadmodel_grid, showing only its title in tv_title;
 * the list passed to the constructor becomes the adapter's data.
 */
package com.velmeria.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;
import com.velmeria.course.entity.Cadmodel;

import java.util.List;

public class CadmodelGridAdapter extends BaseQuickAdapter<Cadmodel, BaseViewHolder> {

    public CadmodelGridAdapter(List<Cadmodel> data) {
        super(R.layout.item_cadmodel_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Cadmodel item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
