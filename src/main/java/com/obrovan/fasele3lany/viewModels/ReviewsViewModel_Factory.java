/*
 * Supplies ReviewsViewModel to Dagger from a PostReviewRepo provider and a GetReviewsRepo
 * provider. get() resolves both per call and passes them through newInstance to the constructor;
 * create and the constructor only store the providers.
 */
package com.obrovan.fasele3lany.viewModels;

import com.obrovan.fasele3lany.repository.GetReviewsRepo;
import com.obrovan.fasele3lany.repository.PostReviewRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsViewModel_Factory implements Factory<ReviewsViewModel> {
  /**
   * Holds the PostReviewRepo provider, whose value is passed first to the constructor.
   */
  private final Provider<PostReviewRepo> addReviewRepoProvider;

  private final Provider<GetReviewsRepo> reviewsRepoProvider;

  public ReviewsViewModel_Factory(Provider<PostReviewRepo> addReviewRepoProvider,
      Provider<GetReviewsRepo> reviewsRepoProvider) {
    this.addReviewRepoProvider = addReviewRepoProvider;
    this.reviewsRepoProvider = reviewsRepoProvider;
  }

  @Override
  public ReviewsViewModel get() {
    // The PostReviewRepo goes first and the GetReviewsRepo second, matching the constructor's
    // parameter order.
    return newInstance(addReviewRepoProvider.get(), reviewsRepoProvider.get());
  }

  public static ReviewsViewModel_Factory create(Provider<PostReviewRepo> addReviewRepoProvider,
      Provider<GetReviewsRepo> reviewsRepoProvider) {
    return new ReviewsViewModel_Factory(addReviewRepoProvider, reviewsRepoProvider);
  }

  public static ReviewsViewModel newInstance(PostReviewRepo addReviewRepo,
      GetReviewsRepo reviewsRepo) {
    return new ReviewsViewModel(addReviewRepo, reviewsRepo);
  }
}
