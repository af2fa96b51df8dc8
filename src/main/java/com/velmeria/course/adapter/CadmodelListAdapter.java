/*
 * Shows Cadmodel rows in item_cadmodel_list, and each cell shows only the title.
 */
package com.velmeria.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;
import com.velmeria.course.entity.Cadmodel;

import java.util.ArrayList;

public class CadmodelListAdapter extends BaseQuickAdapter<Cadmodel, BaseViewHolder> {

    public CadmodelListAdapter() {
        // Starts from an empty ArrayList, so the list stays blank until rows are added to the
        // adapter.
        super(R.layout.item_cadmodel_list, new ArrayList<Cadmodel>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Cadmodel item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
