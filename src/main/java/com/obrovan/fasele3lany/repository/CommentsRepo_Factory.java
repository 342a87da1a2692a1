/*
 * Creates CommentsRepo objects from a stored provider of the API service, following Dagger's
 * Factory contract in which get yields an instance.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsRepo_Factory implements Factory<CommentsRepo> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public CommentsRepo_Factory(Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public CommentsRepo get() {
    // No instance is cached: each call fetches a service from the provider and constructs a new
    // CommentsRepo through newInstance.
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static CommentsRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new CommentsRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static CommentsRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new CommentsRepo(faselE3lanyApiService);
  }
}
