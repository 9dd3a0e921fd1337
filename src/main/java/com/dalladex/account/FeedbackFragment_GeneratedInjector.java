/*
 * Declares the one call that fills a FeedbackFragment's injected fields.
 */
package com.dalladex.account;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
