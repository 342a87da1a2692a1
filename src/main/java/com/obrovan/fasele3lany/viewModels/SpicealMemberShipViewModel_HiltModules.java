/*
 * Registers SpicealMemberShipViewModel with Dagger under one string key. BindsModule enters the
 * injected view model into a map of view models keyed by that string, and KeyModule adds that
 * string to a set of strings.
 */
package com.obrovan.fasele3lany.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register SpicealMemberShipViewModel. The private constructor keeps this
 * outer class from being instantiated.
 */
public final class SpicealMemberShipViewModel_HiltModules {
  private SpicealMemberShipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel")
    public abstract ViewModel binds(SpicealMemberShipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds character for character, or the set names a
      // key that the map does not hold.
      return "com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel";
    }
  }
}
