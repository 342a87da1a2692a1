package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentMyWatchList_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentMyWatchList(FragmentMyWatchList fragmentMyWatchList);
}
