/*
 * Supplies FragmentMainViewModel to Dagger from seven repository providers, one per constructor
 * parameter. The constructor and create only keep the providers; each get() resolves all seven at
 * that moment and passes them to newInstance, which forwards them unchanged to the view model
 * constructor. The constructor, create, newInstance and the get() call all share one parameter
 * order, and that order is what ties each provider to its constructor slot.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.GetItemBySubCatRepo;
import com.obrovan.fasele3lany.repository.GetLatestContentRepo;
import com.obrovan.fasele3lany.repository.GetMainCategoriesRepo;
import com.obrovan.fasele3lany.repository.GetMainScreenBannerRepo;
import com.obrovan.fasele3lany.repository.GetMainSubCategoriesRepo;
import com.obrovan.fasele3lany.repository.GetProfileInfoRepo;
import com.obrovan.fasele3lany.repository.GetVideoStoreOption;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentMainViewModel_Factory implements Factory<FragmentMainViewModel> {
  /**
   * Fields hold providers rather than repos so that instances are obtained only when get() runs;
   * each is final and set once in the constructor.
   */
  private final Provider<GetItemBySubCatRepo> getItemBySubCatRepoProvider;

  private final Provider<GetMainCategoriesRepo> getMainCategoriesRepoProvider;

  private final Provider<GetMainScreenBannerRepo> getMainScreenBannerRepoProvider;

  private final Provider<GetMainSubCategoriesRepo> getMainSubCategoriesRepoProvider;

  private final Provider<GetLatestContentRepo> getLatestContentRepoProvider;

  private final Provider<GetProfileInfoRepo> getProfileInfoRepoProvider;

  private final Provider<GetVideoStoreOption> getVideoStoreOptionProvider;

  /**
   * Takes the providers in the same order as create and newInstance; because all seven types
   * differ, a mismatch between these lists fails to compile instead of sending a repo to the wrong
   * parameter.
   */
  public FragmentMainViewModel_Factory(Provider<GetItemBySubCatRepo> getItemBySubCatRepoProvider,
      Provider<GetMainCategoriesRepo> getMainCategoriesRepoProvider,
      Provider<GetMainScreenBannerRepo> getMainScreenBannerRepoProvider,
      Provider<GetMainSubCategoriesRepo> getMainSubCategoriesRepoProvider,
      Provider<GetLatestContentRepo> getLatestContentRepoProvider,
      Provider<GetProfileInfoRepo> getProfileInfoRepoProvider,
      Provider<GetVideoStoreOption> getVideoStoreOptionProvider) {
    this.getItemBySubCatRepoProvider = getItemBySubCatRepoProvider;
    this.getMainCategoriesRepoProvider = getMainCategoriesRepoProvider;
    this.getMainScreenBannerRepoProvider = getMainScreenBannerRepoProvider;
    this.getMainSubCategoriesRepoProvider = getMainSubCategoriesRepoProvider;
    this.getLatestContentRepoProvider = getLatestContentRepoProvider;
    this.getProfileInfoRepoProvider = getProfileInfoRepoProvider;
    this.getVideoStoreOptionProvider = getVideoStoreOptionProvider;
  }

  @Override
  public FragmentMainViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers before it
    // have already been invoked and no view model is built.
    return newInstance(getItemBySubCatRepoProvider.get(), getMainCategoriesRepoProvider.get(), getMainScreenBannerRepoProvider.get(), getMainSubCategoriesRepoProvider.get(), getLatestContentRepoProvider.get(), getProfileInfoRepoProvider.get(), getVideoStoreOptionProvider.get());
  }

  public static FragmentMainViewModel_Factory create(
      Provider<GetItemBySubCatRepo> getItemBySubCatRepoProvider,
      Provider<GetMainCategoriesRepo> getMainCategoriesRepoProvider,
      Provider<GetMainScreenBannerRepo> getMainScreenBannerRepoProvider,
      Provider<GetMainSubCategoriesRepo> getMainSubCategoriesRepoProvider,
      Provider<GetLatestContentRepo> getLatestContentRepoProvider,
      Provider<GetProfileInfoRepo> getProfileInfoRepoProvider,
      Provider<GetVideoStoreOption> getVideoStoreOptionProvider) {
    // Each call returns a new factory that holds no state beyond the seven providers.
    return new FragmentMainViewModel_Factory(getItemBySubCatRepoProvider, getMainCategoriesRepoProvider, getMainScreenBannerRepoProvider, getMainSubCategoriesRepoProvider, getLatestContentRepoProvider, getProfileInfoRepoProvider, getVideoStoreOptionProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold all seven repositories.
   */
  public static FragmentMainViewModel newInstance(GetItemBySubCatRepo getItemBySubCatRepo,
      GetMainCategoriesRepo getMainCategoriesRepo,
      GetMainScreenBannerRepo getMainScreenBannerRepo,
      GetMainSubCategoriesRepo getMainSubCategoriesRepo,
      GetLatestContentRepo getLatestContentRepo, GetProfileInfoRepo getProfileInfoRepo,
      GetVideoStoreOption getVideoStoreOption) {
    return new FragmentMainViewModel(getItemBySubCatRepo, getMainCategoriesRepo, getMainScreenBannerRepo, getMainSubCategoriesRepo, getLatestContentRepo, getProfileInfoRepo, getVideoStoreOption);
  }
}
