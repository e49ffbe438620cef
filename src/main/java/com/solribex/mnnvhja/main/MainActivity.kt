/*
 * Hosts two bottom tabs whose fragments share the fl_container area, switching between them by
 * hiding and showing rather than replacing. On start, initData either recovers fragments kept by
 * the fragment manager or shows the home tab by default. Each tab click clears both tabs' look,
 * hides whatever fragments exist, then adds its fragment on first use or shows it again, and marks
 * its tab selected. The selected flag of each tab layout serves as the record of the current tab
 * and blocks repeat clicks. Back must be pressed twice within two seconds to finish.
 */
package com.solribex.mnnvhja.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.bbvaodj.SecondTabFragment
import com.solribex.mnnvhja.main.first.NotepadListFragment
import com.solribex.mnnvhja.pposiuf.BaseActivity

/**
 * Desc：主界面
 */
class MainActivity : BaseActivity() {

    // 上次按返回键的时间
    var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int =
        R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {
        // A recreated screen gets its tab fragments back from the fragment manager and shows the
        // tab that was shown before.
        firstTabFragment = supportFragmentManager.fragments.filterIsInstance<NotepadListFragment>().firstOrNull()
        secondTabFragment = supportFragmentManager.fragments.filterIsInstance<SecondTabFragment>().firstOrNull()
        when {
            // 默认显示首页
            firstTabFragment == null -> showDefaultFragment()
            // Only true when the second fragment exists and is visible; a null fragment makes the
            // expression false and falls through to the home tab.
            secondTabFragment?.isHidden == false -> onSecondTabClick(findViewById(R.id.ll_two))
            else -> onFirstTabClick(findViewById(R.id.ll_one))
        }
    }

    override fun bindListeners() {
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener(this::onFirstTabClick)
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener(this::onSecondTabClick)
    }

    /**
     *  首页TAB被点击
     */
    private fun onFirstTabClick(view: View) {
        // The selected flag marks the active tab, so clicking the tab already shown returns
        // without starting a transaction.
        if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
            return
        }
        // Reset and hide come first so only the fragment picked below is visible once the
        // transaction commits.
        resetTabs()
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        // Created and added once on first visit; later visits only show the same instance, keeping
        // its state.
        if (firstTabFragment == null) {
            firstTabFragment = NotepadListFragment()
            ft.add(R.id.fl_container, firstTabFragment!!)
        } else {
            ft.show(firstTabFragment!!)
        }
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_home_select)
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.white))
        ft.commit()

        // Set after commit so the early return above skips further clicks on this tab until the
        // other tab is chosen.
        findViewById<LinearLayout>(R.id.ll_one).setSelected( true)
    }

    /**
     * Null until the tab is first opened or found again in the fragment manager by initData.
     */
    var firstTabFragment: NotepadListFragment? = null
    var secondTabFragment: SecondTabFragment? = null

    /**
     *  我的TAB被点击
     */
    private fun onSecondTabClick(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
            return
        }
        resetTabs()
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        if (secondTabFragment == null) {
            secondTabFragment = SecondTabFragment()
            ft.add(R.id.fl_container, secondTabFragment!!)
        } else {
            ft.show(secondTabFragment!!)
        }
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_mine_select)
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.white))
        ft.commit()

        findViewById<LinearLayout>(R.id.ll_two).setSelected(true)
    }

    /**
     * 隐藏全部fragment
     */
    fun hideFragments(ft: FragmentTransaction) {
        firstTabFragment?.let {
            ft.hide(it)
        }
        secondTabFragment?.let {
            ft.hide(it)
        }
    }

    /**
     *  重置底部tab颜色
     */
    fun resetTabs() {
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.icon_no_select_text_color))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.icon_no_select_text_color))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_home_no_select)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_mine_no_select)

        findViewById<LinearLayout>(R.id.ll_one).setSelected(false)
        findViewById<LinearLayout>(R.id.ll_two).setSelected(false)
    }

    /**
     * 默认显示第一个tab（主页）
     */
    fun showDefaultFragment(){
        val ft = supportFragmentManager.beginTransaction()

        firstTabFragment = NotepadListFragment()
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_home_select)
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.white))
        ft.add(R.id.fl_container, firstTabFragment!!)
            .commit()

        findViewById<LinearLayout>(R.id.ll_one).setSelected(true)
    }

    /**
     *  监听返回按钮，2秒内点击两次退出应用
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 ms and 11500 ms differ by 1500, not over 2000, so the second
        // finishes; since the time starts at 0, the first press always shows the toast.
        if (currentTime - lastBackPressTime > 2000) { // 2秒内未按第二次返回键
            // 显示提示信息
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime // 更新上次按返回键的时间
        } else {
            // 如果2秒内再次按返回键，退出应用
            finish() // 结束当前Activity，退出应用
        }
    }

}
