/*
 * Decides where the app goes at launch. It starts the database update job and the pending favorite
 * and heartbeat sends, then parses any deep link in the launching intent. It waits on an IO thread
 * for that item's update, then starts MainActivity on the main thread and finishes. The update
 * subscription is kept in a field so onDestroy can dispose of it.
 */
package com.dalladex.intro

import android.content.Intent
import android.os.Bundle
import com.dalladex.base.UserPreferences
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.update.DatabaseUpdateJobScheduler
import com.dalladex.db.update.DatabaseUpdater
import com.dalladex.session.ApiCallRetryHandler
import com.dalladex.util.DeepLinkBrowseDetailItem
import com.dalladex.util.DeepLinkDetailItem
import com.dalladex.util.DeepLinkItem
import com.dalladex.util.Log
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The launcher and the target of notification and web deep links: starts the database update,
 * sends the API calls still pending from earlier runs, brings the deep-linked item up to date and
 * then opens MainActivity with the deep link handed on as its data.
 */
@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    @Inject
    lateinit var databaseUpdater: DatabaseUpdater

    @Inject
    lateinit var apiCallRetryHandler: ApiCallRetryHandler

    @Inject
    lateinit var preferences: UserPreferences

    private var update: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Startup with DB status ${databaseUpdater.getDbStatus()}")
        DatabaseUpdateJobScheduler.INSTANCE.triggerNowAndScheduleDaily(applicationContext)
        apiCallRetryHandler.sendCheckPendingFavorites(applicationContext)
        apiCallRetryHandler.sendCheckPendingHeartbeats(applicationContext)

        val uri = intent?.data
        // A link that DeepLinkItem.parse rejects is logged and dropped, so the app still opens,
        // only without the link.
        val deepLinkItem = uri?.let {
            try {
                DeepLinkItem.parse(it)
            } catch (e: Exception) {
                Log.d("Ignoring deep link $it: $e")
                null
            }
        }
        // A deep-linked item is fetched first, so its details are in the database when it opens;
        // a failed fetch still opens the app.
        val deepLink = deepLinkItem?.let { uri }
        update = itemUpdate(deepLinkItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openMain(deepLink) }, { openMain(deepLink) })
    }

    override fun onDestroy() {
        // Disposing keeps an update that is still running from starting MainActivity after this
        // activity is gone.
        update?.dispose()
        super.onDestroy()
    }

    /**
     * Other deep link kinds, or no link at all, skip the fetch with an immediate Single, so
     * MainActivity opens as soon as the main thread takes the result.
     */
    private fun itemUpdate(deepLinkItem: DeepLinkItem?): Single<Unit> = when (deepLinkItem) {
        is DeepLinkDetailItem -> databaseUpdater.updateById(deepLinkItem.itemType, deepLinkItem.id, "deeplink")
        is DeepLinkBrowseDetailItem -> databaseUpdater.updateById(deepLinkItem.type, deepLinkItem.id, "deeplink")
        else -> Single.just(Unit)
    }

    private fun openMain(deepLink: android.net.Uri?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.data = deepLink
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and clears what sits above it,
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
