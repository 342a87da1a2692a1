/*
 * Gives Dagger KeyModule's name string as a Factory<String>, served from a single shared instance.
 */
package com.obrovan.fasele3lany.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws when KeyModule.provide returns null, so get never returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FragmentMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
