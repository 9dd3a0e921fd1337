/*
 * Returns the same fragment it was built with on every call.
 */
package com.dalladex.dashboard

import androidx.fragment.app.Fragment

internal class FragmentSupplierSecondary(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
