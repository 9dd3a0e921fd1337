package com.dalladex.features

import android.content.SharedPreferences
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.UserPreferences
import com.dalladex.features.FeaturePromoItem.*
import com.dalladex.session.AppLaunchRepo
import com.dalladex.util.Log
import com.dalladex.util.Views
import com.dalladex.video.AudioQuality
import com.dalladex.video.AudioQualitySupport

class FeaturePromoManager(private val preferences: SharedPreferences,
                          private val userPreferences: UserPreferences,
                          private val appLaunchDS: AppLaunchRepo,
                          private val language: Language) {

    private lateinit var supportedFeatures: List<FeaturePromoItem>

    private var isInitialized = false


    // *********************************************************************************************
    // Detecting supported features
    // *********************************************************************************************

    /**
     * We are using audio info here to decide whether to display certain promo items or not
     */
    private fun detectSupportedFeatures(activity: BaseActivity): List<FeaturePromoItem> {
        // The flag is passed as returnAllQualities, despite its local name.
        val isFeatureAudioQualitySupporterOnly = userPreferences.isFeatureAudioQualityShowAllActive()
        val supportedAudioQualities =
            AudioQualitySupport.detectSupportedAudioQualities(
                activity,
                returnAllQualities = isFeatureAudioQualitySupporterOnly
            )

        val result = ArrayList<FeaturePromoItem>()
        FeaturePromoItem.all().forEach { item ->
            // The French item is marked as displayed if the app language is already French
            if (language == Language.French && item == French) item.setDisplayed(preferences)
            var supported = true
            // Reads the device's system locales, which can differ from the app's language setting.
            val locales = Resources.getSystem().configuration.locales

            // Conditions for specific features
            when (item) {
                HiResAudio -> {
                    supported = AudioQuality.StereoHiRes in supportedAudioQualities
                }
                DolbyAtmos -> {
                    supported = AudioQuality.DolbyAtmos in supportedAudioQualities
                }
                LiveRepeats -> {} // No params
                SkipFunction -> {} // No params
                Notifications -> {}
                French -> {
                    // The system locale is checked only through the first language tag, so
                    // "fr-CA,en-US" counts as French and "en-US,fr-FR" does not.
                    supported =  language != Language.French && locales.toLanguageTags().startsWith("fr")
                }
                ResumeWatching -> {} // No params
            }

            if (supported) result.add(item)
        }
        return result
    }

    /**
     * Determines features that are supported but weren't displayed yet
     */
    private fun getFeaturesToDisplay(activity: BaseActivity): List<FeaturePromoItem> {
        // The supported list is computed once and reused until resetSupported() clears
        // isInitialized.
        if (!isInitialized) init(activity)
        val result = ArrayList<FeaturePromoItem>()
        supportedFeatures.forEach {
            if(!it.wasDisplayed(preferences)) {
                result.add(it)
            }
        }

        Log.d("Features to display: $result (supported: $supportedFeatures)")
        return result
    }


    // *********************************************************************************************
    // UI for the modal dialog
    // *********************************************************************************************

    /**
     * Inflates a new view with default features list item
     */
    private fun inflateItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_feature_promo_item, parent, false)


    /**
     * Detects the supported features once, until resetSupported() is called
     */
    private fun init(activity: BaseActivity) {
        if (!isInitialized) {
            // Audio detection and the per-item locale reads run only here, not on each call.
            supportedFeatures = detectSupportedFeatures(activity)
            Log.d("Init: detected supported features: $supportedFeatures")
            isInitialized = true
        }
    }

    /**
     * Called before the layout with whats new features is displayed. If [showMore] is false, only
     * features not displayed yet are configured -- if it's true, the top 5 features are
     * displayed. Returns the list of items that were added (to mark them as displayed).
     */
    fun configureFeatureItems(activity: BaseActivity,
                              table: TableLayout, showMore: Boolean
    ) : List<FeaturePromoItem> {

        // Without showMore, items already marked as displayed are left out, and an empty list adds
        // no rows. With showMore, the five highest-sort enabled items are shown whatever their
        // support or displayed state.
        val itemsCollection = if (!showMore) {
            getFeaturesToDisplay(activity)
        } else {
            FeaturePromoItem.all().take(5)
        }

        itemsCollection.forEach { item ->
            val itemRow = inflateItemView(table) as TableRow
            run {
                Views.findById<ImageView>(itemRow, R.id.featureItemImage).setImageResource(item.image)
                Views.findById<TextView>(itemRow, R.id.featureItemTitle).text = activity.getRailsString(item.title)
                Views.findById<TextView>(itemRow, R.id.featureItemDescription).text = activity.getRailsString(item.description)
            }
            // Rows are appended, so a table that is configured twice shows duplicate rows.
            table.addView(itemRow)
        }

        return itemsCollection
    }

    /**
     * Marks all features as not displayed.
     */
    fun resetFeaturesDisplayed() {
        Log.d("Reset features displayed")
        FeaturePromoItem.resetAllDisplayed(preferences)
    }

    fun resetSupported() {
        isInitialized = false
    }

    fun setFeaturesAsDisplayed(activity: BaseActivity) {
        // This marks only supported items that are not yet displayed, and unsupported items stay
        // unmarked so they can appear once they become supported.
        val featuresToMarkAsDisplayed = getFeaturesToDisplay(activity)
        Log.d("setFeaturesAsDisplayed() -> marking ${featuresToMarkAsDisplayed.size} features as already displayed")
        featuresToMarkAsDisplayed.forEach {
            it.setDisplayed(preferences)
        }
    }

    fun shouldShowModal(activity: BaseActivity): Boolean {
        // Support is detected again on each check, so capability or locale changes since the last
        // call are taken into account.
        resetSupported()
        val availableFeatures = getFeaturesToDisplay(activity)
        val count = availableFeatures.size
        val isFirstLaunch = appLaunchDS.isFirstLaunch()
        // On a first launch every pending feature is marked as seen, so new users never get the
        // modal for features that are already present.
        if (isFirstLaunch && count > 0) {
            Log.d("First app launch -> marking $count features as already displayed")
            availableFeatures.forEach {
                it.setDisplayed(preferences)
            }
            return false
        } else if (isFirstLaunch) {
            Log.d("First app launch, no features to display -> marking app launched")
            appLaunchDS.setHasLaunched()
            return false
        } else if (count > 0) {
            Log.d("Not first launch, $count features to display -> open modal")
            return true
        } else {
            Log.d("Not first launch, no features to display -> do nothing (update version opened)")
            appLaunchDS.setHasLaunched()
            return false
        }
    }

}
