/*
 * Supplies FragmentMovieDetailsViewModel to Dagger from eight providers, one per constructor
 * parameter, covering the media content, comment, recommendation, video object, watch-list and
 * subscription repositories. The constructor and create store the providers without calling them;
 * get() resolves all eight on each call and passes them through newInstance to the view model
 * constructor in one fixed order that every parameter list here shares.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.AddCommentRepo;
import com.obrovan.fasele3lany.repository.CommentsRepo;
import com.obrovan.fasele3lany.repository.GetMediaContentRepo;
import com.obrovan.fasele3lany.repository.GetVedioObjectRepo;
import com.obrovan.fasele3lany.repository.PostWatchListRepo;
import com.obrovan.fasele3lany.repository.RecommendedRepo;
import com.obrovan.fasele3lany.repository.SubscriptionRepo;
import com.obrovan.fasele3lany.repository.UnSubscriptionRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentMovieDetailsViewModel_Factory implements Factory<FragmentMovieDetailsViewModel> {
  /**
   * The provider is kept, not its value, so a repo is fetched afresh on each get() unless the
   * provider itself returns a cached object.
   */
  private final Provider<GetMediaContentRepo> getMediaContentRepoProvider;

  private final Provider<AddCommentRepo> addCommentRepoProvider;

  private final Provider<RecommendedRepo> recommendedRepoProvider;

  private final Provider<CommentsRepo> commentsRepoProvider;

  private final Provider<GetVedioObjectRepo> getVedioObjectRepoProvider;

  private final Provider<PostWatchListRepo> postWatchListRepoProvider;

  private final Provider<SubscriptionRepo> subscriptionRepoProvider;

  private final Provider<UnSubscriptionRepo> unSubscriptionRepoProvider;

  /**
   * All eight parameter types differ, so an order mismatch between this list and the newInstance
   * call would fail to compile rather than silently swap repositories.
   */
  public FragmentMovieDetailsViewModel_Factory(
      Provider<GetMediaContentRepo> getMediaContentRepoProvider,
      Provider<AddCommentRepo> addCommentRepoProvider,
      Provider<RecommendedRepo> recommendedRepoProvider,
      Provider<CommentsRepo> commentsRepoProvider,
      Provider<GetVedioObjectRepo> getVedioObjectRepoProvider,
      Provider<PostWatchListRepo> postWatchListRepoProvider,
      Provider<SubscriptionRepo> subscriptionRepoProvider,
      Provider<UnSubscriptionRepo> unSubscriptionRepoProvider) {
    this.getMediaContentRepoProvider = getMediaContentRepoProvider;
    this.addCommentRepoProvider = addCommentRepoProvider;
    this.recommendedRepoProvider = recommendedRepoProvider;
    this.commentsRepoProvider = commentsRepoProvider;
    this.getVedioObjectRepoProvider = getVedioObjectRepoProvider;
    this.postWatchListRepoProvider = postWatchListRepoProvider;
    this.subscriptionRepoProvider = subscriptionRepoProvider;
    this.unSubscriptionRepoProvider = unSubscriptionRepoProvider;
  }

  @Override
  public FragmentMovieDetailsViewModel get() {
    // Arguments are evaluated left to right; if any provider throws, the earlier ones have already
    // run and no view model is created.
    return newInstance(getMediaContentRepoProvider.get(), addCommentRepoProvider.get(), recommendedRepoProvider.get(), commentsRepoProvider.get(), getVedioObjectRepoProvider.get(), postWatchListRepoProvider.get(), subscriptionRepoProvider.get(), unSubscriptionRepoProvider.get());
  }

  public static FragmentMovieDetailsViewModel_Factory create(
      Provider<GetMediaContentRepo> getMediaContentRepoProvider,
      Provider<AddCommentRepo> addCommentRepoProvider,
      Provider<RecommendedRepo> recommendedRepoProvider,
      Provider<CommentsRepo> commentsRepoProvider,
      Provider<GetVedioObjectRepo> getVedioObjectRepoProvider,
      Provider<PostWatchListRepo> postWatchListRepoProvider,
      Provider<SubscriptionRepo> subscriptionRepoProvider,
      Provider<UnSubscriptionRepo> unSubscriptionRepoProvider) {
    // Each create call builds a separate factory whose only state is these eight providers.
    return new FragmentMovieDetailsViewModel_Factory(getMediaContentRepoProvider, addCommentRepoProvider, recommendedRepoProvider, commentsRepoProvider, getVedioObjectRepoProvider, postWatchListRepoProvider, subscriptionRepoProvider, unSubscriptionRepoProvider);
  }

  /**
   * Lets a caller that already holds the eight repositories build the view model without going
   * through any provider.
   */
  public static FragmentMovieDetailsViewModel newInstance(
      GetMediaContentRepo getMediaContentRepo, AddCommentRepo addCommentRepo,
      RecommendedRepo recommendedRepo, CommentsRepo commentsRepo,
      GetVedioObjectRepo getVedioObjectRepo, PostWatchListRepo postWatchListRepo,
      SubscriptionRepo subscriptionRepo, UnSubscriptionRepo unSubscriptionRepo) {
    // Passes the arguments straight through with no null checks of its own.
    return new FragmentMovieDetailsViewModel(getMediaContentRepo, addCommentRepo, recommendedRepo, commentsRepo, getVedioObjectRepo, postWatchListRepo, subscriptionRepo, unSubscriptionRepo);
  }
}
