/*
 * Produces GetLatestContentRepo objects through Dagger's Factory interface. Each get call resolves
 * the stored provider of the API service and passes the service to newInstance, which constructs
 * the repository.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLatestContentRepo_Factory implements Factory<GetLatestContentRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public GetLatestContentRepo_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public GetLatestContentRepo get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static GetLatestContentRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new GetLatestContentRepo_Factory(faselE3lanyApiServiceProvider);
  }

  /**
   * Static, so code that already holds a service can construct the repository without building a
   * factory.
   */
  public static GetLatestContentRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new GetLatestContentRepo(faselE3lanyApiService);
  }
}
