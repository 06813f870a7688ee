// Stand-in for the LoadSir library, which no registry serves: an error page laid over a view.
package com.kingja.loadsir.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object LoadSir {
    fun getDefault() = this

    fun <T> register(target: View, onReload: (View) -> Unit) = LoadService<T>(target, onReload)
}

class LoadService<T>(private val target: View, onReload: (View) -> Unit) {
    private val page = TextView(target.context).apply { gravity = Gravity.CENTER }

    init {
        page.setOnClickListener(onReload)
        (target.parent as ViewGroup).addView(page)
        showSuccess()
    }

    fun showSuccess() = showCallback(false)

    /**
     * Takes a flag and returns the page; LoadSir takes a Callback class and returns nothing.
     */
    fun showCallback(error: Boolean = true) = page.apply {
        visibility = if (error) View.VISIBLE else View.GONE
        target.visibility = if (error) View.GONE else View.VISIBLE
    }
}
