// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (ViewModelFactoryModules), which no registry
// here serves: only the provideFactory call that the checked-in component makes.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
  }

  /** The fragment's default factory, for view models that Hilt's map does not hold. */
  public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
      Map<String, ViewModelProvider.Factory> viewModelFactories) {
    return new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
  }
}
