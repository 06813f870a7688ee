/*
 * Chainable setters for tab text style that, like bind, store nothing and leave the TabLayout
 * unchanged.
 */
package com.tellerel.core.uis.tablayoututil.text

import com.google.android.material.tabs.TabLayout

class BaseText {
    fun bindTabLayout(tabLayout: TabLayout) {}
    fun setNormalTextBold(bold: Boolean) = this
    fun setSelectTextBold(bold: Boolean) = this
    fun setNormalTextSize(size: Float) = this
    fun setSelectTextSize(size: Float) = this
    fun bind() {}
}
