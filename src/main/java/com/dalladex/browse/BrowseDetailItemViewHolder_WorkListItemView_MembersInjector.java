/*
 * Injects the one session dependency of BrowseDetailItemViewHolder's nested WorkListItemView.
 * create stores the provider, and each injectMembers call fetches a session from it and writes it
 * into the view's field.
 */
package com.dalladex.browse;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowseDetailItemViewHolder_WorkListItemView_MembersInjector implements MembersInjector<BrowseDetailItemViewHolder.WorkListItemView> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private BrowseDetailItemViewHolder_WorkListItemView_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  public static MembersInjector<BrowseDetailItemViewHolder.WorkListItemView> create(
      Provider<DCHSessionV2> dchSessionV2Provider) {
    return new BrowseDetailItemViewHolder_WorkListItemView_MembersInjector(dchSessionV2Provider);
  }

  @Override
  public void injectMembers(
      BrowseDetailItemViewHolder.WorkListItemView instance) {
    injectDchSessionV2(instance, dchSessionV2Provider.get());
  }

  // Sets the field directly, so the field must stay visible to this package. Unlike the fragment
  // injectors, the view's session setter lives here rather than in BaseFragment_MembersInjector.
  public static void injectDchSessionV2(
      BrowseDetailItemViewHolder.WorkListItemView instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}
