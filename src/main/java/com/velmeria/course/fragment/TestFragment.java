package com.velmeria.course.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velmeria.course.R;
import com.velmeria.course.ViewIds;
import com.velmeria.course.base.BaseFragment;
import com.velmeria.course.entity.MediaModel;
import com.velmeria.course.entity.PickerMediaParameter;
import com.velmeria.course.entity.PickerMediaResutl;
import com.velmeria.course.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

/**
 * 测试界面
 */
public final class TestFragment extends BaseFragment {

    /**
     * Lookup cache keyed by view id. It is created on first use and cleared in onDestroyView, so
     * views from a destroyed hierarchy are not handed out again.
     */
    private HashMap viewCache;

    /**
     * An AndroidX result launcher must be registered before the fragment reaches CREATED. onAttach
     * satisfies this, so the launcher exists before any click handler can run.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(R.string.app_name);
        ((Button) findCachedView(ViewIds.pickSinglePicture)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ActivityResultLauncher pickerLauncher = getPickerLauncher(TestFragment.this);
                if (pickerLauncher != null) {
                    // Request codes 1 to 4 select which branch of the result callback in onAttach
                    // builds the text.
                    pickerLauncher.launch(new PickerMediaParameter().picture().requestCode(1));
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickPictures)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ActivityResultLauncher pickerLauncher = getPickerLauncher(TestFragment.this);
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().picture().max(9).requestCode(2));
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickVideos)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ActivityResultLauncher pickerLauncher = getPickerLauncher(TestFragment.this);
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().video().max(9).requestCode(3));
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickAudios)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ActivityResultLauncher pickerLauncher = getPickerLauncher(TestFragment.this);
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().audio().max(9).requestCode(4));
                }
            }
        });
    }

    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            public final void onActivityResult(PickerMediaResutl it) {
                QMUITopBarLayout topBar;
                StringBuilder builder;
                String text;
                // Results with isPicker false are ignored, and so are request codes outside 1 to
                // 4.
                if (it.isPicker()) {
                    switch (it.getRequestCode()) {
                        case 1:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            // Only the first picked item is used, and its path becomes the text.
                            // An empty result list would throw here.
                            Object first = it.getResultData().get(0);
                            text = ((MediaModel) first).getPath();
                            TestFragment.updateTopBarTitle(TestFragment.this, topBar, text);
                            break;
                        case 2:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = new StringBuilder();
                            // For example, three picked items give "选择了3张图片".
                            text = builder.append("选择了").append(it.getResultData().size()).append("张图片").toString();
                            TestFragment.updateTopBarTitle(TestFragment.this, topBar, text);
                            break;
                        case 3:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = new StringBuilder();
                            text = builder.append("选择了").append(it.getResultData().size()).append("个视频").toString();
                            TestFragment.updateTopBarTitle(TestFragment.this, topBar, text);
                            break;
                        case 4:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedView(ViewIds.topBar);
                            builder = new StringBuilder();
                            text = builder.append("选择了").append(it.getResultData().size()).append("个音频").toString();
                            TestFragment.updateTopBarTitle(TestFragment.this, topBar, text);
                    }

                }

            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Returns null while the fragment has no root view. A lookup that found nothing is stored as
     * null, which reads as missing, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Forwards the view and the text to showTip.
     */
    public static final void updateTopBarTitle(TestFragment fragment, View view, String title) {
        fragment.showTip(view, title);
    }

    /**
     * Returns null before onAttach has run, which is why every caller checks the result.
     */
    public static final ActivityResultLauncher getPickerLauncher(TestFragment fragment) {
        return fragment.pickerLauncher;
    }

}
