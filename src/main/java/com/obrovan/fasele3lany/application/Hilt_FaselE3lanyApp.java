/*
 * Application base that holds the singleton component in an ApplicationComponentManager. In
 * onCreate it injects FaselE3lanyApp and only then continues with Application's own start-up.
 */
package com.obrovan.fasele3lany.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FaselE3lanyApp. The singleton component is created on first use and lives as long as
 * the application.
 */
public abstract class Hilt_FaselE3lanyApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the manager first needs the component. ApplicationContextModule
   * receives this application, so application-context bindings resolve to it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFaselE3lanyApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FaselE3lanyApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, so every caller gets the same component instance.
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Safe because FaselE3lanyApp is the only subclass.
    ((FaselE3lanyApp_GeneratedInjector) generatedComponent()).injectFaselE3lanyApp(UnsafeCasts.<FaselE3lanyApp>unsafeCast(this));
    // Injection runs just before this call, and FaselE3lanyApp.onCreate calls this method first.
    // Its own code after super.onCreate() therefore already sees the injected members.
    super.onCreate();
  }
}
