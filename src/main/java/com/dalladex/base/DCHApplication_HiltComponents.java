/*
 * Declares the app's dependency-injection component tree for Dagger and Hilt. The tree starts at
 * the singleton root and branches into an activity-retained child and a service child. From the
 * retained level it goes on to activity and ViewModel children, then fragment and plain-view
 * children, and last to views tied to a fragment. Each level is a subcomponent whose builder is
 * bound by a small module installed in its parent. The runtime managers obtain those builders
 * through entry-point methods on the parent, bind the Android object for that level, and call
 * build(). Each level also lists the injector interfaces of the classes it can inject, so a class
 * is injected only from the level matching its lifetime.
 */
package com.dalladex.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dalladex.account.AccountEmailVerificationReminderFragment_GeneratedInjector;
import com.dalladex.account.AccountForgotPasswordFragment_GeneratedInjector;
import com.dalladex.account.AccountHomeFragment_GeneratedInjector;
import com.dalladex.account.AccountWhatsNewFragment_GeneratedInjector;
import com.dalladex.account.BaseEditFormFragment_GeneratedInjector;
import com.dalladex.account.EmailConfirmationModal_GeneratedInjector;
import com.dalladex.account.FavoritesFragment_GeneratedInjector;
import com.dalladex.account.FeedbackFragment_GeneratedInjector;
import com.dalladex.account.LockedSubscriptionFragment_GeneratedInjector;
import com.dalladex.account.LoginFragment_GeneratedInjector;
import com.dalladex.account.account.AccountChangeEmailFragment_GeneratedInjector;
import com.dalladex.account.account.AccountChangePasswordFragment_GeneratedInjector;
import com.dalladex.account.account.AccountChangeUserInformationFragment_GeneratedInjector;
import com.dalladex.account.account.AccountSettingsFragment_GeneratedInjector;
import com.dalladex.account.account.ChangeUserInformationFormView_GeneratedInjector;
import com.dalladex.account.account.ConfirmDeleteAccountViewModel_HiltModules;
import com.dalladex.account.debugsettings.DebugSettingsFragment_GeneratedInjector;
import com.dalladex.account.debugsettings.LoginDebugUserViewModel_HiltModules;
import com.dalladex.account.debugsettings.PromoDebugViewModel_HiltModules;
import com.dalladex.account.legal.AccountLegalFragment_GeneratedInjector;
import com.dalladex.account.legal.AccountLegalInfoFragment_GeneratedInjector;
import com.dalladex.account.privacy.PrivacySettingsFragment_GeneratedInjector;
import com.dalladex.account.settings.AccountAudioQualitySettingsFragment_GeneratedInjector;
import com.dalladex.account.settings.AppSettingsFragment_GeneratedInjector;
import com.dalladex.account.signup.RegistrationViewModel_HiltModules;
import com.dalladex.account.viewmodel.LoginViewModel_HiltModules;
import com.dalladex.base.dagger.AppModule;
import com.dalladex.base.dagger.BackendModule;
import com.dalladex.base.dagger.CoroutinesDispatchersModule;
import com.dalladex.base.dagger.DatabaseModule;
import com.dalladex.base.dagger.InterfacesModule;
import com.dalladex.base.dagger.SessionModule;
import com.dalladex.browse.BrowseAllFragment_GeneratedInjector;
import com.dalladex.browse.BrowseDetailFragment_GeneratedInjector;
import com.dalladex.browse.BrowseDetailItemViewHolder_WorkListItemView_GeneratedInjector;
import com.dalladex.browse.BrowseDetailSectionView_GeneratedInjector;
import com.dalladex.browse.BrowseListFragment_GeneratedInjector;
import com.dalladex.browse.viewmodel.BrowseDetailViewModel_HiltModules;
import com.dalladex.cloudmessaging.DCHFirebaseMessagingService_GeneratedInjector;
import com.dalladex.cloudmessaging.NotificationSettingsFragment_GeneratedInjector;
import com.dalladex.dashboard.AccountDeletedFragment_GeneratedInjector;
import com.dalladex.dashboard.ChinaNoteFragment_GeneratedInjector;
import com.dalladex.dashboard.ContentListsViewModel_HiltModules;
import com.dalladex.dashboard.DashboardSectionFragment_GeneratedInjector;
import com.dalladex.dashboard.MainActivity_GeneratedInjector;
import com.dalladex.dashboard.fca.FcaHeroImageViewModel_HiltModules;
import com.dalladex.dashboard.fca.FcaViewModel_HiltModules;
import com.dalladex.dashboard.resumewatching.ResumeWatchingViewModel_HiltModules;
import com.dalladex.db.update.DatabaseUpdateJobService_GeneratedInjector;
import com.dalladex.details.DetailFragment_GeneratedInjector;
import com.dalladex.details.DetailViewModel_HiltModules;
import com.dalladex.details.ProgrammeGuideFragment_GeneratedInjector;
import com.dalladex.features.FeaturePromoModal_GeneratedInjector;
import com.dalladex.iap.IapFragment_GeneratedInjector;
import com.dalladex.iap.IapViewModel_HiltModules;
import com.dalladex.intro.StartupActivity_GeneratedInjector;
import com.dalladex.offline.DownloadManagerBroadcastReceiver_GeneratedInjector;
import com.dalladex.offline.OfflineContentFragment_GeneratedInjector;
import com.dalladex.onboarding.OnboardingViewModel_HiltModules;
import com.dalladex.promo.BasePromoModalFragment_GeneratedInjector;
import com.dalladex.promo.PromoViewModel_HiltModules;
import com.dalladex.promo.earlybird.PhaseTwoOverlayFragment_GeneratedInjector;
import com.dalladex.promo.newseason.BaseNewSeasonFragment_GeneratedInjector;
import com.dalladex.promo.newseason.NewSeasonPromoViewModel_HiltModules;
import com.dalladex.promo.subscription.SubscriptionPromoModalDialog_GeneratedInjector;
import com.dalladex.promo.xmas.XmasModalDialog_GeneratedInjector;
import com.dalladex.search.SearchAllFragment_GeneratedInjector;
import com.dalladex.search.SearchFragment_GeneratedInjector;
import com.dalladex.search.SearchViewModel_HiltModules;
import com.dalladex.session.ApiCallRetryJobService_GeneratedInjector;
import com.dalladex.session.ChromeCastHeartbeatService_GeneratedInjector;
import com.dalladex.shared.LiveTickerItemView;
import com.dalladex.shared.VideoItemsListView_GeneratedInjector;
import com.dalladex.video.BaseFullscreenPlayerFragment_GeneratedInjector;
import com.dalladex.video.BasePlayerActivity_GeneratedInjector;
import com.dalladex.video.CuepointSeekBar_GeneratedInjector;
import com.dalladex.video.DchMediaSessionService_GeneratedInjector;
import com.dalladex.video.FullscreenPlayerFragment_GeneratedInjector;
import com.dalladex.video.FullscreenPlayerViewModel_HiltModules;
import com.dalladex.video.MiniPlayerFragment_GeneratedInjector;
import com.dalladex.video.MiniPlayerViewModel_HiltModules;
import com.dalladex.video.PlaybackViewModel_HiltModules;
import com.dalladex.video.PlayerAudioQualitySettingsModal_GeneratedInjector;
import com.dalladex.video.PlayerWorksDialog_GeneratedInjector;
import com.dalladex.widget.WidgetJobService_GeneratedInjector;
import com.dalladex.widget.WidgetProvider_GeneratedInjector;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;

/**
 * Serves only as a namespace for the nested components and builder modules; nothing reads state
 * from the outer class itself.
 */
public final class DCHApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated; only its nested types are used.
   */
  private DCHApplication_HiltComponents() {}

  /**
   * Child of the root, created through ActivityRetainedCBuilderModule, with bindings scoped to a
   * retained lifetime that outlives single activity instances. Every KeyModule listed here
   * registers a ViewModel class at this level, and each has a matching BindsModule in ViewModelC
   * (both lists hold the same twenty names), so adding or removing a ViewModel means changing both
   * lists. ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and ViewModelC
   * children of this component.
   */
  @Subcomponent(
      modules = {
          AppBarViewModel_HiltModules.KeyModule.class,
          BrowseDetailViewModel_HiltModules.KeyModule.class,
          ConfirmDeleteAccountViewModel_HiltModules.KeyModule.class,
          ContentListsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DetailViewModel_HiltModules.KeyModule.class,
          FcaHeroImageViewModel_HiltModules.KeyModule.class,
          FcaViewModel_HiltModules.KeyModule.class,
          FullscreenPlayerViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          IapViewModel_HiltModules.KeyModule.class,
          LoginDebugUserViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MiniPlayerViewModel_HiltModules.KeyModule.class,
          NewSeasonPromoViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PlaybackViewModel_HiltModules.KeyModule.class,
          PromoDebugViewModel_HiltModules.KeyModule.class,
          PromoViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          ResumeWatchingViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Hands the retained lifecycle to the retained-component manager through the lifecycle entry
    // point, so retained-scoped objects can learn when this component is cleared.
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    // Used by ActivityComponentManager to create an ActivityC under this retained component. That
    // is why each activity's graph can reach the retained-scoped bindings.
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    // Obtained from SingletonC.retainedComponentBuilder(); the holder must be supplied before
    // build(), because Dagger rejects a build with a missing bound instance.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
      /**
       * Returns the Hilt interface type, so callers outside this file never depend on
       * ActivityRetainedC directly.
       */
      @Override
      ActivityRetainedComponent build();

      /**
       * Binds the holder as an instance in this graph, which HiltWrapper_SavedStateHandleModule
       * can use to provide a SavedStateHandle to retained-level bindings; returns the builder so
       * the call can be chained into build().
       */
      @Override
      @BindsInstance
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
    }
  }

  /**
   * Built fresh for each Hilt ViewModel, under ActivityRetainedC through ViewModelCBuilderModule.
   * The listed BindsModule entries contribute each ViewModel's provider into the maps below, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the factory side. ViewModelScoped
   * bindings live as long as the one ViewModel this component was built for.
   */
  @Subcomponent(
      modules = {
          AppBarViewModel_HiltModules.BindsModule.class,
          BrowseDetailViewModel_HiltModules.BindsModule.class,
          ConfirmDeleteAccountViewModel_HiltModules.BindsModule.class,
          ContentListsViewModel_HiltModules.BindsModule.class,
          DetailViewModel_HiltModules.BindsModule.class,
          FcaHeroImageViewModel_HiltModules.BindsModule.class,
          FcaViewModel_HiltModules.BindsModule.class,
          FullscreenPlayerViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          IapViewModel_HiltModules.BindsModule.class,
          LoginDebugUserViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MiniPlayerViewModel_HiltModules.BindsModule.class,
          NewSeasonPromoViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PlaybackViewModel_HiltModules.BindsModule.class,
          PromoDebugViewModel_HiltModules.BindsModule.class,
          PromoViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          ResumeWatchingViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory reads this map, keyed by ViewModel class, to construct the requested
    // ViewModel. A class missing from it is not created through this component.
    @Override
    @HiltViewModelMap public abstract Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap();

    // Companion map for ViewModels whose creation takes extra assisted arguments; the factory
    // consults it alongside the plain provider map.
    @Override
    @HiltViewModelAssistedMap public abstract Map<Class<?>, Object> getHiltViewModelAssistedMap();

    // Both bound instances below must be set before build(), so each ViewModel's graph carries its
    // own SavedStateHandle and lifecycle.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      /**
       * Makes this ViewModel's SavedStateHandle injectable into its constructor and into
       * ViewModelScoped dependencies.
       */
      @Override
      @BindsInstance
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      /**
       * Lets ViewModelScoped objects register for the owning ViewModel's clearing through
       * ViewModelLifecycle.
       */
      @Override
      @BindsInstance
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
    }
  }

  /**
   * One per activity instance, child of ActivityRetainedC. Its modules make FragmentC and ViewC
   * its children and provide the Activity-level bindings and the default ViewModel factory
   * support. The injector interfaces it implements mark which activities are injected from this
   * level.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseActivity_GeneratedInjector, MainActivity_GeneratedInjector, StartupActivity_GeneratedInjector, BasePlayerActivity_GeneratedInjector {
    // Reached through ViewComponentBuilderEntryPoint when an injected view is attached to this
    // activity, producing a ViewC that sees activity-scoped bindings.
    @Override
    public abstract ViewComponentBuilder viewComponentBuilder();

    // Reached through FragmentComponentBuilderEntryPoint so each fragment's FragmentC hangs under
    // the activity hosting it.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Supplies the factory that injected activities use as their default ViewModel factory.
    // ViewModels requested from them are therefore routed through ViewModelC.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // The activity must be bound before build(); the manager gets this builder from
    // ActivityRetainedC.activityComponentBuilder().
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponent build();

      /**
       * Binds the running Activity so that activity-scoped bindings can depend on it.
       */
      @Override
      @BindsInstance
      ActivityComponentBuilder activity(Activity activity);
    }
  }

  /**
   * One per fragment instance, child of ActivityC. Its only module makes ViewWithFragmentC a
   * child, so views needing fragment bindings go one level lower. Every fragment and dialog listed
   * here is injected from this component, which also gives them activity, retained and singleton
   * bindings.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AccountEmailVerificationReminderFragment_GeneratedInjector, AccountForgotPasswordFragment_GeneratedInjector, AccountHomeFragment_GeneratedInjector, AccountWhatsNewFragment_GeneratedInjector, BaseEditFormFragment_GeneratedInjector, EmailConfirmationModal_GeneratedInjector, FavoritesFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, LockedSubscriptionFragment_GeneratedInjector, LoginFragment_GeneratedInjector, AccountChangeEmailFragment_GeneratedInjector, AccountChangePasswordFragment_GeneratedInjector, AccountChangeUserInformationFragment_GeneratedInjector, AccountSettingsFragment_GeneratedInjector, DebugSettingsFragment_GeneratedInjector, AccountLegalFragment_GeneratedInjector, AccountLegalInfoFragment_GeneratedInjector, PrivacySettingsFragment_GeneratedInjector, AccountAudioQualitySettingsFragment_GeneratedInjector, AppSettingsFragment_GeneratedInjector, BaseFragment_GeneratedInjector, TopLevelFragment_GeneratedInjector, BrowseAllFragment_GeneratedInjector, BrowseDetailFragment_GeneratedInjector, BrowseListFragment_GeneratedInjector, NotificationSettingsFragment_GeneratedInjector, AccountDeletedFragment_GeneratedInjector, ChinaNoteFragment_GeneratedInjector, DashboardSectionFragment_GeneratedInjector, DetailFragment_GeneratedInjector, ProgrammeGuideFragment_GeneratedInjector, FeaturePromoModal_GeneratedInjector, IapFragment_GeneratedInjector, OfflineContentFragment_GeneratedInjector, BasePromoModalFragment_GeneratedInjector, PhaseTwoOverlayFragment_GeneratedInjector, BaseNewSeasonFragment_GeneratedInjector, SubscriptionPromoModalDialog_GeneratedInjector, XmasModalDialog_GeneratedInjector, SearchAllFragment_GeneratedInjector, SearchFragment_GeneratedInjector, BaseFullscreenPlayerFragment_GeneratedInjector, FullscreenPlayerFragment_GeneratedInjector, MiniPlayerFragment_GeneratedInjector, PlayerAudioQualitySettingsModal_GeneratedInjector, PlayerWorksDialog_GeneratedInjector {
    // Builds the child used for views that need this fragment's bindings.
    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // Same role as the activity version, but the factory is created for the fragment, so
    // fragment-level ViewModel requests go through ViewModelC too.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Obtained from ActivityC.fragmentComponentBuilder(); the fragment must be bound before
    // build().
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      /**
       * Binds the Fragment instance so fragment-scoped bindings can depend on it.
       */
      @Override
      @BindsInstance
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, one per injected view. The listed views receive
   * activity-level and wider bindings but no fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent, ChangeUserInformationFormView_GeneratedInjector, BrowseDetailItemViewHolder_WorkListItemView_GeneratedInjector, BrowseDetailSectionView_GeneratedInjector, VideoItemsListView_GeneratedInjector, CuepointSeekBar_GeneratedInjector {
    /**
     * Obtained through ActivityC.viewComponentBuilder(); the view must be set before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
      @Override
      ViewComponent build();

      /**
       * Binds the view being injected so ViewScoped bindings can depend on it.
       */
      @Override
      @BindsInstance
      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Child of FragmentC, for views that need fragment-level bindings. No view injector is attached
   * here, so it only takes part in the tree as declared.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Obtained from FragmentC.viewWithFragmentComponentBuilder(); the view must be set before
     * build().
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
      @Override
      ViewWithFragmentComponent build();

      /**
       * Binds the view so bindings in this component can depend on it.
       */
      @Override
      @BindsInstance
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, one per service instance. It injects the
   * listed services and job services, and they see only service-scoped and singleton bindings,
   * never activity ones.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent, DCHFirebaseMessagingService_GeneratedInjector, DatabaseUpdateJobService_GeneratedInjector, ApiCallRetryJobService_GeneratedInjector, ChromeCastHeartbeatService_GeneratedInjector, DchMediaSessionService_GeneratedInjector, WidgetJobService_GeneratedInjector {
    /**
     * Obtained from SingletonC.serviceComponentBuilder(); the service must be set before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      /**
       * Binds the running Service so ServiceScoped bindings can depend on it.
       */
      @Override
      @BindsInstance
      ServiceComponentBuilder service(Service service);
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BackendModule.class,
          CoroutinesDispatchersModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InterfacesModule.class,
          SessionModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements DCHApplication_GeneratedInjector, DownloadManagerBroadcastReceiver_GeneratedInjector, LiveTickerItemView.LiveTickerItemViewEntryPoint, WidgetProvider_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    // A multibound set of flags that Hilt's fragment wrapper reads through
    // FragmentGetContextFixEntryPoint to decide whether its getContext behaviour is turned off.
    @Override
    @FragmentGetContextFix.DisableFragmentGetContextFix public abstract Set<Boolean> getDisableFragmentGetContextFix();

    // Used by ServiceComponentManager to build a ServiceC for each injected service.
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();

    // Used by the retained-component manager to create ActivityRetainedC, the first step on the
    // path to every activity, fragment, view and ViewModel component.
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Lets FragmentC return ViewWithFragmentC.Builder wherever a ViewWithFragmentComponentBuilder
     * is asked for.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which is why fragment components are children of activity components.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain injected views take their parent bindings from the hosting
   * activity.
   */
  @Module(
      subcomponents = ViewC.class
  )
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ViewModel component shares the retained-scoped
   * bindings of its activity rather than the activity's own.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; removing it would leave activityComponentBuilder() with no
   * binding to return.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, linking the root to the retained level that every activity path
   * passes through.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services sit directly under the root and do not depend on any
   * activity.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
