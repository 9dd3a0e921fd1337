/*
 * Injects the single session dependency of a BrowseDetailSectionView. create stores the provider,
 * and each injectMembers call fetches a value from it and assigns the view's field.
 */
package com.dalladex.browse;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowseDetailSectionView_MembersInjector implements MembersInjector<BrowseDetailSectionView> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private BrowseDetailSectionView_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  public static MembersInjector<BrowseDetailSectionView> create(
      Provider<DCHSessionV2> dchSessionV2Provider) {
    return new BrowseDetailSectionView_MembersInjector(dchSessionV2Provider);
  }

  @Override
  public void injectMembers(BrowseDetailSectionView instance) {
    injectDchSessionV2(instance, dchSessionV2Provider.get());
  }

  // A null instance throws NullPointerException; a null session is stored without complaint.
  public static void injectDchSessionV2(BrowseDetailSectionView instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}
