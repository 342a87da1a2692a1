/*
 * Supplies FragmentGetWatchListViewModel to Dagger by holding one provider per constructor
 * dependency, a GetWatchedListRepo and a DeleteAllFavoritesRepo. Each get() asks both providers
 * for an instance and passes them, in that order, to newInstance, which calls the constructor;
 * create only wraps the two providers in a new factory.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.DeleteAllFavoritesRepo;
import com.obrovan.fasele3lany.repository.GetWatchedListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentGetWatchListViewModel_Factory implements Factory<FragmentGetWatchListViewModel> {
  private final Provider<GetWatchedListRepo> getWatchedListRepoProvider;

  private final Provider<DeleteAllFavoritesRepo> deleteAllFavoritesRepoProvider;

  public FragmentGetWatchListViewModel_Factory(
      Provider<GetWatchedListRepo> getWatchedListRepoProvider,
      Provider<DeleteAllFavoritesRepo> deleteAllFavoritesRepoProvider) {
    this.getWatchedListRepoProvider = getWatchedListRepoProvider;
    this.deleteAllFavoritesRepoProvider = deleteAllFavoritesRepoProvider;
  }

  @Override
  public FragmentGetWatchListViewModel get() {
    // Providers are queried here rather than in the constructor, so the factory can exist before
    // its dependencies are built, and each view model receives whatever the providers return at
    // that moment.
    return newInstance(getWatchedListRepoProvider.get(), deleteAllFavoritesRepoProvider.get());
  }

  public static FragmentGetWatchListViewModel_Factory create(
      Provider<GetWatchedListRepo> getWatchedListRepoProvider,
      Provider<DeleteAllFavoritesRepo> deleteAllFavoritesRepoProvider) {
    return new FragmentGetWatchListViewModel_Factory(getWatchedListRepoProvider, deleteAllFavoritesRepoProvider);
  }

  public static FragmentGetWatchListViewModel newInstance(GetWatchedListRepo getWatchedListRepo,
      DeleteAllFavoritesRepo deleteAllFavoritesRepo) {
    return new FragmentGetWatchListViewModel(getWatchedListRepo, deleteAllFavoritesRepo);
  }
}
