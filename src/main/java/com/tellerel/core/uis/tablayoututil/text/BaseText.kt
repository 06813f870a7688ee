package com.tellerel.core.uis.tablayoututil.text

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class BaseText : TabLayout.OnTabSelectedListener {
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

    fun bind() {
        for (i in 0 until tabLayout.tabCount) tabLayout.getTabAt(i)!!.run {
            // Unlike the tab's own text view, this one keeps its size when it is measured.
            customView = TextView(tabLayout.context).apply { id = android.R.id.text1 }
            style(this, isSelected)
        }
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun style(tab: TabLayout.Tab, selected: Boolean) = (tab.customView as TextView).run {
        typeface = if (if (selected) selectBold else normalBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textSize = if (selected) selectSize else normalSize
    }
}
