package com.dalladex.promo

// No-op callback used in [TabletPromo].
private object TabletPromoNoOp : () -> Unit { override fun invoke() = Unit }
