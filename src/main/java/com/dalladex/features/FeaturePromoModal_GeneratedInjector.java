/*
 * Entry point that fills a FeaturePromoModal's injected fields.
 */
package com.dalladex.features;

public interface FeaturePromoModal_GeneratedInjector {
  void injectFeaturePromoModal(FeaturePromoModal featurePromoModal);
}
