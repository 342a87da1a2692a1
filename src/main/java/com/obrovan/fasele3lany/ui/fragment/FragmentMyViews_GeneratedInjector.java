package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentMyViews_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentMyViews(FragmentMyViews fragmentMyViews);
}
