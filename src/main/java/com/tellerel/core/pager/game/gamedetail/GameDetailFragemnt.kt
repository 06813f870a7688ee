package com.tellerel.core.pager.game.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tellerel.core.dao.SpConsts
import com.tellerel.core.utils.request

class GameDetailFragemnt : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameDetailFragemnt().apply { arguments = Bundle().apply { putString("gid", gid) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).also { text ->
            val gid = requireArguments().getString("gid")!!
            request("detail/$gid") {
                val detail = optJSONObject("data") ?: return@request
                text.text = detail.getString("name") + "\n" + detail.getString("intro")
                SpConsts.gid = gid
                val sid = detail.getString("sid")
                LiveEventBus.get<String>("game_shoucang").post((if (sid.isEmpty()) "0," else "1,") + sid)
            }
        }
}

class GameHuoDongFragment : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameHuoDongFragment().apply { arguments = Bundle().apply { putString("gid", gid) } }
    }
}
