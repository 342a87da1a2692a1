/*
 * Supplies FragmentMyWatchListViewModel to Dagger from a GetMyWatchedListRepo provider and a
 * DeleteAllHistoryRepo provider. The constructor and create store only the providers; each get()
 * resolves both and forwards them, in constructor order, through newInstance.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.DeleteAllHistoryRepo;
import com.obrovan.fasele3lany.repository.GetMyWatchedListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentMyWatchListViewModel_Factory implements Factory<FragmentMyWatchListViewModel> {
  private final Provider<GetMyWatchedListRepo> getMyWatchedListRepoProvider;

  private final Provider<DeleteAllHistoryRepo> deleteAllHistoryRepoProvider;

  public FragmentMyWatchListViewModel_Factory(
      Provider<GetMyWatchedListRepo> getMyWatchedListRepoProvider,
      Provider<DeleteAllHistoryRepo> deleteAllHistoryRepoProvider) {
    this.getMyWatchedListRepoProvider = getMyWatchedListRepoProvider;
    this.deleteAllHistoryRepoProvider = deleteAllHistoryRepoProvider;
  }

  @Override
  public FragmentMyWatchListViewModel get() {
    // Both repos are requested again on every call, so two view models share a repo instance only
    // if the provider returns the same object each time.
    return newInstance(getMyWatchedListRepoProvider.get(), deleteAllHistoryRepoProvider.get());
  }

  public static FragmentMyWatchListViewModel_Factory create(
      Provider<GetMyWatchedListRepo> getMyWatchedListRepoProvider,
      Provider<DeleteAllHistoryRepo> deleteAllHistoryRepoProvider) {
    return new FragmentMyWatchListViewModel_Factory(getMyWatchedListRepoProvider, deleteAllHistoryRepoProvider);
  }

  /**
   * Callable without providers when both repos are already at hand.
   */
  public static FragmentMyWatchListViewModel newInstance(
      GetMyWatchedListRepo getMyWatchedListRepo, DeleteAllHistoryRepo deleteAllHistoryRepo) {
    return new FragmentMyWatchListViewModel(getMyWatchedListRepo, deleteAllHistoryRepo);
  }
}
