/*
 * Builds ActivateAccountRepo objects for Dagger from a provider of the API service. create wraps
 * the provider, and get asks it for a service and passes that to newInstance, which calls the
 * repository constructor.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateAccountRepo_Factory implements Factory<ActivateAccountRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public ActivateAccountRepo_Factory(Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public ActivateAccountRepo get() {
    // Each call builds a new ActivateAccountRepo, and the provider is consulted here rather than
    // at construction.
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static ActivateAccountRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new ActivateAccountRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static ActivateAccountRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new ActivateAccountRepo(faselE3lanyApiService);
  }
}
