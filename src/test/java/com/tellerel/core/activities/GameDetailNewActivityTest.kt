/*
 * Robolectric tests of GameDetailNewActivity against a local Backend; replies come from background
 * threads through the main looper, so the checks poll with waitFor.
 */
package com.tellerel.core.activities

import android.view.ViewGroup
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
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
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class GameDetailNewActivityTest {
    /**
     * Types follow the index: A is 0, B is 1, C is 2, E is 3 and F is 4.
     */
    private val tabs = "ABCEF".mapIndexed { type, name -> Triple("$name", type, "true") }
    private val backend = Backend().apply {
        // Game 7 adds D, type 2 with status false, which must stay hidden.
        games["7"] = tabs + Triple("D", 2, "false")
        baseUrl = "http://127.0.0.1:$port/"
        // shangJia is a shared global, reset here because one test sets it.
        shangJia = false
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(gid: String): GameDetailNewActivity {
        GameDetailNewActivity.start(getApplication(), gid)
        // start records the intent, and nextStartedActivity hands it, with its gid, to the built
        // activity.
        return buildActivity(GameDetailNewActivity::class.java, shadowOf(getApplication()).nextStartedActivity).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        // Makes up to 300 tries 10 ms apart; each miss runs queued main-looper tasks, which is
        // where the callbacks land.
        repeat(300) { if (!done()) Thread.sleep(10).also { idleMainLooper() } }
        assertTrue(done())
    }

    private fun GameDetailNewActivity.tabTexts() = mDatabind.tab.run { List(tabCount) { getTabAt(it)!!.text } }

    @Test
    fun opensShownTabsInOrder() {
        val page = open("7")
        waitFor { page.tabTexts() == listOf("A", "B", "C", "E", "F") && page.mDatabind.tab.selectedTabPosition == 0 }
        page.mDatabind.tab.getTabAt(4)!!.select()
        idleMainLooper()
        assertEquals(4, page.mDatabind.vp.currentItem)
        // In store-listing mode only types 0 and 2 are expected.
        shangJia = true
        val listing = open("7")
        waitFor { listing.tabTexts() == listOf("A", "C") }
    }

    @Test
    fun errorPageShowsMessageAndRetries() {
        val page = open("8")
        // The stub LoadSir appends its error page to the target's parent, so here it is expected
        // as child 1, after the root.
        val error = (page.mDatabind.root.parent as ViewGroup).getChildAt(1) as TextView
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
    fun collectsAndUncollects() {
        val page = open("7")
        val star = page.mDatabind.ivSC
        fun icon() = shadowOf(star.drawable).createdFromResId
        waitFor { star.isEnabled }
        star.performClick()
        // The first collect id is 1, mapped to game 7.
        waitFor { backend.collects.values.toList() == listOf("7") && icon() == R.drawable.ic_game_sc_y }
        star.performClick()
        waitFor { backend.collects.isEmpty() && icon() == R.drawable.ic_game_sc }
        // Without the game, collect answers code 0; its message shows as a toast and the icon
        // stays empty.
        backend.games.remove("7")
        star.performClick()
        waitFor { getTextOfLatestToast() == "not found: 7" }
        assertEquals(R.drawable.ic_game_sc, icon())
        // A message with no comma part must not mark the game collected.
        LiveEventBus.get<String>("game_shoucang").post("1")
        idleMainLooper()
        assertFalse(page.shoucang)
    }
}
