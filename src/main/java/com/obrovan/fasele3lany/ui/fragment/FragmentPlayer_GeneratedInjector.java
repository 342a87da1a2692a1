package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentPlayer_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentPlayer(FragmentPlayer fragmentPlayer);
}
