/*
 * Hosts the full-screen player. onCreate reads the live flag from the launching intent and picks
 * the live or regular layout; in portrait it also adds a toolbar whose navigation goes up to the
 * parent. The embedded player fragment is found by id and reached through casts to the listener
 * types it must implement. Callers report the playing item through setItemPlaying, which decides
 * whether the playlist menu icon shows, and the companion builds the launch intents.
 */
package com.dalladex.video

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.dashboard.MainActivity
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.util.Log
import com.dalladex.util.PendingIntentHelper
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import com.dalladex.video.VideoPlayerService.PlaybackType
import com.dalladex.video.VideoPlayerService.PlayerStatusListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FullscreenPlayerActivity : Hilt_FullscreenPlayerActivity() {
    private var live: Boolean = false
    private var playerToolbarTitle: TextView? = null

    private var playerFragment: Fragment? = null
    private var menu: Menu? = null
    /**
     * Kept apart from the menu because setItemPlaying may run before the menu exists;
     * toggleWorksIcon applies it whenever either side arrives.
     */
    private var showWorksIcon: Boolean = false

    /**
     * Precondition: the fragment found in onCreate implements PlayerStatusListener; before then,
     * or with another fragment, the cast throws.
     */
    fun getPlayerFragmentAsListener(): PlayerStatusListener = playerFragment as PlayerStatusListener

    override fun getPlayerFragment(): PlayerFragment = playerFragment as PlayerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is checked explicitly because getBooleanExtra returns the false default when
        // it is absent, which would look like a non-live request.
        if (!intent.hasExtra(EXTRA_LIVE_PLAYER)) {
            Log.e("Player activity started without player type, aborting")
            ErrorTracker.reportNonFatalErrorMessage("Player activity started without player type, aborting")
            finish()
            return
        }
        live = intent.getBooleanExtra(EXTRA_LIVE_PLAYER, false)
        val isPortrait = ScreenConfig.isPortrait(this)
        // The second argument is true only in landscape.
        Views.hideSystemUI(this, !isPortrait)
        if (live) {
            setContentView(R.layout.activity_fullscreen_player_live)
        } else {
            setContentView(R.layout.activity_fullscreen_player)
        }
        if (isPortrait) {
            // Nullable lookup: every toolbar call uses ?., so a layout without the toolbar skips
            // this setup instead of failing.
            val playerToolbar = Views.findById<Toolbar?>(this, R.id.playerToolbar)
            playerToolbar?.setNavigationIcon(R.drawable.dch_icon_nav_minimize)
            playerToolbar?.setNavigationOnClickListener {
                NavUtils.navigateUpFromSameTask(this)
            }
            setSupportActionBar(playerToolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        setupMenu()

        playerToolbarTitle = findViewById<TextView>(R.id.playerToolbarTitle)
        playerFragment = supportFragmentManager.findFragmentById(R.id.playerFragment)
    }

    private fun setupMenu() {
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                menuInflater.inflate(R.menu.dch_menu_fullscreen_player, menu)
                // Stored so toggleWorksIcon can change visibility after the menu is built.
                this@FullscreenPlayerActivity.menu = menu
                // Applies any showWorksIcon value set by setItemPlaying before the menu existed.
                toggleWorksIcon()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> onBackPressedDispatcher.onBackPressed()
                    // The fragment must implement PlaylistButtonListener, or this cast throws.
                    R.id.fullscreenPlayerOpenPlaylist -> (playerFragment as PlaylistButtonListener).showPlaylistClicked()
                }
                // Every selection, recognised or not, is reported as handled.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }
        })
    }

    fun setToolbarTitle(title: String) {
        playerToolbarTitle?.text = title
    }

    fun setItemPlaying(itemPlaying: DCHItem, type: PlaybackType) {
        val itemType = itemPlaying.itemType
        // Preview and Live never show the overlay, even for multi-video items. Otherwise a
        // MultiVideoItem always shows it, and a single VideoItem needs at least two cue points.
        // Example: a VideoItem with 3 cue points in a non-preview, non-live type shows the icon;
        // with 1 cue point it does not.
        val showWorksOverlay =
                if (type == PlaybackType.Preview || type == PlaybackType.Live) {
                    Log.d("$type $itemType = no works overlay")
                    false
                } else if (itemPlaying is MultiVideoItem<*>) {
                    Log.d("Multi $itemType + $type = show works overlay")
                    true
                } else if (itemPlaying is VideoItem && itemPlaying.cuePoints.size > 1) {
                    Log.d("Single $itemType + $type + cp:${itemPlaying.cuePoints.size} = show works overlay")
                    true
                } else {
                    Log.d("$itemType + $type or <=1 cuepoint = no works overlay")
                    false
                }
        showWorksIcon = showWorksOverlay
        toggleWorksIcon()
    }

    private fun toggleWorksIcon() {
        menu?.findItem(R.id.fullscreenPlayerOpenPlaylist)?.isVisible = showWorksIcon
    }

    interface PlaylistButtonListener {
        fun showPlaylistClicked()
    }

    companion object {
        const val EXTRA_LIVE_PLAYER: String = "PLAYER_ACTIVITY.LIVE"

        /**
         * Builds a back stack of MainActivity and then the player, so going back lands in
         * MainActivity. Request code 0 with FLAG_UPDATE_CURRENT makes a later call update the
         * extras of an existing matching PendingIntent, so the latest live value wins.
         */
        fun buildPlayerPendingIntent(context: Context, live: Boolean): PendingIntent? {
            val parentIntent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing player instance at the top instead of
            // stacking a new one.
            val intent = intentForFullscreenPlayer(context, live, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(parentIntent)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntentHelper.immutable(PendingIntent.FLAG_UPDATE_CURRENT))
        }

        /**
         * setFlags replaces the flags rather than adding to them, so passing flags drops the
         * NEW_TASK default that lets a non-activity context start the activity.
         */
        fun intentForFullscreenPlayer(
            context: Context,
            live: Boolean,
            flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK
        ): Intent {
            return Intent(context, FullscreenPlayerActivity::class.java)
                .setFlags(flags)
                .putExtra(EXTRA_LIVE_PLAYER, live)
        }
    }
}
