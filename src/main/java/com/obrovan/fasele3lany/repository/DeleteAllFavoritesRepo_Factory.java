/*
 * Supplies DeleteAllFavoritesRepo objects to Dagger. The constructor or create keeps the provider
 * of the API service as given. Each get call resolves that provider and passes the service to
 * newInstance, which invokes the repository constructor.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllFavoritesRepo_Factory implements Factory<DeleteAllFavoritesRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public DeleteAllFavoritesRepo_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public DeleteAllFavoritesRepo get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static DeleteAllFavoritesRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new DeleteAllFavoritesRepo_Factory(faselE3lanyApiServiceProvider);
  }

  /**
   * Can be called directly with a service instance, without going through the provider.
   */
  public static DeleteAllFavoritesRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new DeleteAllFavoritesRepo(faselE3lanyApiService);
  }
}
