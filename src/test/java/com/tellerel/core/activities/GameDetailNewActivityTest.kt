package com.tellerel.core.activities

import android.graphics.Typeface.BOLD
import android.widget.TextView
import com.tellerel.backend.Backend
import com.tellerel.core.R
import com.tellerel.core.utils.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class GameDetailNewActivityTest {
    private val tabs = "ABCEF".mapIndexed { type, name -> Triple("$name", type, "true") }
    private val backend = Backend().apply {
        games["7"] = tabs + Triple("D", 2, "false")
        baseUrl = "http://127.0.0.1:$port/"
        shangJia = false
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(gid: String): GameDetailNewActivity {
        GameDetailNewActivity.start(getApplication(), gid)
        return buildActivity(GameDetailNewActivity::class.java, shadowOf(getApplication()).nextStartedActivity).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (!done()) Thread.sleep(10).also { idleMainLooper() } }
        assertTrue(done())
    }

    private fun GameDetailNewActivity.tabTexts() = mDatabind.tab.run { List(tabCount) { getTabAt(it)!!.text } }

    @Test
    fun opensShownTabsInOrder() {
        val page = open("7")
        waitFor { page.tabTexts() == listOf("A", "B", "C", "E", "F") && page.mDatabind.tab.selectedTabPosition == 0 }
        shangJia = true
        val listing = open("7")
        waitFor { listing.tabTexts() == listOf("A", "C") }
    }

    @Test
    fun errorPageShowsMessageAndRetries() {
        baseUrl = "http://127.0.0.1:1/"
        val page = open("8")
        val error = page.findViewById<TextView>(R.id.tvError)!!
        waitFor { error.text.contains("ConnectException") }
        baseUrl = "http://127.0.0.1:${backend.port}/"
        error.performClick()
        waitFor { error.isShown && error.text == "not found: 8" }
        backend.games["8"] = tabs
        error.performClick()
        waitFor { !error.isShown && page.tabTexts().size == 5 }
    }

    @Test
    fun closeFinishes() = open("7").run {
        mDatabind.closeImg.performClick()
        assertTrue(isFinishing)
    }

    @Test
    fun selectedTabIsBoldAndLarger() {
        val tab = open("7").mDatabind.tab
        fun styles() = List(3) { (tab.getTabAt(it)?.customView as? TextView)?.run { typeface.style to textSize } }
        waitFor { styles() == listOf(BOLD to 18f, 0 to 16f, 0 to 16f) }
        assertEquals(31 to 7, tab.tabSelectedIndicator!!.run { intrinsicWidth to intrinsicHeight })
        tab.getTabAt(2)!!.select()
        assertEquals(listOf(0 to 16f, 0 to 16f, BOLD to 18f), styles())
    }
}
