/*
 * Supplies FragmentSplashViewModel to Dagger from a single CheckActivationRepo provider: get()
 * resolves the provider each time and passes the repo to newInstance, while create merely wraps
 * the provider in a new factory.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.CheckActivationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentSplashViewModel_Factory implements Factory<FragmentSplashViewModel> {
  private final Provider<CheckActivationRepo> checkActivationRepoProvider;

  public FragmentSplashViewModel_Factory(
      Provider<CheckActivationRepo> checkActivationRepoProvider) {
    this.checkActivationRepoProvider = checkActivationRepoProvider;
  }

  @Override
  public FragmentSplashViewModel get() {
    return newInstance(checkActivationRepoProvider.get());
  }

  public static FragmentSplashViewModel_Factory create(
      Provider<CheckActivationRepo> checkActivationRepoProvider) {
    return new FragmentSplashViewModel_Factory(checkActivationRepoProvider);
  }

  /**
   * Builds the view model from a repo the caller already has, skipping the provider.
   */
  public static FragmentSplashViewModel newInstance(CheckActivationRepo checkActivationRepo) {
    return new FragmentSplashViewModel(checkActivationRepo);
  }
}
