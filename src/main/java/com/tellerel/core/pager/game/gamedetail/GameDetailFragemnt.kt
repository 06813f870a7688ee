/*
 * On creation, stores the game id globally, fetches its collect id and posts the result on the
 * game_shoucang bus.
 */
package com.tellerel.core.pager.game.gamedetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tellerel.core.dao.SpConsts
import com.tellerel.core.utils.request

class GameDetailFragemnt : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameDetailFragemnt().apply { arguments = Bundle().apply { putString("gid", gid) } }
    }

    /** Tells the page whether the game is collected, as "<1 or 0>,<collect id>". */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without a gid argument; newInstance always
        // sets one.
        SpConsts.gid = requireArguments().getString("gid")!!
        request("collectId/${SpConsts.gid}") {
            val id = optString("data")
            // A failed request leaves data empty, so it posts "0,"; a collect id of 3 posts "1,3".
            LiveEventBus.get<String>("game_shoucang").post((if (id.isEmpty()) "0," else "1,") + id)
        }
    }
}

class GameHuoDongFragment : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameHuoDongFragment()
    }
}
