package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentMain_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentMain(FragmentMain fragmentMain);
}
