/*
 * Builds the screen for choosing a paid-access product. It stacks an explanatory text, an optional
 * promotional block, one tappable card per product and a device disclaimer inside one scrollable
 * column. IapSelectAccessComposable hands the product list to TicketContainer. When
 * Breakpoints.useTabletLayout accepts the current screen width in dp, the container places the
 * cards side by side in equal widths; otherwise it stacks them. Ticket repeats the same width
 * check to choose its inner layout. Each card passes its packageId to the product's own onClick
 * lambda, so purchase handling stays with whoever builds the product list.
 */
package com.dalladex.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.R as BaseR
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DrawScrollableView
import com.dalladex.compose.spacing
import com.dalladex.compose.verticalSpacing

/**
 *
 * Displays the Screen for selecting the length and authorizing access.
 *
 */
@Composable
fun IapSelectAccessComposable(
    products: List<UiProduct>,
    isPromoActive: Boolean,
    language: Language
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) { // This outer box is used to center content on tablet devices.

        // Everything below, including the disclaimer, goes to DrawScrollableView as one column, so
        // the texts and tickets move as a single block.
        DrawScrollableView {

            // The two padding calls add up rather than override. The column gets screenEdge on
            // both sides and default vertical spacing above, and Arrangement.Top keeps the content
            // starting at the top of the full height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = MaterialTheme.spacing.screenEdge)
                    .padding(top = MaterialTheme.verticalSpacing.default),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.DCH_remark_paid_access_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.verticalSpacing.default),
                    color = colorResource(BaseR.color.color_white),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // The two promotional lines appear only when isPromoActive is true. Only the
                // teaser carries bottom padding, so the gap before the tickets is one default
                // vertical spacing whether or not the promotion shows.
                if (isPromoActive) {
                    Text(
                        text = stringResource(R.string.DCH_offer_xmas_iap_lifetime),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = colorResource(BaseR.color.dch_color_golden),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // Only the teaser goes through nonBreakingHyphens, using the screen language.
                    // For English, a text containing " 12-" gets U+2011 in place of the hyphen, so
                    // wrapping cannot split the number from its word.
                    Text(
                        text = stringResource(R.string.DCH_offer_xmas_iap_teaser).nonBreakingHyphens(language),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = MaterialTheme.verticalSpacing.default),
                        color = colorResource(BaseR.color.color_white),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // TicketContainer receives the default Modifier and picks the phone or tablet
                // layout by itself.
                TicketContainer(products = products)

                // The disclaimer's own horizontal padding adds to the column's padding, so its
                // text sits two screenEdge widths from each screen side. Its size is 12 sp for
                // Japanese and 16 sp for every other language.
                Text(
                    text = stringResource(R.string.DCH_remark_paid_access_device_disclaimer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.screenEdge)
                        .padding(top = MaterialTheme.verticalSpacing.default),
                    color = colorResource(BaseR.color.dch_color_white_50),
                    fontSize = if (language == Language.Japanese) 12.sp else 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Keeps "12" together with the following word so the line does not break there.
 */
private fun String.nonBreakingHyphens(language: Language): String = when(language) {
    // Only a "12-" preceded by a space matches, and replace swaps every such occurrence. A string
    // starting with "12-" and no leading space comes back unchanged.
    Language.English, Language.German -> replace(" 12-", " 12\u2011")
    // Spanish has no hyphen to replace, so the space after 12 becomes U+00A0, a no-break space.
    // Every language not listed returns the receiver as it is.
    Language.Spanish -> replace(" 12 ", " 12\u00A0")
    else -> this
}

/**
 * The screen width is read from LocalConfiguration on each composition, so a configuration change
 * can switch between the row and column layouts. An empty product list draws an empty row or
 * column.
 */
@Composable
private fun TicketContainer(modifier: Modifier = Modifier, products: List<UiProduct>) {

    if (Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) {
        // The tablet row is capped at 900 dp. IntrinsicSize.Min fixes the row height from its
        // children's minimum intrinsic heights, which gives the fillMaxHeight column inside each
        // tablet card a bounded height.
        Row(
            modifier = modifier
                .widthIn(max = 900.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.sp1),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on every card splits the row width equally after the sp1 gaps. For
            // example, three products each get one third of the remaining width.
            products.forEach { product ->
                Ticket(
                    modifier = Modifier.weight(1f),
                    ticketName = product.title,
                    price = product.price,
                    description = product.description,
                    packageId = product.packageId,
                    isSpecialOffer = product.isSpecialOffer,
                    onClick = product.onClick
                )
            }
        }
    } else {
        // On phones the cards stack with sp1 gaps and get no weight, so each card sizes to its own
        // content.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.sp1),
            horizontalAlignment = Alignment.Start
        ) {
            products.forEach { product ->
                Ticket(
                    ticketName = product.title,
                    price = product.price,
                    description = product.description,
                    packageId = product.packageId,
                    isSpecialOffer = product.isSpecialOffer,
                    onClick = product.onClick
                )
            }
        }
    }
}




/**
 * Colours depend only on isSpecialOffer. A special offer gets a golden background with true-black
 * text; any other card gets a stingray background with a golden title, white price and
 * color_white_75 description.
 */
@Composable
private fun Ticket(
    modifier: Modifier = Modifier,
    ticketName: String,
    price: String,
    description: String,
    packageId: String,
    isSpecialOffer: Boolean,
    onClick: (String) -> Unit
) {
    val backgroundColor = colorResource(if (isSpecialOffer) BaseR.color.dch_color_golden else BaseR.color.dch_color_stingray)
    val titleColor = colorResource(if (isSpecialOffer) BaseR.color.dch_color_true_black else BaseR.color.dch_color_golden)
    val priceColor = colorResource(if (isSpecialOffer) BaseR.color.dch_color_true_black else BaseR.color.color_white)
    val descriptionColor = colorResource(if (isSpecialOffer) BaseR.color.dch_color_true_black else BaseR.color.color_white_75)

    val shadowColor = colorResource(BaseR.color.dch_color_true_black)

    // The interaction source is remembered so that the same instance survives recomposition and
    // the ripple state is kept between frames.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()

    // Modifier order matters here. The shadow is drawn before the clip, so it stays outside the
    // rounded 4 dp shape, while the background and the clickable ripple come after the clip and
    // are cut to that shape.
    Box(
        modifier = modifier
            .shadow(
                elevation = 8.dp,
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .clickable(interactionSource, indication) {
                // The callback receives this card's packageId, so one lambda could serve several
                // cards and tell them apart by id.
                onClick(packageId)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.screenEdge),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.sp0),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This repeats the width check from TicketContainer, so the card's inner layout
            // matches the container's choice of row or column.
            if (Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.sp1)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // On tablets, title, price and description are centred in a vertical stack
                    // with 8 dp gaps, and the price is enlarged to 32 sp bold.
                    Text(
                        text = ticketName,
                        color = titleColor,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = price,
                        color = priceColor,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = description,
                        color = descriptionColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // On phones the title sits at the left and the price at the right, both 20 sp,
                // with the description below at full width and aligned to the start.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = ticketName,
                        color = titleColor,
                        fontSize = 20.sp
                    )
                    Text(
                        text = price,
                        color = priceColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = descriptionColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )

            }
        }
    }
}

/**
 * There are three sample products and only the last is flagged special, so a preview shows both
 * colour schemes. The longer second description shows how uneven text lengths lay out side by
 * side.
 */
private val previewProducts = listOf(
    UiProduct("7 Days", "\u20ac9.90", "Access until 16 Jun 3100.", false, "") {},
    UiProduct("30 Days", "\u20ac99.90", "Your access will be extended until 16 Jun 3100. This ticket description is longer. The layouts of the other tickets should adatp accordingly.", false, "") {},
    UiProduct("12 Months", "\u20ac999.90", "Your access will be extended until 16 Jun 3100.", true, "") {}
)


/**
 * Neither ticket preview sets a device, so the layout it shows follows whatever screen width the
 * preview configuration reports to Breakpoints.useTabletLayout.
 */
@Preview
@Composable
private fun TicketsPhone() {
    TicketContainer(products = previewProducts)
}

@Preview
@Composable
private fun TicketsTablet() {
    TicketContainer(products = previewProducts)
}

/**
 * The full-screen previews pass isPromoActive as true with English, so the promotional block shows
 * and the teaser goes through the English hyphen replacement.
 */
@Preview
@Composable
private fun Phone() {
    IapSelectAccessComposable(previewProducts, true, Language.English)
}

@Preview
@Composable
private fun Tablet() {
    IapSelectAccessComposable(previewProducts, true, Language.English)
}

@Preview
@Composable
private fun TabletPortrait() {
    IapSelectAccessComposable(previewProducts, true, Language.English)
}
