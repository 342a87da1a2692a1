/*
 * Fills ComingSoonActivity's injected members once, when the activity first has a context. The
 * listener added in the constructor calls inject(), which gets the component from a manager
 * created lazily and kept for the life of the instance. Unlike the BaseActivity-based screens, the
 * class extends AppCompatActivity directly.
 */
package com.obrovan.fasele3lany.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ComingSoonActivity: reaches the activity component through ActivityComponentManager and hands out
 * Hilt's view model factory as the default one.
 */
public abstract class Hilt_ComingSoonActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a read outside the lock sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never cleared, so members are filled at most once per instance.
   */
  private boolean injected = false;

  Hilt_ComingSoonActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as the activity has a context, inside onCreate and before it returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, since two threads can both pass the first check and only
        // one should build the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set first, so a call that re-enters inject() during injection does nothing.
      injected = true;
      ((ComingSoonActivity_GeneratedInjector) this.generatedComponent()).injectComingSoonActivity(UnsafeCasts.<ComingSoonActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Used whenever ViewModelProvider(this) is called without a factory.
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
