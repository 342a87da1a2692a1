/*
 * Declares one method for injecting members into a FragmentLatestContent instance.
 */
package com.obrovan.fasele3lany.ui.fragment;

public interface FragmentLatestContent_GeneratedInjector {
  void injectFragmentLatestContent(FragmentLatestContent fragmentLatestContent);
}
