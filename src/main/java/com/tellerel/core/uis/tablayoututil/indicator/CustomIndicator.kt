package com.tellerel.core.uis.tablayoututil.indicator

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import com.google.android.material.tabs.TabLayout

class CustomIndicator {
    private lateinit var tabLayout: TabLayout
    private lateinit var indicator: LayerDrawable

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setDrawable(drawable: Drawable) = apply { indicator = LayerDrawable(arrayOf(drawable)) }
    fun setWidth(width: Int) = apply { indicator.setLayerWidth(0, width) }
    fun setHeight(height: Int) = apply { indicator.setLayerHeight(0, height) }

    /** Centred in the selected tab's bounds, in its own colours: TabLayout's tint leaves them as they are. */
    fun bind() = tabLayout.setSelectedTabIndicator(indicator.apply {
        setLayerGravity(0, Gravity.CENTER)
        setTintMode(PorterDuff.Mode.DST)
    })
}
