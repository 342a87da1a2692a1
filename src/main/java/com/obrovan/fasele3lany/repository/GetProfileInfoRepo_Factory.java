/*
 * Supplies GetProfileInfoRepo objects to Dagger, keeping a provider of the API service and
 * resolving it only when get is called.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileInfoRepo_Factory implements Factory<GetProfileInfoRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public GetProfileInfoRepo_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public GetProfileInfoRepo get() {
    // The provider is asked for a service on every call, and newInstance wraps it in a new
    // GetProfileInfoRepo; nothing is cached here.
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static GetProfileInfoRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new GetProfileInfoRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static GetProfileInfoRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new GetProfileInfoRepo(faselE3lanyApiService);
  }
}
