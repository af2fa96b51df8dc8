/*
 * Home screen that fills three lists with Cadmodel rows read from LitePal at random offsets: two
 * 3-column grids and one vertical list. A tap on a row, a "more" link or a search submit first
 * stores what to open in the pending fields, then calls showAdThenFinish. onAdFinished later reads
 * those fields, opens WebActivity or ZhixActivity, and clears them, so the fields must be set
 * before the ad call. The labels tv1 to tv4 act as tabs. Tapping one resets all four, reloads a
 * fresh random set of rows and highlights the tapped label.
 */
package com.velmeria.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.course.R;
import com.velmeria.course.activty.WebActivity;
import com.velmeria.course.activty.ZhixActivity;
import com.velmeria.course.ad.AdFragment;
import com.velmeria.course.adapter.CadmodelGridAdapter;
import com.velmeria.course.adapter.CadmodelListAdapter;
import com.velmeria.course.entity.Cadmodel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    @BindView(R.id.edinput)
    EditText edinput;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.ic1)
    ImageView ic1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.ic2)
    ImageView ic2;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.zdxx)
    TextView zdxx;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.more1)
    TextView more1;
    @BindView(R.id.more2)
    TextView more2;
    @BindView(R.id.more3)
    TextView more3;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    /**
     * Each list is replaced, not refilled, by loadRandomModels. The click handlers index these
     * fields by adapter position, so the field and its adapter must always hold the same list.
     */
    private List<Cadmodel> topModels = new ArrayList<>();

    private List<Cadmodel> midModels = new ArrayList<>();

    private List<Cadmodel> listModels = new ArrayList<>();

    private CadmodelGridAdapter topGridAdapter;

    private CadmodelGridAdapter midGridAdapter;

    private CadmodelListAdapter listAdapter;

    /**
     * Pending request, read in onAdFinished. pendingAction is -1 for nothing, 0 to open
     * WebActivity with pendingTitle and pendingContent, 1 to 3 for the "more" links, and 4 for
     * search. After use, the two strings are set to null rather than back to "".
     */
    private String pendingContent = "";
    private String pendingTitle = "";
    private int pendingAction = -1;

    /**
     * Sets all four tab labels back to normal weight, then reads three rows per section from
     * separate offset windows. The top window starts at 0 to 26. The middle starts at
     * nextInt(23)+33, which is 33 to 55. The list starts at 56 to 78. A table shorter than the
     * chosen offset plus three yields fewer rows, possibly none.
     */
    private void loadRandomModels() {
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        topModels = LitePal.limit(3).offset(new Random().nextInt(27)).find(Cadmodel.class);
        midModels = LitePal.limit(3).offset(new Random().nextInt(23) + 33).find(Cadmodel.class);
        listModels = LitePal.limit(3).offset(new Random().nextInt(23) + 56).find(Cadmodel.class);
        // The new list objects must be handed to the adapters here. Otherwise the grids would show
        // old rows while the click handlers read the new fields.
        topGridAdapter.setList(topModels);
        midGridAdapter.setList(midModels);
        listAdapter.setList(listModels);
    }

    /**
     * Shrinks every tab to 14sp, hides every indicator and reloads the rows; loadRandomModels also
     * clears the bold weight. Callers restyle the chosen tab afterwards.
     */
    private void resetTabs() {
        tv1.setTextSize(14f);
        tv2.setTextSize(14f);
        tv3.setTextSize(14f);
        tv4.setTextSize(14f);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        loadRandomModels();
    }

    /**
     * Hides the soft keyboard using the decor view's window token. peekDecorView returns null
     * while no decor exists, and in that case nothing is hidden.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        // Three columns match limit(3) in loadRandomModels, so each grid shows a single row of
        // items.
        rv1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        topGridAdapter = new CadmodelGridAdapter(topModels);
        rv1.setAdapter(topGridAdapter);
        rv2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        midGridAdapter = new CadmodelGridAdapter(midModels);
        rv2.setAdapter(midGridAdapter);
        rv3.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new CadmodelListAdapter();
        listAdapter.setList(listModels);
        rv3.setAdapter(listAdapter);
        // Each handler copies the tapped row's title and content into the pending fields and
        // selects action 0. It then waits for the ad before navigating.
        topGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                pendingContent = topModels.get(position).getContent();
                pendingTitle = topModels.get(position).getTitle();
                pendingAction = 0;
                showAdThenFinish();
            }
        });
        midGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                pendingTitle = midModels.get(position).getTitle();
                pendingContent = midModels.get(position).getContent();
                pendingAction = 0;
                showAdThenFinish();
            }
        });
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                pendingTitle = listModels.get(position).getTitle();
                pendingContent = listModels.get(position).getContent();
                pendingAction = 0;
                showAdThenFinish();
            }
        });
        // Must run after all three adapters are created, because it calls setList on each of them.
        loadRandomModels();
        edinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled here. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard();

                    // An empty query shows a tip anchored to tv2 and consumes the action without
                    // starting an ad.
                    if (TextUtils.isEmpty(edinput.getText().toString())) {
                        showTip(tv2, "请输入搜索内容");
                        return true;
                    }
                    // The query text is not saved now; onAdFinished reads edinput again, so any
                    // text typed before the ad ends is what gets sent.
                    pendingAction = 4;
                    showAdThenFinish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posting to rv1 runs the navigation later from rv1's message queue, not inside the ad
        // callback.
        rv1.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZhixActivity.class);
                // The "type" extra is added in every case, but case 0 never uses this intent. Any
                // other value, such as -1, starts nothing.
                intent.putExtra("type", pendingAction);
                switch (pendingAction) {
                    case 0:
                        WebActivity.start(getActivity(), pendingTitle, pendingContent);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("str", edinput.getText().toString());
                        startActivity(intent);
                        break;
                }
                pendingAction = -1;
                pendingTitle = null;
                pendingContent = null;
            }
        });
    }

    /**
     * more1 to more3 queue actions 1 to 3 behind an ad. The tab labels call resetTabs first and
     * only then set 16sp, bold and the indicator, because resetTabs would undo that styling.
     */
    @OnClick({R.id.more1, R.id.more2, R.id.more3, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more1:
                pendingAction = 1;
                showAdThenFinish();
                break;
            case R.id.more2:
                pendingAction = 2;
                showAdThenFinish();
                break;
            case R.id.more3:
                pendingAction = 3;
                showAdThenFinish();
                break;
            case R.id.tv1:
                resetTabs();
                tv1.setTextSize(16f);
                tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv2:
                resetTabs();
                tv2.setTextSize(16f);
                tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv3:
                resetTabs();
                tv3.setTextSize(16f);
                tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv3.setVisibility(View.VISIBLE);
                break;
            case R.id.tv4:
                resetTabs();
                tv4.setTextSize(16f);
                tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
