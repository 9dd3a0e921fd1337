package com.dalladex.promo

/**
 * No-op callback used in [NewSeasonPromoModal].
 */
private object NewSeasonPromoModalNoOp3 : () -> Unit {
    /**
     * Returns Unit and ignores all state; invoking it repeatedly has no effect.
     */
    override fun invoke() = Unit
}
