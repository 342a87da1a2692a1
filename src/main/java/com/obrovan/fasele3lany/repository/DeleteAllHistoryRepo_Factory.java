/*
 * Builds DeleteAllHistoryRepo objects for Dagger from a provider of the API service. create and
 * the constructor only store the provider, while get resolves it and hands the service to
 * newInstance.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllHistoryRepo_Factory implements Factory<DeleteAllHistoryRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public DeleteAllHistoryRepo_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public DeleteAllHistoryRepo get() {
    // Each call returns a newly constructed repository; whether those repositories share one
    // service depends on the provider passed in.
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static DeleteAllHistoryRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new DeleteAllHistoryRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static DeleteAllHistoryRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new DeleteAllHistoryRepo(faselE3lanyApiService);
  }
}
