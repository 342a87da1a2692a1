package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentLogin_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentLogin(FragmentLogin fragmentLogin);
}
