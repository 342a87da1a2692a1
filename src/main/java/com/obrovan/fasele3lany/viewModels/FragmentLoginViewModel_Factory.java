/*
 * Supplies FragmentLoginViewModel to Dagger from a LoginRepo provider and a CheckActivationRepo
 * provider. get() fetches one of each and hands them to newInstance in constructor order; create
 * and the public constructor only store the providers, so nothing is resolved until get() runs.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.CheckActivationRepo;
import com.obrovan.fasele3lany.repository.LoginRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentLoginViewModel_Factory implements Factory<FragmentLoginViewModel> {
  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<CheckActivationRepo> checkActivationRepoProvider;

  public FragmentLoginViewModel_Factory(Provider<LoginRepo> loginRepoProvider,
      Provider<CheckActivationRepo> checkActivationRepoProvider) {
    this.loginRepoProvider = loginRepoProvider;
    this.checkActivationRepoProvider = checkActivationRepoProvider;
  }

  @Override
  public FragmentLoginViewModel get() {
    return newInstance(loginRepoProvider.get(), checkActivationRepoProvider.get());
  }

  public static FragmentLoginViewModel_Factory create(Provider<LoginRepo> loginRepoProvider,
      Provider<CheckActivationRepo> checkActivationRepoProvider) {
    return new FragmentLoginViewModel_Factory(loginRepoProvider, checkActivationRepoProvider);
  }

  /**
   * Static path that skips the providers, for callers already holding both repos; the argument
   * order matches the constructor.
   */
  public static FragmentLoginViewModel newInstance(LoginRepo loginRepo,
      CheckActivationRepo checkActivationRepo) {
    return new FragmentLoginViewModel(loginRepo, checkActivationRepo);
  }
}
