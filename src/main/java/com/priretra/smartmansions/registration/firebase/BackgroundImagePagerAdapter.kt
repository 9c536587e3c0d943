/*
 * PagerAdapter that builds one cropped, full-size ImageView for each drawable id when the pager
 * needs that page, and removes it when the pager releases it.
 */
package com.priretra.smartmansions.registration.firebase

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * One full-screen page per drawable id, shown behind the sign-in controls.
 */
class BackgroundImagePagerAdapter(
    private val context: Context,
    private val images: IntArray
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    /**
     * instantiateItem returns the page view itself as its key, so pages are matched by identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(images[position])
        }
        container.addView(
            imageView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the ImageView that instantiateItem added, so this cast holds.
        container.removeView(`object` as View)
    }
}
