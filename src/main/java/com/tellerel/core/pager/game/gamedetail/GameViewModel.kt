/*
 * Fetches a game's tabs and passes them to back as its Codes receiver.
 */
package com.tellerel.core.pager.game.gamedetail

import androidx.lifecycle.ViewModel
import com.tellerel.core.beans.Codes
import com.tellerel.core.beans.GameNav
import com.tellerel.core.utils.request

class GameViewModel : ViewModel() {
    fun getGameTitleNav(gid: String, back: Codes<List<GameNav>>.() -> Unit) = request("nav/$gid") {
        val items = optJSONArray("data")
        // Missing data yields zero items, so items!! never sees null; each tab needs name, type
        // and status, or the get calls throw.
        Codes(optInt("code"), optString("message"), List(items?.length() ?: 0) {
            items!!.getJSONObject(it).run { GameNav(getString("name"), getInt("type"), getString("status")) }
        }).back()
    }
}
