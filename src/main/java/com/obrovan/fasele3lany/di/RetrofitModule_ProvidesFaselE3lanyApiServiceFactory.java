/*
 * Dagger factory for the API service binding. Both get and the static method call RetrofitModule's
 * provider, so each call yields a new service, while create always returns the one shared factory.
 */
package com.obrovan.fasele3lany.di;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesFaselE3lanyApiServiceFactory implements Factory<FaselE3lanyApiService> {
  @Override
  public FaselE3lanyApiService get() {
    return providesFaselE3lanyApiService();
  }

  public static RetrofitModule_ProvidesFaselE3lanyApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * RetrofitModule is an object, so no module instance is needed. Each call returns a new service.
   */
  public static FaselE3lanyApiService providesFaselE3lanyApiService() {
    // checkNotNullFromProvides throws if the provider returns null, because the binding is
    // declared non-null.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesFaselE3lanyApiService());
  }

  private static final class InstanceHolder {
    /**
     * The holder class creates the single factory only when create first touches it.
     */
    private static final RetrofitModule_ProvidesFaselE3lanyApiServiceFactory INSTANCE = new RetrofitModule_ProvidesFaselE3lanyApiServiceFactory();
  }
}
