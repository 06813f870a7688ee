/*
 * Shows one game's detail screen: a tab bar over a pager whose pages come from a server-supplied
 * navigation list, plus a collect star. initView reads the game id from the launch intent and
 * registers a load-state wrapper whose retry reruns the tab request. It also wires the close
 * button and the star. The star stays disabled until a "game_shoucang" bus event supplies the
 * current flag and collect id. After that, clicks call collect or collectCancel, and on success
 * they flip the shared shoucang flag and redraw the icon through shoucang().
 */
package com.tellerel.core.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gushenge.atools.util.AView
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.tellerel.core.R
import com.tellerel.core.base.activity.BaseVmDbActivity
import com.tellerel.core.beans.GameFragmentNav
import com.tellerel.core.databinding.ActivityGameDetailNewBinding
import com.tellerel.core.fragments.CommentFragment
import com.tellerel.core.fragments.GameDealFragment
import com.tellerel.core.fragments.GameServerFragment
import com.tellerel.core.impls.UserImpl
import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.dao.SpConsts
import com.tellerel.core.pager.game.gamedetail.GameDetailFragemnt
import com.tellerel.core.pager.game.gamedetail.GameHuoDongFragment
import com.tellerel.core.pager.game.gamedetail.GameViewModel
import com.tellerel.core.uis.tablayoututil.indicator.CustomIndicator
import com.tellerel.core.uis.tablayoututil.text.BaseText
import com.tellerel.core.utils.ViewUtils
import com.tellerel.core.utils.isShangJia
import com.tellerel.core.utils.showError

class GameDetailNewActivity :
    BaseVmDbActivity<GameViewModel, ActivityGameDetailNewBinding>(R.layout.activity_game_detail_new) {

    lateinit var loadSir: LoadService<Any?>

    companion object {
        @JvmStatic
        fun start(context: Context, gid: String) {
            val intent =
                Intent(context, GameDetailNewActivity::class.java).putExtra("gid", gid)
            context.startActivity(intent)

        }
    }

    var shoucang = false
    var gid = ""
    var shoucangID = ""

    override fun initView(savedInstanceState: Bundle?) {

        // If the extra is absent, toString on a null String yields the text "null", and that text
        // is then used as the game id for the tab request.
        gid = intent.getStringExtra("gid").toString()

        // LoadSir wraps the root view, and its retry callback goes through reloadClick to
        // initPage, so a retry re-fetches the whole tab list.
        loadSir = LoadSir.getDefault().register(mDatabind.root) {
            reloadClick()
        }

        AView.setStatusBar(this, true)


        // Pushes the title bar down by the status-bar height so it sits below the status bar.
        AView.setMargins(mDatabind.conTitle, 0, AView.getStatusBarHeight(this), 0, 0)


        initPage()


        mDatabind.closeImg.setOnClickListener { finish() }


        // The star is disabled while shoucang is still false and shoucangID is still empty, so a
        // click cannot act before the bus has reported the real state.
        mDatabind.ivSC.isEnabled = false


        initSc()
    }

    private fun initSc() {
        // payload is "<collected flag>,<collect id>"
        LiveEventBus.get<String>("game_shoucang").observe(this) {
            // A null or empty payload is ignored, and the star stays disabled.
            if (it == null || it.isEmpty()) {
                return@observe
            }

            val list = it.split(",")
            // A payload without a comma throws at list[1] before anything has changed, and the
            // exception is swallowed, so the state, the icon and the enabled star stay as they were.
            kotlin.runCatching {
                shoucangID = list[1]
                shoucang = list[0] == "1"
                mDatabind.ivSC.isEnabled = true
                shoucang()
            }

        }
        mDatabind.ivSC.setOnClickListener {
            // The current flag picks the call: a collected game is cancelled by its collect id,
            // otherwise the game is added.
            if (shoucang) {
                UserImpl.collectCancel(shoucangID, 0, object : ResultListener {
                    override fun error(error: String) {
                        Toast.makeText(this@GameDetailNewActivity, error, Toast.LENGTH_SHORT)
                            .show()
                    }

                    override fun success() {
                        shoucang = false
                        shoucang()
                    }
                })
            } else {
                // Adding is keyed by SpConsts.gid rather than this screen's gid field. The
                // returned bean's text becomes shoucangID, so the next click can cancel that
                // entry.
                UserImpl.collect(SpConsts.gid, 0, object : ResultListener {
                    override fun error(error: String) {
                        Toast.makeText(this@GameDetailNewActivity, error, Toast.LENGTH_SHORT)
                            .show()
                    }

                    override fun success(bean: Any) {
                        shoucang = true
                        shoucangID = bean.toString()
                        shoucang()
                    }
                })
            }
        }
    }

    /**
     * The icon depends only on the flag, so every place that changes shoucang calls this
     * afterwards.
     */
    fun shoucang() {
        if (shoucang) {
            mDatabind.ivSC.setImageResource(R.drawable.ic_game_sc_y)
        } else {
            mDatabind.ivSC.setImageResource(R.drawable.ic_game_sc)
        }
    }

    fun initPage() {

        initTab()
    }


    private fun reloadClick() {
        initPage()
    }


    private fun initTab() {
        mViewModel.getGameTitleNav(gid) {
            // A code of 0 shows the error page with the server message, and any other code is
            // taken as success.
            if (code == 0) {
                loadSir.showError(message)
            } else {
                loadSir.showSuccess()
                val list = ArrayList<GameFragmentNav>()
                // A nav entry is kept only when its status is exactly the string "true". Types 1
                // and 3, and unknown types, are also dropped when isShangJia() is true. For
                // example, types 0, 1 and 2, all "true", with isShangJia() true give two tabs,
                // detail and server.
                data.forEach { nav ->
                    when (nav.type) {
                        0 -> {
                            if (nav.status == "true") {
                                list.add(GameFragmentNav(nav.name, GameDetailFragemnt.newInstance(gid)))
                            }
                        }

                        1 -> {
                            if (nav.status == "true" && !isShangJia()) {
                                list.add(GameFragmentNav(nav.name, CommentFragment()))
                            }
                        }

                        2 -> {
                            if (nav.status == "true") {
                                list.add(GameFragmentNav(nav.name, GameServerFragment()))
                            }
                        }

                        3 -> {
                            if (nav.status == "true" && !isShangJia()) {
                                list.add(GameFragmentNav(nav.name, GameDealFragment()))
                            }
                        }

                        else -> {
                            if (nav.status == "true" && !isShangJia()) {
                                list.add(GameFragmentNav(nav.name, GameHuoDongFragment.newInstance(gid)))

                            }
                        }
                    }
                }

                mDatabind.vp.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                // The adapter hands out the fragment instances built above, so each request
                // creates its pages once. A reload installs a fresh adapter over the old one.
                mDatabind.vp.adapter = object : FragmentStateAdapter(this@GameDetailNewActivity) {
                    override fun getItemCount(): Int {
                        return list.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return list[position].fragment
                    }

                }

                // Titles come from the same list as the pages, so tab index and page index always
                // match.
                TabLayoutMediator(mDatabind.tab, mDatabind.vp) { tab, position ->
                    tab.text = list[position].name
                }.attach()


                // Posting the selection to the tab layout runs it after the current layout pass.
                // With an empty list, getTabAt(0) is null and nothing is selected.
                mDatabind.tab.post {
                    mDatabind.tab.getTabAt(0)?.select()
                }


                // Draws the ic_home_tab image as the selection indicator, sized 31 by 7 dp.
                val indicator = CustomIndicator::class.java.newInstance()
                indicator.bindTabLayout(mDatabind.tab)
                indicator.setDrawable(
                    ContextCompat.getDrawable(
                        this@GameDetailNewActivity,
                        R.drawable.ic_home_tab
                    )!!
                )
                    .setWidth(ViewUtils.getDp(31))
                    .setHeight(ViewUtils.getDp(7))
                    .bind()

                // The selected tab is bold at 18sp, and the others are regular at 16sp.
                val text = BaseText::class.java.newInstance()
                text.bindTabLayout(mDatabind.tab)
                text.setNormalTextBold(false)
                    .setSelectTextBold(true)
                    .setNormalTextSize(16f)
                    .setSelectTextSize(18f)
                    .bind()
            }

        }
    }


}
