/*
 * Turns a provider of the API service into BenefitsRepo objects: the constructor or create stores
 * the provider, and each get call pulls a service from it and builds a new repository through
 * newInstance.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitsRepo_Factory implements Factory<BenefitsRepo> {
  /**
   * Kept unresolved so that no service is requested until get runs.
   */
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public BenefitsRepo_Factory(Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public BenefitsRepo get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  public static BenefitsRepo_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new BenefitsRepo_Factory(faselE3lanyApiServiceProvider);
  }

  public static BenefitsRepo newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new BenefitsRepo(faselE3lanyApiService);
  }
}
