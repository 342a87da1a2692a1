/*
 * Declares one method for injecting members into a ComingSoonActivity instance.
 */
package com.obrovan.fasele3lany.ui.activity;

public interface ComingSoonActivity_GeneratedInjector {
  void injectComingSoonActivity(ComingSoonActivity comingSoonActivity);
}
