package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentSignUp_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentSignUp(FragmentSignUp fragmentSignUp);
}
