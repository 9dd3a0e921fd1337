package com.dalladex.dashboard

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model owner.
 */
internal class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment instance every time.
     */
    override fun invoke(): Fragment = fragment
}
