package com.dalladex.promo.newseason

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.dalladex.base.BaseActivity

/**
 * The new-season modal by its Kotlin parameter names; NewSeasonOpeningComposablesKt holds its
 * compiled body, which takes them by position.
 */
@Composable
fun NewSeasonPromoModal(
    currentPage: State<Int>,
    name: String,
    address: String,
    hasValidAddress: Boolean,
    onDownload: () -> Unit,
    onGetBrochurePostOrder: () -> Unit,
    onBookTickets: () -> Unit,
    onCompleteOrder: () -> Unit,
    onNo: () -> Unit,
    onChangeAddress: () -> Unit,
    onNoThanks: () -> Unit,
    onBookSubscription: () -> Unit,
    onClose: () -> Unit,
    onNoThanksFinal: () -> Unit,
    makeNonBreakingHyphens: (String) -> String,
    activity: BaseActivity
) = NewSeasonOpeningComposablesKt.NewSeasonPromoModal(
    currentPage, name, address, hasValidAddress, onDownload, onGetBrochurePostOrder, onBookTickets,
    onCompleteOrder, onNo, onChangeAddress, onNoThanks, onBookSubscription, onClose, onNoThanksFinal,
    makeNonBreakingHyphens, activity, currentComposer, 0, 0, 0
)
