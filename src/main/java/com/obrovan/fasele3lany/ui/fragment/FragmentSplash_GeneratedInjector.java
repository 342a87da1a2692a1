/*
 * Declares a single method for injecting members into a FragmentSplash instance.
 */
package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentSplash_GeneratedInjector {
  void injectFragmentSplash(FragmentSplash fragmentSplash);
}
