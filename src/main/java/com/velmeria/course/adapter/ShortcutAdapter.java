/*
 * Shows a list of Integers as images, with no text: each item is used as a drawable resource id
 * for iv_shortcut in item_shortcut.
 */
package com.velmeria.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;

import java.util.List;

public class ShortcutAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ShortcutAdapter(List<Integer> data) {
        super(R.layout.item_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_shortcut, item);
    }
}
