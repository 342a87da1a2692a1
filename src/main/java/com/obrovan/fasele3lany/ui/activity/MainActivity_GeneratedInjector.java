/*
 * Declares the method that fills a MainActivity's injectable members.
 */
package com.obrovan.fasele3lany.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
