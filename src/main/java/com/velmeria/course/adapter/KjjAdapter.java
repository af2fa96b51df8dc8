/*
 * Binds each KjjModel to an item_kjj row, filling tv_title and tv_content from the model; the
 * caller's list is used as the adapter's data.
 */
package com.velmeria.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;
import com.velmeria.course.entity.KjjModel;

import java.util.ArrayList;

public class KjjAdapter extends BaseQuickAdapter<KjjModel, BaseViewHolder> {

    public KjjAdapter(ArrayList<KjjModel> data) {
        super(R.layout.item_kjj, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KjjModel item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
