/*
 * Builds ActivateAccountViewModel instances for Dagger: get() pulls an ActivateAccountRepo from
 * the stored provider and hands it to newInstance, which calls the constructor, while create only
 * wraps a provider in a new factory.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.ActivateAccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateAccountViewModel_Factory implements Factory<ActivateAccountViewModel> {
  private final Provider<ActivateAccountRepo> activateRepoProvider;

  public ActivateAccountViewModel_Factory(Provider<ActivateAccountRepo> activateRepoProvider) {
    this.activateRepoProvider = activateRepoProvider;
  }

  @Override
  public ActivateAccountViewModel get() {
    // The repo is requested on every call, so whether view models share one repo depends on the
    // provider, not on this factory.
    return newInstance(activateRepoProvider.get());
  }

  public static ActivateAccountViewModel_Factory create(
      Provider<ActivateAccountRepo> activateRepoProvider) {
    return new ActivateAccountViewModel_Factory(activateRepoProvider);
  }

  public static ActivateAccountViewModel newInstance(ActivateAccountRepo activateRepo) {
    return new ActivateAccountViewModel(activateRepo);
  }
}
