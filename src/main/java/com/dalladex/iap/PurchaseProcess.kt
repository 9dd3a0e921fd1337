/*
 * Steps of a purchase, shown as status text by the debug screen.
 */
package com.dalladex.iap

enum class PurchaseProcess {
    AWAITING_INPUT,
    IN_PROGRESS_BLOCK_UI,
    VALIDATED,
    UNABLE_TO_VALIDATE
}
