/*
 * Stateless callback object that does nothing and returns Unit each time it is invoked.
 */
package com.dalladex.promo

private object TabletModalPreviewNoOp : () -> Unit {
    override fun invoke() = Unit
}
