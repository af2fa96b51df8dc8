/*
 * Keeps the selection in a list that the caller owns. A tap runs toggle, which adds or removes the
 * tapped item and redraws that one cell; convert reads the same list to show the check mark.
 * Membership goes through MediaModel.equals, so two models with the same path count as one item.
 */
package com.velmeria.course.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.R;
import com.velmeria.course.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local media; a tap toggles an item's selection, bounded by max.
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public interface OverMaxListener {
        void onOverMax();
    }

    /**
     * The same list object the caller passed in and that getSelectedMedia returns, so changes made
     * here are seen by the caller.
     */
    private final ArrayList<MediaModel> selected;
    private final int max;
    private OverMaxListener overMaxListener;

    public PickerMediaAdapter(ArrayList<MediaModel> selected, int max) {
        super(R.layout.item_picker_media, new ArrayList<MediaModel>());
        this.selected = selected;
        this.max = max;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                toggle(position);
            }
        });
    }

    public PickerMediaAdapter(ArrayList<MediaModel> selected, int max, List<MediaModel> preselected) {
        this(selected, max);
        selected.addAll(preselected);
    }

    public void setOverMaxListener(OverMaxListener listener) {
        overMaxListener = listener;
    }

    public ArrayList<MediaModel> getSelectedMedia() {
        return selected;
    }

    private void toggle(int position) {
        MediaModel item = getItem(position);
        // A selected item can always be removed, even at max. An unselected one is added only
        // while fewer than max are chosen: with max 3 and three chosen, a fourth tap calls
        // onOverMax and returns without redrawing.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < max) {
            selected.add(item);
        } else {
            if (overMaxListener != null) {
                overMaxListener.onOverMax();
            }
            return;
        }
        // getItem takes a data index, while notifyItemChanged needs the adapter position, which
        // counts header rows first.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.tv_check, selected.contains(item));
        ImageView thumb = holder.getView(R.id.iv_thumb);
        String mime = item.getMimeType();
        if (mime != null && (mime.startsWith("image/") || mime.startsWith("video/"))) {
            Glide.with(getContext()).load(item.getPath()).into(thumb);
        } else {
            // Clearing keeps a recycled cell from showing an earlier item's thumbnail when this
            // item has no image or video MIME type, or no MIME type at all.
            Glide.with(getContext()).clear(thumb);
        }
    }
}
