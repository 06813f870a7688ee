package com.tellerel.core.uis.tablayoututil.indicator

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import com.google.android.material.tabs.TabLayout

class CustomIndicator {
    private lateinit var tabLayout: TabLayout
    private lateinit var drawable: Drawable
    private var width = 0
    private var height = 0

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setDrawable(drawable: Drawable) = apply { this.drawable = drawable }
    fun setWidth(width: Int) = apply { this.width = width }
    fun setHeight(height: Int) = apply { this.height = height }

    /** Centred in the selected tab's bounds, in its own colours: TabLayout's tint leaves them as they are. */
    fun bind() = tabLayout.setSelectedTabIndicator(LayerDrawable(arrayOf(drawable)).apply {
        setLayerSize(0, width, height)
        setLayerGravity(0, Gravity.CENTER)
        setTintMode(PorterDuff.Mode.DST)
    })
}
