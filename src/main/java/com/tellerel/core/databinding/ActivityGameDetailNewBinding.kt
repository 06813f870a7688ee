/*
 * Looks up each view by id once, when the binding is built from the given root.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.R

/** Stands in for the generated binding. */
class ActivityGameDetailNewBinding(val root: View) {
    /**
     * Each !! throws NullPointerException at construction if the root lacks that id.
     */
    val conTitle: View = root.findViewById(R.id.conTitle)!!
    val closeImg: View = root.findViewById(R.id.closeImg)!!
    val ivSC: ImageView = root.findViewById(R.id.ivSC)!!
    val tab: TabLayout = root.findViewById(R.id.tab)!!
    val vp: ViewPager2 = root.findViewById(R.id.vp)!!
}
