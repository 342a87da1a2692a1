/*
 * Supplies AddCommentRepo instances through Dagger's Factory interface. It holds only a provider
 * of the API service and resolves it when an instance is requested.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommentRepo_Factory implements Factory<AddCommentRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public AddCommentRepo_Factory(Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public AddCommentRepo get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static AddCommentRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new AddCommentRepo_Factory(faselE3lanyApiServiceProvider);
  }

  /**
   * Takes a service that is already resolved, so callers holding one can build the repository
   * without a provider; get also routes through here.
   */
  public static AddCommentRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new AddCommentRepo(faselE3lanyApiService);
  }
}
