/*
 * Returns the same wrapped fragment on every call, for use as the view-model owner.
 */
package com.dalladex.iap

import androidx.fragment.app.Fragment

private class ViewModelOwnerFragment(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
