/*
 * Shows a two-column grid of shortcut entries from KjjModel.getjdsp() and copies an entry's text
 * to the clipboard when its copy view is tapped, then requests the full-screen and banner ads.
 */
package com.velmeria.course.activty

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.velmeria.course.R
import com.velmeria.course.ad.AdActivity
import com.velmeria.course.adapter.KjjAdapter
import com.velmeria.course.entity.KjjModel
import kotlinx.android.synthetic.main.activity_kjj.*

class KjjActivity : AdActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_kjj
    }

    override fun initViews() {
        topbar.setTitle("快捷键")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.setBackgroundResource(R.color.whiteno)
        val adapter = KjjAdapter(KjjModel.getjdsp())
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        // Only taps on the R.id.tv_copy child view are delivered to the child-click listener
        // below, since child ids must be registered before their clicks are reported.
        adapter.addChildClickViewIds(R.id.tv_copy)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is title, a newline, then content, read from a fresh
            // KjjModel.getjdsp() call at the tapped position rather than from the adapter's own
            // list.
            val mClipData = ClipData.newPlainText("Label", KjjModel.getjdsp()[position].title + "\n" + KjjModel.getjdsp()[position].content)
            cm.setPrimaryClip(mClipData)
            Toast.makeText(this@KjjActivity, "复制成功！", Toast.LENGTH_SHORT).show()
        }
        showFullScreenAd()
        showBannerAd(ad_container)
    }


}
