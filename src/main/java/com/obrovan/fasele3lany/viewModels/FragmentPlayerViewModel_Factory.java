/*
 * Supplies FragmentPlayerViewModel to Dagger from three providers: a video object repo, a
 * watch-list post repo and a media content repo. The constructor and create keep them unresolved;
 * get() fetches one of each per call and passes them through newInstance to the view model
 * constructor in that same order.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.GetMediaContentRepo;
import com.obrovan.fasele3lany.repository.GetVedioObjectRepo;
import com.obrovan.fasele3lany.repository.PostWatchListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentPlayerViewModel_Factory implements Factory<FragmentPlayerViewModel> {
  private final Provider<GetVedioObjectRepo> getVedioObjectRepoProvider;

  private final Provider<PostWatchListRepo> postWatchListRepoProvider;

  private final Provider<GetMediaContentRepo> getMediaContentRepoProvider;

  /**
   * The three types are distinct, so any order mismatch with newInstance shows up as a compile
   * error rather than a wrong wiring.
   */
  public FragmentPlayerViewModel_Factory(Provider<GetVedioObjectRepo> getVedioObjectRepoProvider,
      Provider<PostWatchListRepo> postWatchListRepoProvider,
      Provider<GetMediaContentRepo> getMediaContentRepoProvider) {
    this.getVedioObjectRepoProvider = getVedioObjectRepoProvider;
    this.postWatchListRepoProvider = postWatchListRepoProvider;
    this.getMediaContentRepoProvider = getMediaContentRepoProvider;
  }

  @Override
  public FragmentPlayerViewModel get() {
    // Arguments resolve left to right; a provider failure stops construction before the view model
    // exists.
    return newInstance(getVedioObjectRepoProvider.get(), postWatchListRepoProvider.get(), getMediaContentRepoProvider.get());
  }

  public static FragmentPlayerViewModel_Factory create(
      Provider<GetVedioObjectRepo> getVedioObjectRepoProvider,
      Provider<PostWatchListRepo> postWatchListRepoProvider,
      Provider<GetMediaContentRepo> getMediaContentRepoProvider) {
    return new FragmentPlayerViewModel_Factory(getVedioObjectRepoProvider, postWatchListRepoProvider, getMediaContentRepoProvider);
  }

  public static FragmentPlayerViewModel newInstance(GetVedioObjectRepo getVedioObjectRepo,
      PostWatchListRepo postWatchListRepo, GetMediaContentRepo getMediaContentRepo) {
    return new FragmentPlayerViewModel(getVedioObjectRepo, postWatchListRepo, getMediaContentRepo);
  }
}
