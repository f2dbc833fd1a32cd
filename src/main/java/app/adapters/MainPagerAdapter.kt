/*
 * Serves four cast instruction fragments to a ViewPager2, one per page.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.utils.CommonUtils
import app.vellazo.CastStepInstructionFragment

class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * All four fragments are made when the adapter is built; position n gets the fragment created
     * with n + 1, and createFragment hands back that same instance.
     */
    private val tabs = CommonUtils.listOfElements(
        CastStepInstructionFragment.newInstance(1),
        CastStepInstructionFragment.newInstance(2),
        CastStepInstructionFragment.newInstance(3),
        CastStepInstructionFragment.newInstance(4)
    )

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment = tabs[position]
}
