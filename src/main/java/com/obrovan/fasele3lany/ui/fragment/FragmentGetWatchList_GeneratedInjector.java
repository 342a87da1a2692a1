package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentGetWatchList_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentGetWatchList(FragmentGetWatchList fragmentGetWatchList);
}
