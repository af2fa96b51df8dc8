/*
 * Test screen with four buttons that open a media picker for one picture, or up to nine pictures,
 * videos or audio files, and then shows a tip describing what was picked. The picker launcher is
 * registered in onAttach. Each button launches it with its own request code, which the result
 * callback uses to choose the message. Views are found through findCachedView, which keeps lookups
 * in a map that is emptied when the view is destroyed.
 */
package com.velmeria.course.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velmeria.course.R;
import com.velmeria.course.base.BaseFragment;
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
     * Maps a view id to the view found under the current root; created lazily on the first lookup
     * and cleared in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Set in onAttach; the click handlers check it for null before launching.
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
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(R.string.app_name);
        findCachedView(R.id.pickSinglePicture).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pickerLauncher != null) {
                    // Request code 1 marks a single-picture pick; the callback shows that
                    // picture's path instead of a count.
                    pickerLauncher.launch(new PickerMediaParameter().picture().requestCode(1));
                }
            }
        });
        findCachedView(R.id.pickPictures).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().picture().max(9).requestCode(2));
                }
            }
        });
        findCachedView(R.id.pickVideos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().video().max(9).requestCode(3));
                }
            }
        });
        findCachedView(R.id.pickAudios).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().audio().max(9).requestCode(4));
                }
            }
        });
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Registration happens during attach because AndroidX requires activity-result launchers
        // to be registered before the fragment is created.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            public void onActivityResult(PickerMediaResutl result) {
                // A result with isPicker false shows nothing; otherwise the request code picks the
                // message, e.g. code 3 with two items shows 选择了2个视频.
                if (result.isPicker()) {
                    switch (result.getRequestCode()) {
                        case 1:
                            showTip(findCachedView(R.id.topBar), result.getResultData().get(0).getPath());
                            break;
                        case 2:
                            showTip(findCachedView(R.id.topBar), "选择了" + result.getResultData().size() + "张图片");
                            break;
                        case 3:
                            showTip(findCachedView(R.id.topBar), "选择了" + result.getResultData().size() + "个视频");
                            break;
                        case 4:
                            showTip(findCachedView(R.id.topBar), "选择了" + result.getResultData().size() + "个音频");
                    }

                }

            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops lookups from returning views of the destroyed hierarchy
        // once the view is recreated.
        this.clearCache();
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A cached null also triggers a fresh lookup, because HashMap.get returns null for it just
        // as for a missing key.
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone there is no root, and null is returned
            // without caching anything.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
