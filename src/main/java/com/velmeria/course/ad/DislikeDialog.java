/*
 * Custom dislike dialog for banner ads that lists the reasons offered by the SDK and reports the
 * one the user taps. The constructor flattens the nested reason tree into a single list.
 * FilterWordAdapter renders that list as rows in the layout's list view. The click handler
 * dismisses the dialog and passes the chosen reason to the FilterSelectListener that AdManager
 * sets.
 */
package com.velmeria.course.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.velmeria.course.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    private FilterSelectListener listener;

    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        this.dislikeInfo = info;
        // The list is flattened once here, and the adapter reads it for its count, items and rows.
        this.filterWords = flattenFilterWords(info.getFilterWords());
        this.personalizationPrompt = info.getPersonalizationPrompt();
    }

    /**
     * Replaces each word that has second options with its leaf options, recursing as deep as
     * needed. For A and B, where B has options B1 and B2, the result is A, B1, B2. A null source
     * gives an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> source) {
        List<FilterWord> result = new ArrayList<>();
        if (source != null) {
            for (FilterWord fw : source) {
                if (fw.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(fw.getOptions()));
                } else {
                    result.add(fw);
                }
            }
        }
        return result;
    }

    public void setFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DislikeDismissListener listener) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This list view id must match the one looked up in onCreate and must exist in the layout.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first and the tap reported after. If the item cannot be
                // read as a FilterWord, the listener gets null.
                DislikeDialog.this.dismiss();
                if (listener != null) {
                    FilterWord item = null;
                    try {
                        item = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    listener.onFilterSelected(item);
                }
            }
        });
    }

    /**
     * Receives the tapped reason, which can be null.
     */
    public interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface DislikeDismissListener {
    }

    /**
     * Adapts the flattened words to list rows; each word's position in the list serves as its row
     * id.
     */
    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when there is no list. Positions come from getCount, so they stay
            // within the list.
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView for each row, showing the word's name centered in black with
            // 40 pixel padding.
            FilterWord item = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());
            return textView;
        }
    }
}
