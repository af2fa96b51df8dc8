/*
 * Lets the user pick local pictures, videos or audio within a min/max count and returns the picks
 * to the calling screen. The PickerMediaParameter in the intent sets the media type, the word used
 * in every title and tip, and the limits. Media picked earlier and passed in the intent go to the
 * adapter. Loading waits for MANAGE_EXTERNAL_STORAGE, and each load replaces the adapter's list
 * through a MediaPicker callback and then updates the empty view. Confirming checks the count
 * against min before sending the adapter's selection back.
 */
package com.velmeria.course.activty

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velmeria.course.R
import com.velmeria.course.ad.AdActivity
import com.velmeria.course.adapter.PickerMediaAdapter
import com.velmeria.course.entity.MediaModel
import com.velmeria.course.entity.PickerMediaParameter
import com.velmeria.course.util.MediaPicker
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.android.synthetic.main.activity_picker_media.*

class PickerMediaActivity : AdActivity() {

    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var title: String
    private lateinit var adapter: PickerMediaAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initViews() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon)
            .setOnClickListener {
                confirmSelection()
            }
        showFullScreenAd()
        showBannerAd(ad_container)
        // A missing extra falls back to a default PickerMediaParameter(), so type, min and max
        // always have values.
        pickerMediaParameter =
            intent.getParcelableExtra<PickerMediaParameter>(PickerMediaParameter.PICKER_MEDIA) ?: PickerMediaParameter()
        // Any type other than picture or video counts as audio, matching loadMediaByType, so the
        // title word and the loaded media always agree.
        title = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> {
                "图片"
            }
            PickerMediaParameter.TYPE_VIDEO -> {
                "视频"
            }
            else -> {
                "音频"
            }
        }
        topBar.setTitle("选择$title")
        val selected =
            intent.getParcelableArrayListExtra<MediaModel>(PickerMediaParameter.PICKER_MEDIA_DATA)
        // selectedMedia starts empty, and the incoming selection is passed as a third argument
        // only when that list is non-null and non-empty.
        val selectedMedia = ArrayList<MediaModel>()
        if (selected.isNullOrEmpty()) {
            adapter = PickerMediaAdapter(selectedMedia, pickerMediaParameter.max)
        } else {
            adapter = PickerMediaAdapter(selectedMedia, pickerMediaParameter.max, selected)
        }
        // Runs when a pick would exceed max; picture counts use 张 and others 个, e.g. max 9 with
        // pictures gives 最多9张图片.
        adapter.setOverMaxListener {
            val unit = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
            showNormalTip(topBar, "最多${pickerMediaParameter.max}$unit$title")
        }
        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)
        recycler_picker_media.adapter = adapter
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val mobileRequest = XXPermissions.with(this)
        mobileRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        // A partial grant (all false) is handled the same as a denial, so the list loads only when
        // the permission is fully held.
        mobileRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    loadMediaByType()
                } else {
                    showPermissionDenied()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                showPermissionDenied()
            }
        })
    }

    // Whenever this runs while the permission is held, it shows 正在加载... and reloads, so the list
    // refills after the user grants access on the settings page.
    override fun onPageResume() {
        super.onPageResume()
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            emptyView.show(true, "正在加载...", null, null, null)
            loadMediaByType()
        }
    }

    /**
     * 适配布局提示文字
     */
    private fun updateEmptyView() {
        // With zero items the empty view shows 暂无 plus the type word; otherwise it is hidden and
        // the grid is made visible.
        if (adapter.getItemCount() > 0) {
            emptyView.hide()
            recycler_picker_media.visibility = View.VISIBLE
        } else {
            emptyView.show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * 根据类型加载不同的文件列表
     */
    private fun loadMediaByType() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> loadPictures()
            PickerMediaParameter.TYPE_VIDEO -> loadVideos()
            else -> loadAudios()
        }
    }

    /**
     * 加载本地所有音频
     */
    private fun loadAudios() {
        // The callback replaces the whole adapter list with the loaded items, then refreshes the
        // empty view so it matches the new count.
        MediaPicker.loadAudio(this,
            object : MediaPicker.MediaPickCallback {
                override fun onMediaLoaded(audios: ArrayList<MediaModel>) {
                    adapter.setList(audios)
                    updateEmptyView()
                }
            })
    }

    /**
     * 加载本地所有视频
     */
    private fun loadVideos() {
        MediaPicker.loadVideo(this,
            object : MediaPicker.MediaPickCallback {
                override fun onMediaLoaded(videos: ArrayList<MediaModel>) {
                    adapter.setList(videos)
                    updateEmptyView()
                }
            })
    }

    /**
     * 加载本地所有图片
     */
    private fun loadPictures() {
        MediaPicker.loadImage(this,
            object : MediaPicker.MediaPickCallback {
                override fun onMediaLoaded(pictures: ArrayList<MediaModel>) {
                    adapter.setList(pictures)
                    updateEmptyView()
                }
            })
    }

    /**
     * 确定选择的文件
     */
    private fun confirmSelection() {
        // With nothing picked, only 请选择 is shown, so the min check below runs only when at least
        // one item is picked.
        if (adapter.getSelectedMedia().isEmpty()) {
            showNormalTip(topBar, "请选择$title")
        } else {
            // A non-empty unit means there are too few picks, e.g. min 3 videos with 2 picked
            // gives 个 and the tip 最少3个视频.
            val lessUnit = if (adapter.getSelectedMedia().size < pickerMediaParameter.min) {
                if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
            } else {
                ""
            }
            if (lessUnit.isNotEmpty()) {
                showNormalTip(topBar, "最少${pickerMediaParameter.min}$lessUnit$title")
            } else {
                val intent = Intent()
                // The selection goes back under PICKER_MEDIA, the same key used for the
                // incoming parameter, with result code RESULT_OK; callers must read it by that key and
                // code.
                intent.putExtra(PickerMediaParameter.PICKER_MEDIA, adapter.getSelectedMedia())
                setResult(PickerMediaParameter.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 权限被拒绝提示
     */
    private fun showPermissionDenied() {
        // The button opens the system permission page; after returning, the resume check reloads
        // the list if access was granted.
        emptyView.show(false, "未授予访问存储权限，无法访问本地$title！", "", "去授权") {
            XXPermissions.startPermissionActivity(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }
    }
}
