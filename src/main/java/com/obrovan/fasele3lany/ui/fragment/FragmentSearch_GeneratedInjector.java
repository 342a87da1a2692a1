package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentSearch_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentSearch(FragmentSearch fragmentSearch);
}
