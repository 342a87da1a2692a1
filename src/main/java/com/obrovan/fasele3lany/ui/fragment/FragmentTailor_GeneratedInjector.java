package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentTailor_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentTailor(FragmentTailor fragmentTailor);
}
