package com.tellerel.core.pager.game.gamedetail

import androidx.fragment.app.Fragment

class GameDetailFragemnt : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameDetailFragemnt()
    }
}

class GameHuoDongFragment : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameHuoDongFragment()
    }
}
