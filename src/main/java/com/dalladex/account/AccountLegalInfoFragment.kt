/*
 * Shows one legal text (privacy policy, terms or imprint) as rendered markdown inside a
 * sub-content screen. The three nested subclasses each fix the app bar title resource and the text
 * key, and the abstract base does the rest. Dependencies are injected in onCreate, and
 * onViewCreated then reads textManager. The text is fetched by key off the main flow through
 * runAsyncIO. On success Markwon renders it into the TextView; on failure the error is sent to
 * Crashlytics and a generic toast is shown.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.api.concert.TextKey
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.SubContentFragment
import com.dalladex.db.TextEntity
import com.dalladex.db.TextManager
import com.dalladex.util.ToastHelper
import io.noties.markwon.Markwon
import android.widget.TextView
import javax.inject.Inject

abstract class AccountLegalInfoFragment(private val titleRes: Int,
                                        private val textKey: TextKey) : SubContentFragment() {
    /**
     * The view is looked up again on every access, and requireView throws if the fragment
     * currently has no view.
     */
    private val markdownContent: TextView get() = requireView().findViewById(R.id.markdownContent)

    /**
     * Each subclass passes nothing but its title and key, so it keeps a no-argument constructor,
     * which fragments need to be recreated.
     */
    class PrivacyPolicyFragment : AccountLegalInfoFragment(AccountNavType.PrivacyPolicy.labelRes(), TextKey.PrivacyPolicy)
    class TermsAndConditionsFragment : AccountLegalInfoFragment(AccountNavType.TermsOfUse.labelRes(), TextKey.TermsAndConditions)
    class ImprintFragment : AccountLegalInfoFragment(AccountNavType.Imprint.labelRes(), TextKey.ImprintFull)

    @Inject
    lateinit var textManager: TextManager

    override fun appbarTitle(): String = getRailsString(titleRes)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_account_markdown_view, container, false)

        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must happen before onViewCreated, since textManager is lateinit and is read there.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doWithContext { context ->
            // loading text data

            fun showError(e: Throwable) {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Can't load legal markdown for $textKey", e))
                ToastHelper.showToastShort(context, dchSessionV2, R.string.DCH_error_generic)
            }

            fun setResult(markdownText: TextEntity) {
                val markwonInstance = Markwon.create(context)

                with(markwonInstance) {
                    setMarkdown(markdownContent, markdownText.content)
                }
            }

            // The key's string value selects the stored entry, and the two local functions act as
            // the result and error callbacks.
            runAsyncIO(textManager.getByKey(textKey.key), ::setResult, ::showError)
        }
    }
}
