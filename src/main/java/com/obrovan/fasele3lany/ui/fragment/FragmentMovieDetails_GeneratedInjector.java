package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentMovieDetails_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentMovieDetails(FragmentMovieDetails fragmentMovieDetails);
}
