/*
 * Declares the Dagger component tree for the application. A singleton component sits at the root,
 * with activity-retained, service, activity, view model, fragment, view and view-with-fragment
 * subcomponents below it. Each builder module binds one subcomponent's Builder to the Hilt builder
 * type that the runtime managers request. It also lists that subcomponent, so Dagger attaches it
 * to whichever component installs the module. Scopes follow the tree: @Singleton bindings live
 * with the application, activity-retained ones outlast configuration changes, and view-model ones
 * live with a single ViewModel. The injector interfaces a component implements decide which
 * Android classes it can fill.
 */
package com.obrovan.fasele3lany.application;

import com.obrovan.fasele3lany.di.RetrofitModule;
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity_GeneratedInjector;
import com.obrovan.fasele3lany.ui.activity.ComingSoonActivity_GeneratedInjector;
import com.obrovan.fasele3lany.ui.activity.MainActivity_GeneratedInjector;
import com.obrovan.fasele3lany.ui.activity.ReviewsActivity_GeneratedInjector;
import com.obrovan.fasele3lany.ui.activity.streaming.StreamingActivity_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentGetWatchList_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentLatestContent_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentLogin_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentMain_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentMovieDetails_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentMyViews_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentMyWatchList_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentPlayer_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentResetPassowrd_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentSearch_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentShowMore_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentSignUp_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentSplash_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.FragmentTailor_GeneratedInjector;
import com.obrovan.fasele3lany.ui.fragment.SpecialMemberShip_GeneratedInjector;
import com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentMainViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.ReviewsViewModel_HiltModules;
import com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The component declarations that DaggerFaselE3lanyApp_HiltComponents_SingletonC implements. Each
 * nested class names the Hilt interfaces through which the runtime (component managers, entry
 * points, view model factories) reaches it.
 */
public final class FaselE3lanyApp_HiltComponents {
  /**
   * The private constructor means this class only groups the nested declarations and is never
   * instantiated.
   */
  private FaselE3lanyApp_HiltComponents() {
  }

  /**
   * SingletonC lists this module, which makes ServiceC a child of the singleton component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC lists this module, so ActivityRetainedC sits directly under the singleton component
   * and inherits its bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * The activity-retained manager asks for ActivityRetainedComponentBuilder through the entry
     * point that SingletonC implements, and this binding answers with ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so each activity component is a child of the retained
   * component and sees the retained bindings as well as the singleton ones.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager receives this builder through the entry point that
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, so view model components hang under the retained
   * component and not under an activity. A ViewModel therefore cannot receive activity-scoped
   * bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory reaches ViewModelC's builder through the ViewModelComponentBuilder type
     * bound here.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so views injected inside an activity get a ViewC under that
   * activity's component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager obtains this builder through the ViewComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes each fragment component a child of its activity's
   * component and gives fragments the activity bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager gets this builder through the entry point that ActivityC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, so views that need fragment bindings get a ViewWithFragmentC
   * under the fragment's component.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * The ViewWithFragmentComponentBuilderEntryPoint on FragmentC is how ViewComponentManager
     * reaches this builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          RetrofitModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FaselE3lanyApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has no modules of its own, so a service sees only the singleton bindings, and its interfaces
   * name no injector for any service class.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installs one KeyModule per Hilt view model. HiltViewModelFactory uses these keys to tell which
   * view model classes Hilt builds. The fifteen key modules here name the same view models as the
   * fifteen BindsModule entries in ViewModelC.
   * HiltWrapper_ActivityRetainedComponentManager_LifecycleModule provides the retained lifecycle
   * for this component.
   */
  @Subcomponent(
      modules = {
          ActivateAccountViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          FragmentGetWatchListViewModel_HiltModules.KeyModule.class,
          FragmentLoginViewModel_HiltModules.KeyModule.class,
          FragmentMainViewModel_HiltModules.KeyModule.class,
          FragmentMovieDetailsViewModel_HiltModules.KeyModule.class,
          FragmentMyViewsViewModel_HiltModules.KeyModule.class,
          FragmentMyWatchListViewModel_HiltModules.KeyModule.class,
          FragmentPlayerViewModel_HiltModules.KeyModule.class,
          FragmentResetPassowrdViewModel_HiltModules.KeyModule.class,
          FragmentSearchViewModel_HiltModules.KeyModule.class,
          FragmentShowMoreViewModel_HiltModules.KeyModule.class,
          FragmentSignUpViewModel_HiltModules.KeyModule.class,
          FragmentSplashViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ReviewsViewModel_HiltModules.KeyModule.class,
          SpicealMemberShipViewModel_HiltModules.KeyModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager builds this component, and one instance backs an activity
    // across its configuration changes.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC. Its modules make FragmentC and ViewC its children, and
   * HiltWrapper_ActivityModule supplies the activity bindings. It injects the five listed
   * activities. DefaultViewModelFactories.ActivityEntryPoint gives those activities the Hilt view
   * model factory, and the two builder entry points let the managers create fragment and view
   * components.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivateAccountActivity_GeneratedInjector,
      ComingSoonActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ReviewsActivity_GeneratedInjector,
      StreamingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager creates one ActivityC per activity instance through this builder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivateAccountViewModel_HiltModules.BindsModule.class,
          FragmentGetWatchListViewModel_HiltModules.BindsModule.class,
          FragmentLoginViewModel_HiltModules.BindsModule.class,
          FragmentMainViewModel_HiltModules.BindsModule.class,
          FragmentMovieDetailsViewModel_HiltModules.BindsModule.class,
          FragmentMyViewsViewModel_HiltModules.BindsModule.class,
          FragmentMyWatchListViewModel_HiltModules.BindsModule.class,
          FragmentPlayerViewModel_HiltModules.BindsModule.class,
          FragmentResetPassowrdViewModel_HiltModules.BindsModule.class,
          FragmentSearchViewModel_HiltModules.BindsModule.class,
          FragmentShowMoreViewModel_HiltModules.BindsModule.class,
          FragmentSignUpViewModel_HiltModules.BindsModule.class,
          FragmentSplashViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ReviewsViewModel_HiltModules.BindsModule.class,
          SpicealMemberShipViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of ActivityC that injects the fifteen listed fragments.
   * DefaultViewModelFactories.FragmentEntryPoint gives those fragments the view model factory, and
   * the ViewWithFragment entry point lets views inside a fragment build their own child component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentGetWatchList_GeneratedInjector,
      FragmentLatestContent_GeneratedInjector,
      FragmentLogin_GeneratedInjector,
      FragmentMain_GeneratedInjector,
      FragmentMovieDetails_GeneratedInjector,
      FragmentMyViews_GeneratedInjector,
      FragmentMyWatchList_GeneratedInjector,
      FragmentPlayer_GeneratedInjector,
      FragmentResetPassowrd_GeneratedInjector,
      FragmentSearch_GeneratedInjector,
      FragmentShowMore_GeneratedInjector,
      FragmentSignUp_GeneratedInjector,
      FragmentSplash_GeneratedInjector,
      FragmentTailor_GeneratedInjector,
      SpecialMemberShip_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Scoped like ViewC, but its parent is FragmentC, so views built here can also receive
   * fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
