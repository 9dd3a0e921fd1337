package com.dalladex.iap

import android.app.Activity
import android.content.Context
import com.dalladex.api.Endpoint
import com.dalladex.base.DefaultAdjustTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultPurchaseRepoTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val billing = RevenueCatStandIn()
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val repo = DefaultPurchaseRepo("goog_TEST_API_KEY_PLACEHOLDER", billing, Store.GOOGLE_PLAY, DefaultAdjustTracker(),
        DefaultGooglePlayBillingClientDataSource(context, Endpoint.TEST), false,
        ConvertToProductCategory(MobileIsEligibleForCampaign("newseason26p2")), appScope)
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @After
    fun tearDown() = appScope.cancel()

    @Test
    fun thePaywallOffersThePlansButNeitherPurchaseNorRestoreGivesAccess() = runBlocking {
        repo.loginOrConfigure("rc-user", context)
        repo.fetchRevenueCatSubscriptions(null, null)
        val plans = (repo.getRevCatSubscriptions().value as ProductCategory).subscriptions
        assertEquals(listOf(SubscriptionPeriod.MONTHLY, SubscriptionPeriod.YEARLY), plans.map { it.subscriptionPeriod })

        repo.makePurchaseOrSwitchPlan(plans[1].packageId, plans[1].subscriptionOfferFlavor, activity, null, null, plans[1].offerId)
        assertEquals(IapUiError.PURCHASE_NOT_ALLOWED, (repo.getRevCatSubscriptions().value as IAPError).uiError)

        assertFalse(repo.restoreSubscription(true))
        assertEquals(IapUiError.NO_SUB_FOUND_FOR_RESTORE, (repo.getRevCatSubscriptions().value as IAPError).uiError)
        assertNull(repo.getSubscriptionInfo(context))
    }

    @Test
    fun aCompletedStorePurchaseIsHandedOnForTheBackendCheck() = runBlocking {
        billing.completePurchasesForTest()
        repo.loginOrConfigure("rc-user", context)
        repo.fetchRevenueCatSubscriptions(null, null)
        val monthly = (repo.getRevCatSubscriptions().value as ProductCategory).subscriptions[0]

        repo.makePurchaseOrSwitchPlan(monthly.packageId, monthly.subscriptionOfferFlavor, activity, null, null, monthly.offerId)
        val success = repo.getRevCatSubscriptions().value as IAPSuccess
        assertEquals(false to false, success.wasPaymentPlanSwitch to success.wasResubscription)
        assertEquals(true, success.transactionId.isNotEmpty())
    }
}
