package com.obrovan.fasele3lany.application;

public interface FaselE3lanyApp_GeneratedInjector {
  /**
   * Fills the injectable members of the given application instance.
   */
  void injectFaselE3lanyApp(FaselE3lanyApp faselE3lanyApp);
}
