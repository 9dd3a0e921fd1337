/*
 * Two Compose screens for a promotional order flow. One shows the user's name and address and lets
 * them update it or place an order. The other hosts a view-based address form and reports a
 * successful save. Both choose their layout by passing the current screen width in dp to
 * Breakpoints.useTabletLayout, and every navigation step is left to the caller through the lambdas
 * passed in. The only state either screen holds is the form-validity flag in EditAddress, which
 * carries results from the classic view callbacks back into Compose.
 */
package com.dalladex.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.dalladex.R
import com.dalladex.account.account.ChangeUserInformationFormView
import com.dalladex.base.BaseActivity
import com.dalladex.base.R as BaseR
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchButton
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.dchSpacing
import com.dalladex.compose.dchVerticalSpacing
import com.dalladex.databinding.ViewPromoNewSeason3EditAddressBinding

/**
 * Shows the address confirmation prompt. isAddressComplete switches the headline and the
 * description between the confirm and incomplete strings and enables or disables the order button.
 * The update-address button is always enabled, so an incomplete address can still be fixed from
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmAddress(
    modifier: Modifier = Modifier,
    userName: String,
    userAddress: String,
    isAddressComplete: Boolean,
    onUpdateAddressClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    Column(modifier.background(colorResource(BaseR.color.dch_v2_background_main))) {
        // On non-tablet widths a full-width bar with an empty title sits above the rounded
        // content. The tablet bar is drawn inside the clipped column instead, so whichever way
        // useTabletLayout answers, exactly one close button is shown.
        if (!Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = onCancelClick) {
                        // A null contentDescription gives the close icon no spoken label, unlike
                        // the back arrow in EditAddress.
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(BaseR.color.dch_v2_background_main)
                )
            )
        }
        // Clipping to 12dp corners wraps the tablet app bar as well as the content below it, so on
        // tablets both share one rounded outline.
        Column(
            Modifier.clip(RoundedCornerShape(12.dp))
        ) {
            if (Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) {
                // WindowInsets(left = 0.dp) leaves every side at its zero default. The bar
                // therefore ignores system-bar insets, and only its 8dp padding spaces it.
                TopAppBar(
                    title = {},
                    modifier = Modifier.padding(8.dp),
                    navigationIcon = {
                        // close icon for tablets
                        IconButton(onClick = onCancelClick) {
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    },
                    windowInsets = WindowInsets(left = 0.dp),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = colorResource(BaseR.color.dch_v2_background_main)
                    )
                )
            }
            // Horizontal padding is a fixed 42dp on tablets; otherwise it is the theme's
            // screenEdge spacing. Vertical padding comes from the theme's default in both cases.
            Column(
                modifier = Modifier.padding(
                    horizontal = if (Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) 42.dp else dchSpacing.current.screenEdge,
                    vertical = dchVerticalSpacing.current.default
                )
            ) {
                Text(
                    text = stringResource(
                        if (isAddressComplete)
                            R.string.DCH_offer_new_season_modal_confirm_address_headline
                        else
                            R.string.DCH_offer_new_season_modal_address_incomplete_headline
                    ),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    lineHeight = 1.31.em
                )

                Text(
                    text = stringResource(
                        if (isAddressComplete)
                            R.string.DCH_offer_new_season_modal_confirm_address_description
                        else
                            R.string.DCH_offer_new_season_modal_address_incomplete_description
                    ),
                    color = colorResource(BaseR.color.dch_color_white_50)
                )

                // Modifier order matters here. The first padding comes before background, so its
                // 12dp acts as a margin outside the dark card. The padding after fillMaxWidth
                // insets the name, address and buttons inside the card's colored area.
                Box(
                    Modifier
                        .padding(vertical = 12.dp, horizontal = 0.dp)
                        .background(
                            colorResource(BaseR.color.dch_color_soft_black),
                            RoundedCornerShape(12.dp)
                        )
                        .fillMaxWidth(1f)
                        .padding(
                            horizontal = dchSpacing.current.screenEdge,
                            vertical = dchVerticalSpacing.current.default
                        )
                ) {
                    Column {
                        Text(
                            text = userName,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                        )
                        Text(
                            text = userAddress,
                            fontSize = 18.sp,
                            color = Color.White,
                        )
                        // Each button sits in its own full-width Row so that it is centered
                        // horizontally, whatever its own width is.
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            DchButton(
                                text = stringResource(R.string.DCH_offer_new_season_modal_button_update_address),
                                onClick = onUpdateAddressClick
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The order button is only tappable when isAddressComplete is true;
                            // the update button above stays tappable in both cases.
                            DchPrimaryButton(
                                text = stringResource(R.string.DCH_offer_new_season_modal_button_order),
                                onClick = onOrderClick,
                                enabled = isAddressComplete
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts the view-based user-information form inside Compose, with the save and cancel buttons
 * provided by the inflated binding. onUpdateAddressSuccess fires only after a submit reports
 * success. onCancelClick is shared by the app-bar icon and the cancel button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAddress(
    baseActivity: BaseActivity,
    onUpdateAddressSuccess: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // This remembered flag is the bridge between the form view and Compose. The form's validity
    // callback and the save listener write it, and the update block below reads it. Because update
    // reads the state, each change re-runs update and sets the save button's isEnabled to match.
    // The flag starts false, so save is disabled until the form first reports valid.
    val allFieldsValid = remember { mutableStateOf(false) }
    Column(Modifier.background(colorResource(BaseR.color.dch_v2_background_main))) {
        if (Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) {
            TopAppBar(
                title = {},
                modifier = Modifier.padding(8.dp),
                navigationIcon = {
                    // close icon for tablets
                    IconButton(onClick = onCancelClick) {
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                },
                windowInsets = WindowInsets(left = 0.dp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(BaseR.color.dch_v2_background_main)
                )
            )
        } else {
            // On non-tablet widths the bar shows a title and a back arrow with an accessibility
            // label, but it calls the same onCancelClick as the tablet close icon.
            TopAppBar(
                title = { Text(stringResource(R.string.DCH_offer_new_season_modal_edit_address_title)) },
                navigationIcon = {
                    IconButton(onClick = onCancelClick) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.DCH_accessibility_button_navigate_back),
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(BaseR.color.dch_v2_background_main)
                )
            )
        }
        // The factory builds the form view and the binding once when the view is created. Later
        // recompositions only run update, so the listeners and the bindContent callback registered
        // here keep the same form view instance and the same state object.
        AndroidViewBinding(factory = { inflater, parent, attachToParent ->
            val context = inflater.context
            val changeUserInformationFormView = ChangeUserInformationFormView(context)
            ViewPromoNewSeason3EditAddressBinding.inflate(inflater, parent, attachToParent).apply {
                // bindContent is handed baseActivity and true. Its callback stores each validity
                // result it reports into allFieldsValid, which flows through update to the save
                // button.
                changeUserInformationFormView.bindContent(
                    baseActivity,
                    true
                ) { allFieldsValid.value = it }
                // The form view is created programmatically, so its root must be added to this
                // container to appear. The save listener below closes over the same instance that
                // is submitted.
                dchNewSeasonEditAddressFormContainer.addView(changeUserInformationFormView.binding.root)
                dchNewSeasonEditAddressSaveButton.setOnClickListener {
                    // Clearing the flag before submitting disables the save button on the next
                    // update pass. It stays disabled until the form's validity callback writes
                    // true again, which blocks repeated taps while validateAndSubmit runs.
                    allFieldsValid.value = false
                    changeUserInformationFormView.validateAndSubmit(
                        baseActivity,
                        true
                    ) {
                        // Only a true result reaches onUpdateAddressSuccess. A false result calls
                        // nothing here, so the screen stays open, and the save button stays
                        // disabled unless validity is reported again.
                        if (it) onUpdateAddressSuccess()
                    }
                }
                // The inflated cancel button and the app-bar icon lead to the same onCancelClick,
                // so both exits behave identically.
                dchNewSeasonEditAddressCancelButton.setOnClickListener { onCancelClick() }
            }
        }, update = {
            dchNewSeasonEditAddressSaveButton.isEnabled = allFieldsValid.value
        })
    }
}
