/*
 * Declares one method through which a ReviewsActivity receives its injected members.
 */
package com.obrovan.fasele3lany.ui.activity;

public interface ReviewsActivity_GeneratedInjector {
  void injectReviewsActivity(ReviewsActivity reviewsActivity);
}
