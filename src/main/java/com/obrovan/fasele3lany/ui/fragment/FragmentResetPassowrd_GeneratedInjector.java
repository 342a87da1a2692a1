package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentResetPassowrd_GeneratedInjector {
  /**
   * Fills the injectable members of the given fragment instance.
   */
  void injectFragmentResetPassowrd(FragmentResetPassowrd fragmentResetPassowrd);
}
