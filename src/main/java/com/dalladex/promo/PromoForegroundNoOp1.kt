package com.dalladex.promo

// No-op callback used in PromoForeground.
private object PromoForegroundNoOp1 : () -> Unit { override fun invoke() = Unit }
