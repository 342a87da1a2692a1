package com.obrovan.fasele3lany.viewModels;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the requests of a view model and disposes them when it is cleared. It is Java so that
 * Kotlin subclasses reach the disposables both as compositeSubscription and as
 * getCompositeSubscription().
 */
public class BaseViewModel extends ViewModel {
  private final CompositeDisposable compositeSubscription = new CompositeDisposable();

  public CompositeDisposable getCompositeSubscription() {
    return compositeSubscription;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    compositeSubscription.clear();
  }
}
