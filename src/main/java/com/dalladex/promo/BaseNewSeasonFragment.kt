/*
 * Shared base for the New Season promo fragments. Hilt injects session, language and country
 * state, and the class sets fixed promo and event log keys for the parent. Subclasses supply the
 * container whose layout controls when the dialog passed to the constructor is dismissed. On every
 * resume, once that container has a settled layout, the dismissal is posted to the view's queue
 * and runs after a 50 ms delay.
 */
package com.dalladex.promo

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.dalladex.api.Language
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base promo fragment for New Season
 * - sets the promo key
 * - dismisses the previous (i.e. earlier promo fragment) when fragment content has been laid out
 */
@AndroidEntryPoint
abstract class BaseNewSeasonFragment(
    private val previousDialog: Dialog?
) : Hilt_BaseNewSeasonFragment() {

    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var countryStateManager: CountryStateManager

    override val promoKey: String = "newseason1p2024"
    override val eventLogKey: String = "newseasonp1"

    abstract fun contentContainer(): ViewGroup

    /**
     * Runs on every resume, not only the first, so the dismissal is scheduled again each time.
     */
    override fun onResume() {
        super.onResume()
        contentContainer().let { container ->
            if (container.isLaidOut && !container.isLayoutRequested) {
                contentContainer().postDelayed(
                    {previousDialog?.dismiss()}, 50
                )
            }
            else {
                // Otherwise this waits for the next layout pass, so the new content is drawn
                // before the earlier promo goes away.
                container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on its first call, so later layout changes
                        // such as resizes do not schedule another dismissal.
                        v.removeOnLayoutChangeListener(this)
                        contentContainer().postDelayed({previousDialog?.dismiss()}, 50)
                    }
                })
            }
        }
    }
}
