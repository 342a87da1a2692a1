package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentShowMore_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentShowMore(FragmentShowMore fragmentShowMore);
}
