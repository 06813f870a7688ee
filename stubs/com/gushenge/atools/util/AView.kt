// Stand-in for the AView helper of the atools library, which no registry serves.
package com.gushenge.atools.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.MarginLayoutParams

/**
 * Sets a transparent status bar, reads its platform height, and sets view margins.
 */
object AView {
    fun setStatusBar(activity: Activity, darkIcons: Boolean) = activity.window.run {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            if (darkIcons) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    fun getStatusBarHeight(context: Context) =
        context.resources.run { getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android")) }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        (view.layoutParams as MarginLayoutParams).setMargins(left, top, right, bottom)
}
