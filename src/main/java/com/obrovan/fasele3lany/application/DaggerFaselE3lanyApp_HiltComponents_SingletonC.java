/*
 * Wires the app's dependency graph for Hilt. A root component holds the application context module
 * and creates activity-retained and service components on request. Each activity-retained
 * component creates activity components and view-model components, and each activity component
 * creates fragment and view components. The view-model component maps fifteen view-model class
 * names to providers, and each provider builds a fresh view model from newly constructed
 * repositories. Each repository is handed whatever the Retrofit module's static API-service
 * factory returns. Every nested builder refuses to build until its required argument is set, and
 * the only lazily cached state is the retained lifecycle and the per-component provider fields.
 */
package com.obrovan.fasele3lany.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obrovan.fasele3lany.di.RetrofitModule;
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory;
import com.obrovan.fasele3lany.repository.ActivateAccountRepo;
import com.obrovan.fasele3lany.repository.AddCommentRepo;
import com.obrovan.fasele3lany.repository.BenefitsRepo;
import com.obrovan.fasele3lany.repository.CheckActivationRepo;
import com.obrovan.fasele3lany.repository.CommentsRepo;
import com.obrovan.fasele3lany.repository.DeleteAllFavoritesRepo;
import com.obrovan.fasele3lany.repository.DeleteAllHistoryRepo;
import com.obrovan.fasele3lany.repository.GetContentPageRepo;
import com.obrovan.fasele3lany.repository.GetContentSearchPageRepo;
import com.obrovan.fasele3lany.repository.GetItemBySubCatRepo;
import com.obrovan.fasele3lany.repository.GetLatestContentRepo;
import com.obrovan.fasele3lany.repository.GetMainCategoriesRepo;
import com.obrovan.fasele3lany.repository.GetMainScreenBannerRepo;
import com.obrovan.fasele3lany.repository.GetMainSubCategoriesPageRepo;
import com.obrovan.fasele3lany.repository.GetMainSubCategoriesRepo;
import com.obrovan.fasele3lany.repository.GetMediaContentRepo;
import com.obrovan.fasele3lany.repository.GetMyReviewsRepo;
import com.obrovan.fasele3lany.repository.GetMyWatchedListRepo;
import com.obrovan.fasele3lany.repository.GetProfileInfoRepo;
import com.obrovan.fasele3lany.repository.GetReviewsRepo;
import com.obrovan.fasele3lany.repository.GetVedioObjectRepo;
import com.obrovan.fasele3lany.repository.GetVideoStoreOption;
import com.obrovan.fasele3lany.repository.GetWatchedListRepo;
import com.obrovan.fasele3lany.repository.LoginRepo;
import com.obrovan.fasele3lany.repository.PostReviewRepo;
import com.obrovan.fasele3lany.repository.PostWatchListRepo;
import com.obrovan.fasele3lany.repository.RecommendedRepo;
import com.obrovan.fasele3lany.repository.RequestResetRepo;
import com.obrovan.fasele3lany.repository.SignUpRepo;
import com.obrovan.fasele3lany.repository.SubscriptionRepo;
import com.obrovan.fasele3lany.repository.UnSubscriptionRepo;
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity;
import com.obrovan.fasele3lany.ui.activity.ComingSoonActivity;
import com.obrovan.fasele3lany.ui.activity.MainActivity;
import com.obrovan.fasele3lany.ui.activity.ReviewsActivity;
import com.obrovan.fasele3lany.ui.activity.streaming.StreamingActivity;
import com.obrovan.fasele3lany.ui.fragment.FragmentGetWatchList;
import com.obrovan.fasele3lany.ui.fragment.FragmentLatestContent;
import com.obrovan.fasele3lany.ui.fragment.FragmentLogin;
import com.obrovan.fasele3lany.ui.fragment.FragmentMain;
import com.obrovan.fasele3lany.ui.fragment.FragmentMovieDetails;
import com.obrovan.fasele3lany.ui.fragment.FragmentMyViews;
import com.obrovan.fasele3lany.ui.fragment.FragmentMyWatchList;
import com.obrovan.fasele3lany.ui.fragment.FragmentPlayer;
import com.obrovan.fasele3lany.ui.fragment.FragmentResetPassowrd;
import com.obrovan.fasele3lany.ui.fragment.FragmentSearch;
import com.obrovan.fasele3lany.ui.fragment.FragmentShowMore;
import com.obrovan.fasele3lany.ui.fragment.FragmentSignUp;
import com.obrovan.fasele3lany.ui.fragment.FragmentSplash;
import com.obrovan.fasele3lany.ui.fragment.FragmentTailor;
import com.obrovan.fasele3lany.ui.fragment.SpecialMemberShip;
import com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel;
import com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentMainViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel;
import com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.ReviewsViewModel;
import com.obrovan.fasele3lany.viewModels.ReviewsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel;
import com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Unchecked and raw-type warnings are suppressed because each typed view-model provider is cast to
 * raw Provider to fit the Map<String, Provider<ViewModel>> value type, and SwitchingProvider casts
 * its results to T.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFaselE3lanyApp_HiltComponents_SingletonC extends FaselE3lanyApp_HiltComponents.SingletonC {
  // The only state the root component stores. Every place below that needs the Application goes
  // back through this module via ApplicationContextModule_ProvideApplicationFactory, from activity
  // and fragment components alike.
  private final ApplicationContextModule applicationContextModule;

  // Private so that instances come only from Builder.build(), which has already checked that the
  // module was supplied.
  private DaggerFaselE3lanyApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  // Each call returns a fresh Builder. applicationContextModule(...) must be called on it before
  // build(), or build() fails.
  public static Builder builder() {
    return new Builder();
  }

  // Left empty: the application receives no field or method injection from this component. The
  // override exists only to satisfy SingletonC.
  @Override
  public void injectFaselE3lanyApp(FaselE3lanyApp faselE3lanyApp) {
  }

  // Each call returns a new builder and therefore, once built, a separate ActivityRetainedCImpl
  // with its own lazily created lifecycle. Retained components share nothing except this root.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  // A new builder on each call. The service component it builds needs a non-null Service but keeps
  // no state from it.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // Fluent builder for the root component. Setters null-check their argument at once and return
  // this, so calls can be chained before build().
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() rejects it while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null module, so the error
      // surfaces at the setter rather than at build(). A second call replaces the first module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is no longer required.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public FaselE3lanyApp_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was never called, so no root component can exist without an application
      // context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerFaselE3lanyApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // Takes no inputs, so build() can be called directly. Each build yields an independent retained
  // component with its own lifecycle holder.
  private final class ActivityRetainedCBuilder implements FaselE3lanyApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public FaselE3lanyApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  // An inner, non-static class, so every service component it builds is tied to this particular
  // root instance.
  private final class ServiceCBuilder implements FaselE3lanyApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is refused immediately, and a repeated call keeps the latest service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FaselE3lanyApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  // Owns the retained lifecycle object and is the parent of the activity components and the
  // view-model component builder. Activities that share this retained component share that
  // lifecycle.
  private final class ActivityRetainedCImpl extends FaselE3lanyApp_HiltComponents.ActivityRetainedC {
    /**
     * Starts as a MemoizedSentinel marker rather than null so the getter can tell "not created
     * yet" apart from a created value. The field is volatile so that a value written under the
     * lock is visible to threads that read it without locking.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast holds because lifecycle() only ever stores the object returned by
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) lifecycle();
    }

    // Lazily creates the lifecycle once, using double-checked locking.
    private Object lifecycle() {
      // The volatile field is read once into a local. After initialization the fast path costs a
      // single volatile read and never takes the lock.
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        // Locks on the sentinel object itself. Every thread that saw the sentinel holds a
        // reference to that same object, so all of them contend on one monitor.
        synchronized (local) {
          // Re-reads the field under the lock. Another thread may have finished creation while
          // this one waited, and in that case its lifecycle is returned instead of a second one
          // being made.
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // DoubleCheck.reentrantCheck accepts the new value while the field still holds the
            // sentinel. It throws if creation re-entered this getter and stored a different object
            // in the meantime, so two lifecycles can never both escape.
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      // Returns the lifecycle created here or by an earlier call. Once one has been stored, every
      // later call returns that same object.
      return (Object) local;
    }

    /**
     * Builds activity components. Because it is an inner class of ActivityRetainedCImpl, each
     * activity component it makes can create ViewModelCBuilder instances tied to this retained
     * component.
     */
    private final class ActivityCBuilder implements FaselE3lanyApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity is rejected at once with NullPointerException. A second call replaces
        // the stored activity.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public FaselE3lanyApp_HiltComponents.ActivityC build() {
        // Fails with IllegalStateException when activity(...) was skipped, so an ActivityCImpl
        // always has its activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Each ViewModelCImpl it builds has its own set of provider fields, so providers are not
     * shared between separate builds.
     */
    private final class ViewModelCBuilder implements FaselE3lanyApp_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // The handle must be non-null, and build() likewise refuses to proceed until one has been
        // supplied.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public FaselE3lanyApp_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Resolves view models by class name. getHiltViewModelMap exposes one provider per view model,
     * and each provider is a SwitchingProvider whose integer id selects the matching construction
     * method below.
     */
    private final class ViewModelCImpl extends FaselE3lanyApp_HiltComponents.ViewModelC {
      /**
       * Each provider field here starts null and is filled by its same-named getter on first use.
       * Later calls within this component reuse the stored provider.
       */
      private volatile Provider<ActivateAccountViewModel> activateAccountViewModelProvider;

      private volatile Provider<FragmentGetWatchListViewModel> fragmentGetWatchListViewModelProvider;

      private volatile Provider<FragmentLoginViewModel> fragmentLoginViewModelProvider;

      private volatile Provider<FragmentMainViewModel> fragmentMainViewModelProvider;

      private volatile Provider<FragmentMovieDetailsViewModel> fragmentMovieDetailsViewModelProvider;

      private volatile Provider<FragmentMyViewsViewModel> fragmentMyViewsViewModelProvider;

      private volatile Provider<FragmentMyWatchListViewModel> fragmentMyWatchListViewModelProvider;

      private volatile Provider<FragmentPlayerViewModel> fragmentPlayerViewModelProvider;

      private volatile Provider<FragmentResetPassowrdViewModel> fragmentResetPassowrdViewModelProvider;

      private volatile Provider<FragmentSearchViewModel> fragmentSearchViewModelProvider;

      private volatile Provider<FragmentShowMoreViewModel> fragmentShowMoreViewModelProvider;

      private volatile Provider<FragmentSignUpViewModel> fragmentSignUpViewModelProvider;

      private volatile Provider<FragmentSplashViewModel> fragmentSplashViewModelProvider;

      private volatile Provider<ReviewsViewModel> reviewsViewModelProvider;

      private volatile Provider<SpicealMemberShipViewModel> spicealMemberShipViewModelProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new ImmutableMap on every call, but the providers placed into it come from the
        // cached fields. The keys are the fully qualified view-model class names, and the expected
        // size of 15 equals the number of put calls. A repeated key would make build() throw
        // IllegalArgumentException, so a new view model needs a distinct name here.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(15).put("com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel", ((Provider) activateAccountViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel", ((Provider) fragmentGetWatchListViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel", ((Provider) fragmentLoginViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentMainViewModel", ((Provider) fragmentMainViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel", ((Provider) fragmentMovieDetailsViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel", ((Provider) fragmentMyViewsViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel", ((Provider) fragmentMyWatchListViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel", ((Provider) fragmentPlayerViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel", ((Provider) fragmentResetPassowrdViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel", ((Provider) fragmentSearchViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel", ((Provider) fragmentShowMoreViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel", ((Provider) fragmentSignUpViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel", ((Provider) fragmentSplashViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.ReviewsViewModel", ((Provider) reviewsViewModelProvider())).put("com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel", ((Provider) spicealMemberShipViewModelProvider())).build();
      }

      private ActivateAccountRepo activateAccountRepo() {
        // Every call builds a new repository around whatever providesFaselE3lanyApiService()
        // returns. Repositories are never cached in this component, so each view model gets its
        // own repository instances.
        return new ActivateAccountRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private ActivateAccountViewModel activateAccountViewModel() {
        // Each construction gets its own repository: asking for two ActivateAccountViewModel
        // instances produces two ActivateAccountRepo objects.
        return new ActivateAccountViewModel(activateAccountRepo());
      }

      private GetWatchedListRepo getWatchedListRepo() {
        return new GetWatchedListRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private DeleteAllFavoritesRepo deleteAllFavoritesRepo() {
        return new DeleteAllFavoritesRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentGetWatchListViewModel fragmentGetWatchListViewModel() {
        // Arguments are evaluated left to right, so the watched-list repository is constructed
        // before the delete-all-favorites one. Both are new on every call.
        return new FragmentGetWatchListViewModel(getWatchedListRepo(), deleteAllFavoritesRepo());
      }

      private LoginRepo loginRepo() {
        return new LoginRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private CheckActivationRepo checkActivationRepo() {
        // Also called by fragmentSplashViewModel(). Because nothing is memoized, the login and
        // splash view models each receive a separate CheckActivationRepo.
        return new CheckActivationRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentLoginViewModel fragmentLoginViewModel() {
        // Login and activation checking arrive as two separate repositories, both freshly made for
        // this view model.
        return new FragmentLoginViewModel(loginRepo(), checkActivationRepo());
      }

      private GetItemBySubCatRepo getItemBySubCatRepo() {
        return new GetItemBySubCatRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetMainCategoriesRepo getMainCategoriesRepo() {
        return new GetMainCategoriesRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetMainScreenBannerRepo getMainScreenBannerRepo() {
        return new GetMainScreenBannerRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetMainSubCategoriesRepo getMainSubCategoriesRepo() {
        return new GetMainSubCategoriesRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetLatestContentRepo getLatestContentRepo() {
        return new GetLatestContentRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetProfileInfoRepo getProfileInfoRepo() {
        return new GetProfileInfoRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetVideoStoreOption getVideoStoreOption() {
        return new GetVideoStoreOption(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentMainViewModel fragmentMainViewModel() {
        // The widest wiring in this component. One FragmentMainViewModel construction creates
        // seven new repositories and so makes seven providesFaselE3lanyApiService() calls.
        return new FragmentMainViewModel(getItemBySubCatRepo(), getMainCategoriesRepo(), getMainScreenBannerRepo(), getMainSubCategoriesRepo(), getLatestContentRepo(), getProfileInfoRepo(), getVideoStoreOption());
      }

      private GetMediaContentRepo getMediaContentRepo() {
        // Called from both fragmentMovieDetailsViewModel() and fragmentPlayerViewModel(), and each
        // caller gets its own instance.
        return new GetMediaContentRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private AddCommentRepo addCommentRepo() {
        return new AddCommentRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private RecommendedRepo recommendedRepo() {
        return new RecommendedRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private CommentsRepo commentsRepo() {
        return new CommentsRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetVedioObjectRepo getVedioObjectRepo() {
        // Also serves both the movie-details and player view models, and neither sees the other's
        // repository object.
        return new GetVedioObjectRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private PostWatchListRepo postWatchListRepo() {
        // Likewise built anew for each of the movie-details and player view models.
        return new PostWatchListRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private SubscriptionRepo subscriptionRepo() {
        return new SubscriptionRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private UnSubscriptionRepo unSubscriptionRepo() {
        return new UnSubscriptionRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentMovieDetailsViewModel fragmentMovieDetailsViewModel() {
        // Eight fresh repositories per construction. The details and player view models share
        // three repository types (media content, video object, post watch list) but never share
        // instances.
        return new FragmentMovieDetailsViewModel(getMediaContentRepo(), addCommentRepo(), recommendedRepo(), commentsRepo(), getVedioObjectRepo(), postWatchListRepo(), subscriptionRepo(), unSubscriptionRepo());
      }

      private GetMyReviewsRepo getMyReviewsRepo() {
        return new GetMyReviewsRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentMyViewsViewModel fragmentMyViewsViewModel() {
        return new FragmentMyViewsViewModel(getMyReviewsRepo());
      }

      private GetMyWatchedListRepo getMyWatchedListRepo() {
        return new GetMyWatchedListRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private DeleteAllHistoryRepo deleteAllHistoryRepo() {
        return new DeleteAllHistoryRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentMyWatchListViewModel fragmentMyWatchListViewModel() {
        // Pairs the watched-list repository with the delete-all-history one, both newly created.
        return new FragmentMyWatchListViewModel(getMyWatchedListRepo(), deleteAllHistoryRepo());
      }

      private FragmentPlayerViewModel fragmentPlayerViewModel() {
        // Reuses the same repository methods as fragmentMovieDetailsViewModel(), called in the
        // order video object, post watch list, media content.
        return new FragmentPlayerViewModel(getVedioObjectRepo(), postWatchListRepo(), getMediaContentRepo());
      }

      private RequestResetRepo requestResetRepo() {
        return new RequestResetRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentResetPassowrdViewModel fragmentResetPassowrdViewModel() {
        return new FragmentResetPassowrdViewModel(requestResetRepo());
      }

      private GetContentSearchPageRepo getContentSearchPageRepo() {
        return new GetContentSearchPageRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentSearchViewModel fragmentSearchViewModel() {
        return new FragmentSearchViewModel(getContentSearchPageRepo());
      }

      private GetContentPageRepo getContentPageRepo() {
        return new GetContentPageRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetMainSubCategoriesPageRepo getMainSubCategoriesPageRepo() {
        return new GetMainSubCategoriesPageRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentShowMoreViewModel fragmentShowMoreViewModel() {
        // Takes two paging repositories, content page and sub-category page, both created anew for
        // each view model.
        return new FragmentShowMoreViewModel(getContentPageRepo(), getMainSubCategoriesPageRepo());
      }

      private SignUpRepo signUpRepo() {
        return new SignUpRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private FragmentSignUpViewModel fragmentSignUpViewModel() {
        return new FragmentSignUpViewModel(signUpRepo());
      }

      private FragmentSplashViewModel fragmentSplashViewModel() {
        // Built from the same activation-check repository type that login uses, again as a new
        // instance.
        return new FragmentSplashViewModel(checkActivationRepo());
      }

      private PostReviewRepo postReviewRepo() {
        return new PostReviewRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private GetReviewsRepo getReviewsRepo() {
        return new GetReviewsRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private ReviewsViewModel reviewsViewModel() {
        // Posting and reading reviews go through two separate repositories.
        return new ReviewsViewModel(postReviewRepo(), getReviewsRepo());
      }

      private BenefitsRepo benefitsRepo() {
        return new BenefitsRepo(RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService());
      }

      private SpicealMemberShipViewModel spicealMemberShipViewModel() {
        return new SpicealMemberShipViewModel(benefitsRepo());
      }

      /**
       * Lazy initialization without a lock: the volatile field is read once into a local and, if
       * null, a SwitchingProvider with id 0 is created and stored. Two racing threads may each
       * create one, but a SwitchingProvider carries only its id, so either behaves identically.
       */
      private Provider<ActivateAccountViewModel> activateAccountViewModelProvider() {
        Object local = activateAccountViewModelProvider;
        if (local == null) {
          // Id 0 must match case 0 in SwitchingProvider.get(). A mismatched id would put a
          // different view-model type behind this provider's declared type.
          local = new SwitchingProvider<ActivateAccountViewModel>(0);
          activateAccountViewModelProvider = (Provider<ActivateAccountViewModel>) local;
        }
        return (Provider<ActivateAccountViewModel>) local;
      }

      private Provider<FragmentGetWatchListViewModel> fragmentGetWatchListViewModelProvider() {
        Object local = fragmentGetWatchListViewModelProvider;
        if (local == null) {
          // Id 1 selects fragmentGetWatchListViewModel() in get(). The same pattern continues with
          // consecutive ids down to 14.
          local = new SwitchingProvider<FragmentGetWatchListViewModel>(1);
          fragmentGetWatchListViewModelProvider = (Provider<FragmentGetWatchListViewModel>) local;
        }
        return (Provider<FragmentGetWatchListViewModel>) local;
      }

      private Provider<FragmentLoginViewModel> fragmentLoginViewModelProvider() {
        Object local = fragmentLoginViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentLoginViewModel>(2);
          fragmentLoginViewModelProvider = (Provider<FragmentLoginViewModel>) local;
        }
        return (Provider<FragmentLoginViewModel>) local;
      }

      private Provider<FragmentMainViewModel> fragmentMainViewModelProvider() {
        Object local = fragmentMainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentMainViewModel>(3);
          fragmentMainViewModelProvider = (Provider<FragmentMainViewModel>) local;
        }
        return (Provider<FragmentMainViewModel>) local;
      }

      private Provider<FragmentMovieDetailsViewModel> fragmentMovieDetailsViewModelProvider() {
        Object local = fragmentMovieDetailsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentMovieDetailsViewModel>(4);
          fragmentMovieDetailsViewModelProvider = (Provider<FragmentMovieDetailsViewModel>) local;
        }
        return (Provider<FragmentMovieDetailsViewModel>) local;
      }

      private Provider<FragmentMyViewsViewModel> fragmentMyViewsViewModelProvider() {
        Object local = fragmentMyViewsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentMyViewsViewModel>(5);
          fragmentMyViewsViewModelProvider = (Provider<FragmentMyViewsViewModel>) local;
        }
        return (Provider<FragmentMyViewsViewModel>) local;
      }

      private Provider<FragmentMyWatchListViewModel> fragmentMyWatchListViewModelProvider() {
        Object local = fragmentMyWatchListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentMyWatchListViewModel>(6);
          fragmentMyWatchListViewModelProvider = (Provider<FragmentMyWatchListViewModel>) local;
        }
        return (Provider<FragmentMyWatchListViewModel>) local;
      }

      private Provider<FragmentPlayerViewModel> fragmentPlayerViewModelProvider() {
        Object local = fragmentPlayerViewModelProvider;
        if (local == null) {
          // Id 7 routes to fragmentPlayerViewModel().
          local = new SwitchingProvider<FragmentPlayerViewModel>(7);
          fragmentPlayerViewModelProvider = (Provider<FragmentPlayerViewModel>) local;
        }
        return (Provider<FragmentPlayerViewModel>) local;
      }

      private Provider<FragmentResetPassowrdViewModel> fragmentResetPassowrdViewModelProvider() {
        Object local = fragmentResetPassowrdViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentResetPassowrdViewModel>(8);
          fragmentResetPassowrdViewModelProvider = (Provider<FragmentResetPassowrdViewModel>) local;
        }
        return (Provider<FragmentResetPassowrdViewModel>) local;
      }

      private Provider<FragmentSearchViewModel> fragmentSearchViewModelProvider() {
        Object local = fragmentSearchViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentSearchViewModel>(9);
          fragmentSearchViewModelProvider = (Provider<FragmentSearchViewModel>) local;
        }
        return (Provider<FragmentSearchViewModel>) local;
      }

      private Provider<FragmentShowMoreViewModel> fragmentShowMoreViewModelProvider() {
        Object local = fragmentShowMoreViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentShowMoreViewModel>(10);
          fragmentShowMoreViewModelProvider = (Provider<FragmentShowMoreViewModel>) local;
        }
        return (Provider<FragmentShowMoreViewModel>) local;
      }

      private Provider<FragmentSignUpViewModel> fragmentSignUpViewModelProvider() {
        Object local = fragmentSignUpViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentSignUpViewModel>(11);
          fragmentSignUpViewModelProvider = (Provider<FragmentSignUpViewModel>) local;
        }
        return (Provider<FragmentSignUpViewModel>) local;
      }

      private Provider<FragmentSplashViewModel> fragmentSplashViewModelProvider() {
        Object local = fragmentSplashViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<FragmentSplashViewModel>(12);
          fragmentSplashViewModelProvider = (Provider<FragmentSplashViewModel>) local;
        }
        return (Provider<FragmentSplashViewModel>) local;
      }

      private Provider<ReviewsViewModel> reviewsViewModelProvider() {
        Object local = reviewsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<ReviewsViewModel>(13);
          reviewsViewModelProvider = (Provider<ReviewsViewModel>) local;
        }
        return (Provider<ReviewsViewModel>) local;
      }

      private Provider<SpicealMemberShipViewModel> spicealMemberShipViewModelProvider() {
        Object local = spicealMemberShipViewModelProvider;
        if (local == null) {
          // Id 14 is the last case. A new view model would need id 15 and its own field, getter,
          // case, map entry and key, and the map's expected size would also need updating.
          local = new SwitchingProvider<SpicealMemberShipViewModel>(14);
          spicealMemberShipViewModelProvider = (Provider<SpicealMemberShipViewModel>) local;
        }
        return (Provider<SpicealMemberShipViewModel>) local;
      }

      /**
       * One provider class stands in for all fifteen view models, with the id choosing which
       * construction method get() calls. It caches nothing, so every get() builds a new view model
       * with new repositories. Any reuse across calls has to come from whoever calls get().
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Fixed at construction. The valid values are 0 through 14, matching the case labels
         * below.
         */
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // For example, the provider made with id 7 lands in case 7 and returns
          // fragmentPlayerViewModel(), which first builds a video-object, a post-watch-list and a
          // media-content repository.
          switch (id) {
            case 0: // com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel 
            return (T) activateAccountViewModel();

            case 1: // com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel 
            return (T) fragmentGetWatchListViewModel();

            case 2: // com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel 
            return (T) fragmentLoginViewModel();

            case 3: // com.obrovan.fasele3lany.viewModels.FragmentMainViewModel 
            return (T) fragmentMainViewModel();

            case 4: // com.obrovan.fasele3lany.viewModels.FragmentMovieDetailsViewModel 
            return (T) fragmentMovieDetailsViewModel();

            case 5: // com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel 
            return (T) fragmentMyViewsViewModel();

            case 6: // com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel 
            return (T) fragmentMyWatchListViewModel();

            case 7: // com.obrovan.fasele3lany.viewModels.FragmentPlayerViewModel 
            return (T) fragmentPlayerViewModel();

            case 8: // com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel 
            return (T) fragmentResetPassowrdViewModel();

            case 9: // com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel 
            return (T) fragmentSearchViewModel();

            case 10: // com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel 
            return (T) fragmentShowMoreViewModel();

            case 11: // com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel 
            return (T) fragmentSignUpViewModel();

            case 12: // com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel 
            return (T) fragmentSplashViewModel();

            case 13: // com.obrovan.fasele3lany.viewModels.ReviewsViewModel 
            return (T) reviewsViewModel();

            case 14: // com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel 
            return (T) spicealMemberShipViewModel();

            // Any id outside 0–14 throws AssertionError carrying that id. The fifteen getters
            // above only ever create SwitchingProviders with listed ids.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Per-activity component. It keeps the activity for its ViewModelProvider.Factory and supplies
     * Hilt's internal factory factory plus builders for fragment and view components.
     */
    private final class ActivityCImpl extends FaselE3lanyApp_HiltComponents.ActivityC {
      private final Activity activity;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * This and the other activity inject methods are all empty, so these activities receive no
       * field or method injection from this component.
       */
      @Override
      public void injectActivateAccountActivity(ActivateAccountActivity activateAccountActivity) {
      }

      @Override
      public void injectComingSoonActivity(ComingSoonActivity comingSoonActivity) {
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectReviewsActivity(ReviewsActivity reviewsActivity) {
      }

      @Override
      public void injectStreamingActivity(StreamingActivity streamingActivity) {
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Combines the Application, the view-model key set, a new ViewModelCBuilder, the
        // activity's default factories and an empty set of fragment factories, because no fragment
        // is involved at activity level. Every piece is rebuilt on each call, so each returned
        // object gets its own view-model builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerFaselE3lanyApp_HiltComponents_SingletonC.this.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(), getActivityViewModelFactories(), ImmutableSet.<ViewModelProvider.Factory>of());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each fragment gets a builder bound to this activity component, which lets its factory
        // reuse getViewModelKeys() and getActivityViewModelFactories().
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      private Set<String> getViewModelKeys() {
        // Each key comes from the view model's own key module. The fifteen entries correspond to
        // the fifteen providers in getHiltViewModelMap(), and the two must grow together when a
        // view model is added.
        return ImmutableSet.<String>of(ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentGetWatchListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentMovieDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentMyViewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentMyWatchListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentResetPassowrdViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentShowMoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FragmentSplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpicealMemberShipViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      private ViewModelProvider.Factory getViewModelFactory() {
        // The empty ImmutableMap registers no extra named factories, so the factory is built from
        // the activity and the Application alone.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerFaselE3lanyApp_HiltComponents_SingletonC.this.applicationContextModule), ImmutableMap.<String, ViewModelProvider.Factory>of());
      }

      private Set<ViewModelProvider.Factory> getActivityViewModelFactories() {
        // A one-element set rebuilt on each call. Fragment components reach it through
        // ActivityCImpl.this, so they also include the activity's factory.
        return ImmutableSet.<ViewModelProvider.Factory>of(getViewModelFactory());
      }

      /**
       * View components require a non-null View, set through view(...), before build() succeeds.
       */
      private final class ViewCBuilder implements FaselE3lanyApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          // A null view throws NullPointerException here, and a later call replaces the stored
          // view.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public FaselE3lanyApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException when view(...) was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Builder for fragment components. The fragment must be supplied before build() is called.
       */
      private final class FragmentCBuilder implements FaselE3lanyApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // checkNotNull rejects a null fragment right away, and a second call replaces the
          // earlier fragment.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FaselE3lanyApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment(...) was skipped, so FragmentCImpl always
          // holds a fragment.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Holds no fields and adds nothing beyond what ViewC declares.
       */
      private final class ViewCImpl extends FaselE3lanyApp_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {
        }
      }

      /**
       * Per-fragment component. It keeps the fragment for its own factory and reaches the
       * enclosing ActivityCImpl for the key set and the activity factories.
       */
      private final class FragmentCImpl extends FaselE3lanyApp_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        /**
         * This and the other fragment inject methods are all empty, so none of these fragments
         * receives members from this component.
         */
        @Override
        public void injectFragmentGetWatchList(FragmentGetWatchList fragmentGetWatchList) {
        }

        @Override
        public void injectFragmentLatestContent(FragmentLatestContent fragmentLatestContent) {
        }

        @Override
        public void injectFragmentLogin(FragmentLogin fragmentLogin) {
        }

        @Override
        public void injectFragmentMain(FragmentMain fragmentMain) {
        }

        @Override
        public void injectFragmentMovieDetails(FragmentMovieDetails fragmentMovieDetails) {
        }

        @Override
        public void injectFragmentMyViews(FragmentMyViews fragmentMyViews) {
        }

        @Override
        public void injectFragmentMyWatchList(FragmentMyWatchList fragmentMyWatchList) {
        }

        @Override
        public void injectFragmentPlayer(FragmentPlayer fragmentPlayer) {
        }

        @Override
        public void injectFragmentResetPassowrd(FragmentResetPassowrd fragmentResetPassowrd) {
        }

        @Override
        public void injectFragmentSearch(FragmentSearch fragmentSearch) {
        }

        @Override
        public void injectFragmentShowMore(FragmentShowMore fragmentShowMore) {
        }

        @Override
        public void injectFragmentSignUp(FragmentSignUp fragmentSignUp) {
        }

        @Override
        public void injectFragmentSplash(FragmentSplash fragmentSplash) {
        }

        @Override
        public void injectFragmentTailor(FragmentTailor fragmentTailor) {
        }

        @Override
        public void injectSpecialMemberShip(SpecialMemberShip specialMemberShip) {
        }

        private ViewModelProvider.Factory getFragmentViewModelFactory() {
          // Same shape as the activity-level factory but built around the fragment, again with an
          // empty map of extra factories.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerFaselE3lanyApp_HiltComponents_SingletonC.this.applicationContextModule), ImmutableMap.<String, ViewModelProvider.Factory>of());
        }

        private Set<ViewModelProvider.Factory> getFragmentViewModelFactories() {
          // Rebuilt on each call as a one-element set, and passed only to this fragment's internal
          // factory factory.
          return ImmutableSet.<ViewModelProvider.Factory>of(getFragmentViewModelFactory());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Unlike the activity version, this passes both the activity's factories and this
          // fragment's own set, and reuses the activity's key set. A new ViewModelCBuilder is
          // still created on every call.
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerFaselE3lanyApp_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.getViewModelKeys(), new ViewModelCBuilder(), ActivityCImpl.this.getActivityViewModelFactories(), getFragmentViewModelFactories());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Views created under a fragment get their own component type, separate from the
          // activity-level ViewCBuilder.
          return new ViewWithFragmentCBuilder();
        }

        private final class ViewWithFragmentCBuilder implements FaselE3lanyApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // A null view is refused at once, and build() checks again that one was set.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public FaselE3lanyApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException when view(...) was never called before build().
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds no fields and offers only what ViewWithFragmentC declares.
         */
        private final class ViewWithFragmentCImpl extends FaselE3lanyApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {
          }
        }
      }
    }
  }

  // Keeps nothing and adds no bindings. Building one only requires that a non-null Service was
  // supplied to its builder.
  private final class ServiceCImpl extends FaselE3lanyApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }
  }
}
