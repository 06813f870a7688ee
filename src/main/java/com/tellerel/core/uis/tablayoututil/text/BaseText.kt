package com.tellerel.core.uis.tablayoututil.text

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class BaseText {
    private lateinit var tabLayout: TabLayout
    private var normalBold = false
    private var selectBold = false
    private var normalSize = 14f
    private var selectSize = 14f

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setNormalTextBold(bold: Boolean) = apply { normalBold = bold }
    fun setSelectTextBold(bold: Boolean) = apply { selectBold = bold }
    fun setNormalTextSize(size: Float) = apply { normalSize = size }
    fun setSelectTextSize(size: Float) = apply { selectSize = size }

    /** Each tab shows its text in a view that it selects and unselects with the tab. */
    fun bind() = repeat(tabLayout.tabCount) {
        tabLayout.getTabAt(it)!!.customView = object : TextView(tabLayout.context) {
            override fun setSelected(selected: Boolean) {
                super.setSelected(selected)
                typeface = if (if (selected) selectBold else normalBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                textSize = if (selected) selectSize else normalSize
            }
        }.apply { id = android.R.id.text1 }
    }
}
