/*
 * Shows a full-screen audio quality modal for the player. newInstance packs the stream qualities
 * and an optional playing quality into the fragment arguments as setting ids, and onCreate maps
 * them back. Once the view exists, setupViews wires the close controls, registers an
 * unmetered-connection listener, logs the opening and collects playbackDataRepo's audio quality
 * flow, and the listener and flow paths end in setCurrentlyPlaying refreshing the current-quality
 * label. The host can push new qualities at any time through updateStreamQualities. Cancel,
 * dismiss and destroy all route to finish, which invokes the optional callback and reapplies the
 * system UI mode for the current orientation.
 */
package com.dalladex.video

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentAudioQualitySettingsModalPlayerBinding
import com.dalladex.network.NetworkConnectivityHelper
import com.dalladex.network.UnmeteredConnectionListener
import com.dalladex.session.UsageLogService
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlayerAudioQualitySettingsModal(private val dismissCallback: (()->Unit)? = null) :
    Hilt_PlayerAudioQualitySettingsModal() {

    private var _binding: FragmentAudioQualitySettingsModalPlayerBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; reading it outside that
     * window throws, which is why updateStreamQualities checks _binding before touching the label.
     */
    private val binding get() = _binding!!

    private var connectionListener: UnmeteredConnectionListener? = null

    /**
     * Null when the arguments carried no playing quality, in which case connection changes leave
     * the label untouched.
     */
    private var playingQuality: AudioQuality? = null

    /**
     * Set from the arguments in onCreate and replaced by updateStreamQualities; read each time the
     * settings view is configured.
     */
    private var streamQualities: List<AudioQuality>? = null

    @Inject
    lateinit var usageLogService: UsageLogService

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    override fun styleRes(): Int {
        return R.style.Theme_DCH_V2_Dialog_Modal_Fullscreen
    }

    override fun onCancel(dialog: DialogInterface) {
        finish()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, styleRes())
        // A missing bundle or missing array gives an empty list rather than null.
        streamQualities =
            arguments?.getStringArray(EXTRA_STREAM_QUALITIES)?.map { AudioQuality.fromSetting(it) }
                ?: emptyList()
        // Stays null when newInstance got no playing quality, because the key is then never
        // written.
        playingQuality =
            arguments?.getString(EXTRA_PLAYING_QUALITY)?.let { AudioQuality.fromSetting(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioQualitySettingsModalPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        finish()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregistered before the binding is cleared, so later connection callbacks have no
        // registered listener left to reach the released view.
        connectionListener?.unregister(requireContext())
        super.onDestroyView()
        connectionListener = null
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        finish()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // doWithContext hands the block the modal as receiver and the activity as its argument;
        // setupViews needs the created view, so it runs here rather than in onCreateView.
        doWithContext {
            setupViews(this, view, it)
        }
    }

    fun setCurrentlyPlaying(isUnmetered: Boolean, quality: AudioQuality) {
        doWithContext {
            showCurrentlyPlayingLabel(quality, isUnmetered, this, it)
        }
    }

    fun updateStreamQualities(
        playingQuality: AudioQuality?,
        streamQualities: List<AudioQuality>
    ) {
        this.streamQualities = streamQualities
        this.playingQuality = playingQuality

        // With no binding, the new quality is only stored; the label is written just while the
        // view exists.
        playingQuality?.takeIf { _binding != null }?.also { audioQuality ->
            doWithContext {
                setCurrentlyPlaying(
                    NetworkConnectivityHelper.INSTANCE.isConnectionUnmetered(
                        it
                    ), audioQuality
                )
            }
        }

        // view is null outside the view lifecycle; in that case setupViews later configures the
        // settings from the stored list.
        view?.also {
            configureSettingsView(it)
        }
    }

    private fun configureSettingsView(view: View) {
        doWithContext {
            applyAudioQualitySettings(view, this, it)
        }
    }

    /**
     * Runs from onCancel, onDismiss and onDestroy, so a single close can reach handleDismiss, and
     * the callback, more than once.
     */
    private fun finish() {
        doWithContext {
            handleDismiss(this, it)
        }
    }

    companion object {
        private const val EXTRA_STREAM_QUALITIES = "EXTRA_STREAM_QUALITIES"
        private const val EXTRA_PLAYING_QUALITY = "EXTRA_PLAYING_QUALITY"

        private fun setupViews(
            modal: PlayerAudioQualitySettingsModal,
            view: View,
            activity: BaseActivity
        ) {
            val portrait = ScreenConfig.isPortrait(activity)
            val showAll = modal.userPreferences.isFeatureAudioQualityShowAllActive()
            Log.d("Setup audio quality settings, portrait=$portrait, playing=${modal.playingQuality}, stream qualities=${modal.streamQualities}, show all=$showAll")

            // Landscape passes true and portrait false; handleDismiss repeats this call when the
            // modal closes.
            Views.hideSystemUI(activity, !portrait)
            modal.configureSettingsView(view)

            modal.binding.playerAudioSettingsDialogCloseX.setOnClickListener {
                Log.d("Close dialog: ${modal::class.java.simpleName}")
                modal.dismiss()
            }

            modal.binding.playerAudioSettingsModalBackground.setOnClickListener {
                Log.d("Modal background click, closing dialog: ${modal::class.java.simpleName}")
                modal.dismiss()
            }

            // The callback is posted to the UI thread before touching views, and it reads
            // playingQuality at event time, so values set later through updateStreamQualities are
            // used.
            modal.connectionListener =
                UnmeteredConnectionListener(activity) { isUnmetered ->
                    activity.runOnUiThread {
                        // Skips the label update once the fragment is detached from its activity.
                        if (!modal.isDetached) {
                            modal.playingQuality?.also { quality ->
                                modal.setCurrentlyPlaying(
                                    isUnmetered as Boolean,
                                    quality
                                )
                            }
                        }
                    }
                }

            // A standalone IO scope, so the log send is not tied to the modal's lifecycle and
            // keeps running after the modal closes.
            CoroutineScope(Dispatchers.IO).launch {
                modal.usageLogService.sendAudioQualitySettingsOpenedLog("player")
            }

            // Bound to the view lifecycle, so collection stops with onDestroyView; collectLatest
            // cancels an unfinished update when a newer value arrives. This path labels the repo's
            // currentlySelected quality, not the playingQuality field.
            modal.viewLifecycleOwner.lifecycleScope.launch {
                modal.playbackDataRepo.audioQualityData.collectLatest { data ->
                    val currentlySelected = data.currentlySelected
                    val isUnmetered = NetworkConnectivityHelper.INSTANCE.isConnectionUnmetered(activity)
                    modal.setCurrentlyPlaying(isUnmetered, currentlySelected)
                }
            }
        }

        private fun applyAudioQualitySettings(
            view: View,
            modal: PlayerAudioQualitySettingsModal,
            activity: BaseActivity
        ) {
            // Reads streamQualities at call time, so a call after updateStreamQualities works from
            // the new list.
            AudioQualitySettings.configureSettingsView(
                activity,
                view,
                modal.userPreferences,
                "player",
                modal.usageLogService,
                modal.streamQualities,
                playbackDataRepo = modal.playbackDataRepo,
            )
        }

        private fun handleDismiss(modal: PlayerAudioQualitySettingsModal, activity: BaseActivity) {
            // The callback runs first, then the system UI mode is reapplied for the orientation at
            // close time.
            modal.dismissCallback?.invoke()
            val portrait = ScreenConfig.isPortrait(activity)
            Views.hideSystemUI(activity, !portrait)
        }

        private fun showCurrentlyPlayingLabel(
            quality: AudioQuality,
            isUnmetered: Boolean,
            modal: PlayerAudioQualitySettingsModal,
            activity: BaseActivity
        ) {

            // The label depends on both the quality and whether the current connection is
            // unmetered.
            val label = AudioQualitySettings.currentlyPlayingLabel(activity, quality, isUnmetered)
            modal.binding.playerAudioSettingsCurrentQuality.text = label
        }

        fun newInstance(
            currentlyPlaying: AudioQuality?,
            streamQualities: List<AudioQuality>,
            dismissCallback: (()->Unit)?
        ): PlayerAudioQualitySettingsModal {
            val fragment = PlayerAudioQualitySettingsModal(dismissCallback)
            val bundle = Bundle()
            // The playing quality is optional: null leaves the key out, which onCreate reads back
            // as null.
            currentlyPlaying?.also { bundle.putString(EXTRA_PLAYING_QUALITY, it.settingId) }
            // Stored as setting ids, which onCreate maps back through AudioQuality.fromSetting; an
            // empty list is stored as an empty array.
            bundle.putStringArray(EXTRA_STREAM_QUALITIES, streamQualities.map { it.settingId }.toTypedArray())
            fragment.arguments = bundle
            return fragment
        }
    }
}
