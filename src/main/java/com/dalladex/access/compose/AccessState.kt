/*
 * Picks and renders the access-status text for an AccessStatus, using a SessionManager.Store value
 * and a date formatter. AccessState is the only public entry point. It branches on the status
 * type, and for some U3 states also on the store, then hands off to a private composable. That
 * composable loads a string resource, fills its %{date} or %{store_subscription} placeholders and
 * passes the result to one of the two StyledAccessText overloads. Dates are formatted once from
 * validUntilMs with the caller's DCHDateTimeFormat and passed down as plain strings.
 */
package com.dalladex.access.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalladex.R
import com.dalladex.access.AccessStatus
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.compose.DchColor
import com.dalladex.compose.FontSizes
import com.dalladex.iap.SubscriptionPeriod
import com.dalladex.session.SessionManager
import com.dalladex.util.AnnotatedStringHelper
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.replaceWithStyle
import java.util.Date
import java.util.TimeZone

/**
 * A status that matches none of the branches draws nothing and is reported as a non-fatal error,
 * with its runtime class name in the message. The store is consulted only for
 * U3.ActiveSubscription and U3.CancellationPendingSubscription.
 */
@Composable
fun AccessState(
    accessStatus: AccessStatus,
    store: SessionManager.Store,
    dateFormat: DCHDateTimeFormat,
    modifier: Modifier = Modifier
) {
    // Branches are tested top to bottom. The named U2 cases and U2.PausedSubscription must stay
    // above the catch-all `is U2`, or every U2 value would fall to the no-paid-access text.
    when (accessStatus) {
        // U1 emits no UI, so nothing takes up space for it.
        U1 -> {}
        // No access
        U2.InstitutionalAccessExpired,
        U2.InstitutionalValidationNeeded -> {
            // The expired and validation-needed institutional states share one generic validation
            // description.
            NoAccess(R.string.DCH_account_institutional_access_needs_validation_generic_description, modifier)
        }
        is U2.PausedSubscription -> AccessPaused(
            accessStatus.period,
            modifier
        )
        is U2 -> NoAccess(R.string.DCH_account_data_subscription_no_paid_access, modifier)

        is U3.TimeLimitedAccess -> {
            // java.util.Date reads validUntilMs as milliseconds since the epoch. For example, 0L
            // is midnight on 1 January 1970 UTC, shown in whatever time zone dateFormat was built
            // with.
            TimeLimitedAccessU3(
                dateFormat.formatDateTime(Date(accessStatus.validUntilMs)),
                modifier
            )
        }

        is U3.ActiveSubscription -> {
            // For PAY_ONE and GOOGLE, the date is passed on, and GOOGLE also gets the period.
            // APPLE, AMAZON and NONE get only a store-name line, with no date or period.
            when (store) {
                SessionManager.Store.PAY_ONE -> {
                    PayOneU3(
                        dateFormat.formatDateTime(Date(accessStatus.validUntilMs)),
                        modifier
                    )
                }
                SessionManager.Store.GOOGLE -> {
                    GoogleU3(
                        dateFormat.formatDateTime(Date(accessStatus.validUntilMs)),
                        accessStatus.period,
                        modifier
                    )
                }
                SessionManager.Store.APPLE,
                SessionManager.Store.AMAZON,
                SessionManager.Store.NONE -> OtherPlatformStore(store, modifier)
            }
        }
        is U3.CancellationPendingSubscription -> {
            // This branch uses the same store split as the active case, but with cancellation
            // wording.
            when (store) {
                SessionManager.Store.PAY_ONE -> {
                    PayOneCancelPending(
                        dateFormat.formatDateTime(Date(accessStatus.validUntilMs)),
                        modifier
                    )
                }
                SessionManager.Store.GOOGLE -> {
                    GoogleU3CancelPending(
                        dateFormat.formatDateTime(Date(accessStatus.validUntilMs)),
                        accessStatus.period,
                        modifier
                    )
                }
                SessionManager.Store.APPLE,
                SessionManager.Store.AMAZON,
                SessionManager.Store.NONE -> OtherPlatformStore(store, modifier)
            }
        }
        is U3.LockedSubscription -> {
            // The store is ignored here, so a locked subscription shows the PAY_ONE locked text
            // for every store.
            PayOneLocked(modifier)
        }
        else -> {
            // Because the key is the constant true, the report is sent when this branch enters
            // composition and is not repeated on recomposition.
            LaunchedEffect(true) {
                ErrorTracker.reportNonFatalErrorMessage("AccessState composable displayed with unsupported user access state ${accessStatus::class.java.name}")
            }
        }
    }
}




/**
 * Stacks three lines: the cancellation text with %{date} replaced by the unstyled date, a blank
 * line, and the manage-on-website message. The modifier goes on each line, not on the Column.
 */
@Composable
private fun PayOneCancelPending(
    date: String,
    modifier: Modifier,
) {
    val cancelledOnText = stringResource(R.string.DCH_account_data_cancel_subscription_success_description)
        .replace("%{date}", date)

    Column {
        StyledAccessText(
            cancelledOnText,
            modifier
        )
        // An empty Text still lays out one line at paragraph height, so it works as a spacer
        // between the two messages.
        StyledAccessText(
            "",
            modifier
        )
        StyledAccessText(
            stringResource(R.string.DCH_account_data_subscription_message_manage_on_website),
            modifier
        )
    }
}
/**
 * Shows the renewal text with a golden, bold date, then a blank line, then the manage-on-website
 * message, all centred.
 */
@Composable
private fun PayOneU3(
    date: String,
    modifier: Modifier
) {
    val text = stringResource(R.string.DCH_account_data_dch_subscription_renew_date)
    // Only the first element of replaceWithStyle's result is used. The leading "\n" puts the date
    // on its own line under the sentence.
    val annotatedStringRenew = text.replaceWithStyle(
        listOf(AnnotatedStringHelper.DataForAnnotatedString(
            replace = "%{date}",
            withTextAndStyle = Pair(
                "\n$date",
                SpanStyle(
                    color = DchColor.golden,
                    fontWeight = FontWeight.Bold
                )
            )
        )
        )
    ).first
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledAccessText(
            annotatedStringRenew,
            modifier
        )
        StyledAccessText(
            "",
            modifier
        )
        StyledAccessText(
            stringResource(R.string.DCH_account_data_subscription_message_manage_on_website),
            modifier
        )
    }
}
/**
 * Joins the paused label and the update-on-website message with one space into a single text
 * block.
 */
@Composable
private fun PayOneLocked(
    modifier: Modifier
) {
    StyledAccessText(
        "${stringResource(R.string.DCH_account_subscription_paused)} ${
            stringResource(R.string.DCH_account_data_locked_subscription_message_update_on_website)
        }",
        modifier
    )
}

/**
 * The period picks the monthly or yearly renewal string, and null falls back to the generic one.
 * Because only Store.GOOGLE reaches this function, %{store_subscription} is always filled with the
 * Google label.
 */
@Composable
private fun GoogleU3(
    date: String,
    period: SubscriptionPeriod?,
    modifier: Modifier
) {
    val textId = when (period) {
        SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_monthly_iap_subscription_renew_date
        SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_yearly_iap_subscription_renew_date
        null -> R.string.DCH_account_data_iap_subscription_renew_date
    }

    // The store name goes in by plain String.replace before styling, so only the date replacement
    // carries the golden bold span.
    StyledAccessText(
        stringResource(textId)
            .replace("%{store_subscription}", stringResource(R.string.DCH_account_data_iap_subscription_google))
            .replaceWithStyle(
                listOf(
                    AnnotatedStringHelper.DataForAnnotatedString(
                        replace = "%{date}",
                        withTextAndStyle = Pair(
                            "\n$date",
                            SpanStyle(
                                color = DchColor.golden,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    )
                )
            ).first,
        modifier
    )
}
/**
 * Mirrors GoogleU3 but uses cancellation strings. The date is inserted without a leading newline,
 * so it stays inline with the sentence. A null period uses the same cancellation string as
 * PayOneCancelPending, with any %{store_subscription} set to Google.
 */
@Composable
private fun GoogleU3CancelPending(
    date: String,
    period: SubscriptionPeriod?,
    modifier: Modifier
) {
    val textId = when (period) {
        SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_cancel_monthly_iap_subscription_success_description
        SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_cancel_yearly_iap_subscription_success_description
        null -> R.string.DCH_account_data_cancel_subscription_success_description
    }

    StyledAccessText(
        stringResource(textId)
            .replace("%{store_subscription}", stringResource(R.string.DCH_account_data_iap_subscription_google))
            .replaceWithStyle(
                listOf(
                    AnnotatedStringHelper.DataForAnnotatedString(
                        replace = "%{date}",
                        withTextAndStyle = Pair(
                            date,
                            SpanStyle(
                                color = DchColor.golden,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    )
                )
            ).first,
        modifier
    )
}


/**
 * Does not depend on the store. It fills %{date} with a newline and the golden bold date, as the
 * renewal texts do.
 */
@Composable
private fun TimeLimitedAccessU3(
    date: String,
    modifier: Modifier
) {
    StyledAccessText(
        stringResource(R.string.DCH_account_data_access_time_limited_valid_until).replaceWithStyle(
            listOf(
                AnnotatedStringHelper.DataForAnnotatedString(
                    replace = "%{date}",
                    withTextAndStyle = Pair(
                        "\n$date",
                        SpanStyle(
                            color = DchColor.golden,
                            fontWeight = FontWeight.Bold
                        )
                    )
                )
            )
        ).first,
        modifier
    )
}
/**
 * Reached for U2.PausedSubscription whatever the store is. The period picks the string, the store
 * label is always Google's, and no date is shown.
 */
@Composable
private fun AccessPaused(
    period: SubscriptionPeriod?,
    modifier: Modifier
) {
    val textId = when (period) {
        SubscriptionPeriod.MONTHLY -> R.string.DCH_account_data_monthly_iap_subscription_paused
        SubscriptionPeriod.YEARLY -> R.string.DCH_account_data_yearly_iap_subscription_paused
        null -> R.string.DCH_account_iap_subscription_paused
    }
    StyledAccessText(
        stringResource(id = textId).replace("%{store_subscription}", stringResource(id = R.string.DCH_account_data_iap_subscription_google)),
        modifier
    )
}
/**
 * Fills the generic store-subscription sentence with a store label.
 */
@Composable
private fun OtherPlatformStore(
    store: SessionManager.Store,
    modifier: Modifier
) {
    // AccessState sends only APPLE, AMAZON and NONE here. Any value reaching else, NONE included,
    // gets the payone label.
    val platformString = when (store) {
        SessionManager.Store.PAY_ONE -> R.string.DCH_account_data_iap_subscription_payone
        SessionManager.Store.GOOGLE -> R.string.DCH_account_data_iap_subscription_google
        SessionManager.Store.APPLE -> R.string.DCH_account_data_iap_subscription_apple
        SessionManager.Store.AMAZON -> R.string.DCH_account_data_iap_subscription_amazon
        else -> R.string.DCH_account_data_iap_subscription_payone
    }
    StyledAccessText(
        stringResource(R.string.DCH_account_data_iap_subscription).replace(
            "%{store_subscription}",
            stringResource(id = platformString)
        ),
        modifier
    )
}
/**
 * Shows a single resource string unchanged, with no placeholders filled.
 */
@Composable
private fun NoAccess(
    stringId: Int,
    modifier: Modifier
) {
    StyledAccessText(stringResource(stringId), modifier)
}


/**
 * Every preview builds an English DCHDateTimeFormat in the device's default time zone. Any 0L
 * timestamp therefore shows the epoch in that zone.
 */
@Preview
@Composable
private fun PreviewU2EmptyAccess() {
    // U2.EmptyAccessType has no branch of its own, so it lands on `is U2` and shows the
    // no-paid-access text.
    AccessState(
        U2.EmptyAccessType,
        SessionManager.Store.NONE,
        DCHDateTimeFormat(Language.English,
            TimeZone.getDefault())
    )
}
@Preview
@Composable
private fun PreviewU2InstAccExpired() {
    AccessState(
        U2.InstitutionalAccessExpired,
        SessionManager.Store.NONE,
        DCHDateTimeFormat(Language.English,
            TimeZone.getDefault())
    )
}
@Preview
@Composable
private fun PreviewU2PausedSub() {
    // Store NONE has no effect here, because the paused branch never reads the store.
    AccessState(
        U2.PausedSubscription(SubscriptionPeriod.YEARLY),
        SessionManager.Store.NONE,
        DCHDateTimeFormat(Language.English,
            TimeZone.getDefault())
    )
}
/**
 * Renders an empty preview, because the U1 branch draws nothing.
 */
@Preview
@Composable
private fun PreviewU1() {
    AccessState(
        U1,
        SessionManager.Store.NONE,
        DCHDateTimeFormat(Language.English,
        TimeZone.getDefault())
    )
}
/**
 * TimeTicket is matched by `is U3.TimeLimitedAccess`, so it renders through TimeLimitedAccessU3.
 */
@Preview
@Composable
private fun PreviewU3Ticket() {
    AccessState(
        U3.TimeLimitedAccess.TimeTicket(0L),
        SessionManager.Store.NONE,
        DCHDateTimeFormat(Language.English,
        TimeZone.getDefault())
    )
}

/**
 * Shows the three Google renewal strings side by side, for null, MONTHLY and YEARLY periods.
 */
@Preview
@Composable
private fun CurrentPlatformSubscriptionRunning() {
    Column(
        modifier = Modifier.padding(52.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AccessState(
            U3.ActiveSubscription(
                0L,
                null
            ),
            SessionManager.Store.GOOGLE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        // This plain text line only separates the samples visually.
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.ActiveSubscription(
                0L,
                SubscriptionPeriod.MONTHLY
            ),
            SessionManager.Store.GOOGLE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.ActiveSubscription(
                0L,
                SubscriptionPeriod.YEARLY
            ),
            SessionManager.Store.GOOGLE, DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
    }
}
/**
 * The last sample uses PAY_ONE, so it renders PayOneU3 rather than the other-store sentence, and
 * its YEARLY period is not used.
 */
@Preview
@Composable
private fun OtherStoreSubscription() {
    Column(
        modifier = Modifier.padding(52.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AccessState(
            U3.ActiveSubscription(
                0L,
                null
            ),
            SessionManager.Store.AMAZON,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.ActiveSubscription(
                0L,
                SubscriptionPeriod.MONTHLY
            ),
            SessionManager.Store.APPLE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.ActiveSubscription(
                0L,
                SubscriptionPeriod.YEARLY
            ),
            SessionManager.Store.PAY_ONE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
    }
}
/**
 * Shows PAY_ONE active, locked and cancellation-pending side by side. In PAY_ONE branches the
 * period plays no part.
 */
@Preview
@Composable
private fun PayOnePreviews() {
    Column(
        modifier = Modifier.padding(52.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AccessState(
            U3.ActiveSubscription(
                0L,
                null
            ),
            SessionManager.Store.PAY_ONE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.LockedSubscription(0L),
            SessionManager.Store.PAY_ONE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.CancellationPendingSubscription(
                0L,
                null
            ),
            SessionManager.Store.PAY_ONE, DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
    }
}
/**
 * Shows the three Google cancellation strings, whose dates appear inline rather than on a new
 * line.
 */
@Preview
@Composable
private fun CurrentPlatformSubscriptionCancelPending() {
    Column(
        modifier = Modifier.padding(52.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AccessState(
            U3.CancellationPendingSubscription(
                0L,
                null
            ),
            SessionManager.Store.GOOGLE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.CancellationPendingSubscription(
                0L,
                SubscriptionPeriod.MONTHLY
            ),
            SessionManager.Store.GOOGLE,
            DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
        StyledAccessText("=========================", modifier = Modifier)
        AccessState(
            U3.CancellationPendingSubscription(
                0L,
                SubscriptionPeriod.YEARLY
            ),
            SessionManager.Store.GOOGLE, DCHDateTimeFormat(Language.English,
                TimeZone.getDefault()))
    }
}

/**
 * Both overloads share white, centred, paragraph-size styling. This one takes plain text.
 */
@Composable
private fun StyledAccessText(
    text: String,
    modifier: Modifier
){
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = FontSizes.INSTANCE.paragraph(),
        textAlign = TextAlign.Center
    )
}
/**
 * Spans in the AnnotatedString override the white base colour and the weight only for their own
 * ranges, so the date keeps its golden bold style.
 */
@Composable
private fun StyledAccessText(
    text: AnnotatedString,
    modifier: Modifier
){
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = FontSizes.INSTANCE.paragraph(),
        textAlign = TextAlign.Center
    )
}
