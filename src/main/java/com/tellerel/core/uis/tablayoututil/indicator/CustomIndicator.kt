/*
 * Setters return this so calls chain; no method keeps its argument or changes the TabLayout.
 */
package com.tellerel.core.uis.tablayoututil.indicator

import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout

class CustomIndicator {
    fun bindTabLayout(tabLayout: TabLayout) {}
    fun setDrawable(drawable: Drawable) = this
    fun setWidth(width: Int) = this
    fun setHeight(height: Int) = this
    fun bind() {}
}
