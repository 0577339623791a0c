package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs.SupportBasicTabFragment

/**
 * Gives ViewPager2 prebuilt fragment instances, one page per array entry.
 */
class UserSupportSliderAdapter(
    fa: FragmentActivity,
    private val array: ArrayList<SupportBasicTabFragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = array.size

    override fun createFragment(position: Int): Fragment = array[position]

    /**
     * Ids name the array's own instances. The pages that the pager restores after recreation lack
     * the data and callback of setData, so their ids are not contained and the array's are shown.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(array[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        array.any { System.identityHashCode(it).toLong() == itemId }

    /**
     * Null until that page's fragment has created its view.
     */
    fun getViewAtPosition(position: Int): View? {
        return array[position].view
    }
}
