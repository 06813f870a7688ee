package com.tellerel.core.activities

import android.graphics.Typeface.BOLD
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tellerel.backend.*
import com.tellerel.core.R
import com.tellerel.core.utils.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class GameDetailNewActivityTest {
    private val tabs = listOf("A" to 0, "B" to 1, "C" to 2, "E" to 3, "F" to 4).map { Triple(it.first, it.second, "true") }
    private val backend = Backend().apply {
        games["7"] = Game("Chess", "Two players", tabs + Triple("D", 2, "false"))
        baseUrl = "http://127.0.0.1:$port/"
        shangJia = false
    }

    private fun open(gid: String): GameDetailNewActivity {
        GameDetailNewActivity.start(getApplication(), gid)
        return buildActivity(GameDetailNewActivity::class.java, shadowOf(getApplication()).nextStartedActivity).setup().get()
    }

    /** The app answers on a background thread, then on the main looper. */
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
        val page = open("8")
        val error = page.findViewById<TextView>(R.id.tvError)!!
        waitFor { error.isShown && error.text == "not found: 8" }
        backend.games["8"] = Game("Go", "Stones", tabs)
        error.performClick()
        waitFor { !error.isShown && page.tabTexts().size == 5 }
    }

    @Test
    fun closeFinishes() = open("7").run {
        mDatabind.closeImg.performClick()
        assertTrue(isFinishing)
    }

    @Test
    fun collectsAndUncollects() {
        val page = open("7")
        val star = page.mDatabind.ivSC
        fun icon() = shadowOf(star.drawable).createdFromResId
        waitFor { star.isEnabled }
        star.performClick()
        waitFor { backend.collects[page.shoucangID] == "7" && icon() == R.drawable.ic_game_sc_y }
        LiveEventBus.get<String>("game_shoucang").post("0")
        idleMainLooper()
        assertTrue(page.shoucang)
        star.performClick()
        waitFor { backend.collects.isEmpty() && icon() == R.drawable.ic_game_sc }
        LiveEventBus.get<String>("game_shoucang").post("1,99")
        star.performClick()
        waitFor { getTextOfLatestToast() == "not found: 99" && icon() == R.drawable.ic_game_sc_y }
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
