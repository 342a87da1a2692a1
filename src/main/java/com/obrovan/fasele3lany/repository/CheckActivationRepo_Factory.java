/*
 * Produces CheckActivationRepo objects for Dagger. It stores a provider of the API service, waits
 * until get is called to ask it for a service, and then hands the result to newInstance.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckActivationRepo_Factory implements Factory<CheckActivationRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public CheckActivationRepo_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public CheckActivationRepo get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor; it neither resolves the provider nor
   * builds a repository yet.
   */
  public static CheckActivationRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new CheckActivationRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static CheckActivationRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new CheckActivationRepo(faselE3lanyApiService);
  }
}
