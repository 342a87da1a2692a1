/*
 * Prepares a FragmentLatestContent for Hilt injection. onAttach wraps the host context, then
 * inject fetches the component from a lazily built FragmentComponentManager and runs its injector
 * once. getContext and the layout inflater both return contexts wrapped through
 * FragmentComponentManager.
 */
package com.obrovan.fasele3lany.ui.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FragmentLatestContent: reaches the fragment component through FragmentComponentManager once attached,
 * and hands out Hilt's view model factory as the default one.
 */
public abstract class Hilt_FragmentLatestContent extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FragmentLatestContent() {
    super();
  }

  /**
   * super.onAttach must come first because initializeComponentContext reads super.getContext().
   * inject then runs on every attach, but it acts only once.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns the wrapper rather than the host context, so the result is null until the first
   * onAttach.
   */
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check skips locking once a manager exists. The second check, under the lock,
    // keeps two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so an injector that throws is not retried on a
    // later attach.
    if (!injected) {
      injected = true;
      ((FragmentLatestContent_GeneratedInjector) this.generatedComponent()).injectFragmentLatestContent(UnsafeCasts.<FragmentLatestContent>unsafeCast(this));
    }
  }

  /**
   * Used whenever a ViewModelProvider is built for this fragment without an explicit factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}
