/*
 * Declares the single method through which a BasePromoModalFragment receives its injected fields.
 */
package com.dalladex.promo;

public interface BasePromoModalFragment_GeneratedInjector {
    void injectBasePromoModalFragment(BasePromoModalFragment basePromoModalFragment);
}
