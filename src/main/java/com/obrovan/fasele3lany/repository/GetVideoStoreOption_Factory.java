/*
 * Builds GetVideoStoreOption objects for Dagger. Their constructor takes the API service, which
 * this factory obtains from a stored provider each time get runs and passes on through
 * newInstance.
 */
package com.obrovan.fasele3lany.repository;

import com.obrovan.fasele3lany.network.FaselE3lanyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVideoStoreOption_Factory implements Factory<GetVideoStoreOption> {
  private final Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider;

  public GetVideoStoreOption_Factory(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    this.faselE3lanyApiServiceProvider = faselE3lanyApiServiceProvider;
  }

  @Override
  public GetVideoStoreOption get() {
    return newInstance(faselE3lanyApiServiceProvider.get());
  }

  /**
   * Only wraps the provider; no service is requested and no GetVideoStoreOption exists until get
   * is called.
   */
  public static GetVideoStoreOption_Factory create(
      Provider<FaselE3lanyApiService> faselE3lanyApiServiceProvider) {
    return new GetVideoStoreOption_Factory(faselE3lanyApiServiceProvider);
  }

  public static GetVideoStoreOption newInstance(FaselE3lanyApiService faselE3lanyApiService) {
    return new GetVideoStoreOption(faselE3lanyApiService);
  }
}
