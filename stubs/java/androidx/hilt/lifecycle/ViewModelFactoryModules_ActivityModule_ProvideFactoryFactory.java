// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (ViewModelFactoryModules), which no registry
// here serves: only the provideFactory call that the checked-in component makes.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
  }

  /** The activity's default factory, for view models that Hilt's map does not hold. */
  public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
      Map<String, ViewModelProvider.Factory> viewModelFactories) {
    ComponentActivity owner = (ComponentActivity) activity;
    return new SavedStateViewModelFactory(application, owner,
        owner.getIntent() != null ? owner.getIntent().getExtras() : null);
  }
}
