/*
 * Declares the Dagger component tree for the app. SingletonC is the root. Each nested builder
 * module names one subcomponent and binds its Builder to the matching Hilt builder interface,
 * which is how a parent creates its children. Reading the modules, the tree runs SingletonC →
 * ActivityRetainedC → ActivityC → FragmentC → ViewWithFragmentC, with ViewC under ActivityC,
 * ViewModelC under ActivityRetainedC and ServiceC under SingletonC. A child can use every binding
 * of its ancestors, but a parent never sees its children's bindings. Each component implements the
 * injector interfaces of the Android classes it injects, plus the entry points Hilt's component
 * managers call to reach builders and ViewModel factories.
 */
package com.telrinex.android.bus86.driver;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.telrinex.android.bus86.driver.presentation.MainActivity_GeneratedInjector;
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity_GeneratedInjector;
import com.telrinex.android.bus86.driver.presentation.startup.StartUpFragment_GeneratedInjector;
import com.telrinex.android.bus86.driver.presentation.startup.StartUpViewModel_HiltModules;
import com.telrinex.android.bus86.driver.presentation.test.ComponentPreviewFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.common.Bus86CommonBootStrap;
import com.telrinex.android.bus86.feature.common.HiltWrapper_Bus86CommonModule;
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.MainUIViewModel_HiltModules;
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.PushViewModel_HiltModules;
import com.telrinex.android.bus86.feature.common.service.CommonService_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.HiltWrapper_AuthModule;
import com.telrinex.android.bus86.feature.driver.HiltWrapper_DriverModule;
import com.telrinex.android.bus86.feature.driver.HiltWrapper_UserModule;
import com.telrinex.android.bus86.feature.driver.data.network.HiltWrapper_RetrofitServiceModule;
import com.telrinex.android.bus86.feature.driver.presentation.login.DriverInputSMSCodeFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.login.DriverLoginFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.login.DriverLoginViewModel_HiltModules;
import com.telrinex.android.bus86.feature.driver.presentation.login.IntroFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.login.LoginActivity_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.login.SelectPersonaFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverAboutFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverAgreementFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverInfoDrawerFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverInfoFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverSettingFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverUploadProfilePhotoBottomSheet_GeneratedInjector;
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel_HiltModules;
import com.telrinex.android.bus86.feature.driver.service.DrivingService_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.HiltWrapper_SeatModule;
import com.telrinex.android.bus86.feature.seat.SeatBootStrap;
import com.telrinex.android.bus86.feature.seat.presentation.BDProNaviFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.BeiAnInfoFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.GoingToSiteLightNaviFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.GoingToSiteRouteResultFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.NaviViewModel_HiltModules;
import com.telrinex.android.bus86.feature.seat.presentation.ScanTicketFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.SeatBuyTicketTemporarilyFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailViewModel_HiltModules;
import com.telrinex.android.bus86.feature.seat.presentation.SeatMainFragment_GeneratedInjector;
import com.telrinex.android.bus86.feature.seat.presentation.SeatMainViewModel_HiltModules;
import com.telrinex.android.bus86.feature.seat.presentation.SeatTicketViewModel_HiltModules;
import com.telrinex.android.bus86.feature.web.presentation.AppWebActivity_GeneratedInjector;
import com.telrinex.android.bus86.feature.web.presentation.AppWebViewModel_HiltModules;
import com.telrinex.android.common.CoroutinesDispatchersModule;
import com.telrinex.android.common.CoroutinesScopesModule;
import com.telrinex.android.common.base.data.CommonDataModule;
import com.telrinex.android.common.base.data.DownloadUploadRetrofitModule;
import com.telrinex.android.common.base.data.network.RetrofitServiceModule;
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel_HiltModules;
import com.telrinex.android.common.base.service.DownloadWorker_HiltModule;
import com.telrinex.sdk.lbs.LBSModule;
import com.telrinex.sdk.lbs.data.model.HiltWrapper_LbsDataModel;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested module and component declarations. The Dagger annotations on those nested
 * types define the whole graph.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder itself is never instantiated; only its nested types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC under subcomponents makes its Builder injectable in whichever
   * component installs this module. That component is SingletonC, so SingletonC becomes the parent
   * of ActivityRetainedC.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete Builder under the generic ActivityRetainedComponentBuilder type, which
     * is what the builder entry points on SingletonC hand out.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get a child of the singleton component directly rather
   * than of any activity.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Same aliasing pattern: callers that only know ServiceComponentBuilder receive
     * ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from a retained component and can
   * use its bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager obtain the builder through the
     * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, making each fragment component a child of its host activity's
   * component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views are attached to the activity and cannot reach fragment
   * bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Read through ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so ViewModel components are created from
   * the retained component and do not depend on one activity instance.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Binding this to ViewModelComponentBuilder is what lets the ViewModel factory create one
     * ViewModelC per ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created in a fragment's context can use that fragment's
   * bindings.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Read through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which
     * FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ServiceScoped bindings are shared only within one service's component. Only CommonService and
   * DrivingService have injector interfaces here, so any new injected service must be added to
   * this list.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements CommonService_GeneratedInjector,
      DrivingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extending ServiceComponentBuilder is what allows ServiceCBuilderModule to bind this builder
     * to that type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped annotation with ViewC, but the two are separate components under
   * different parents. It implements no view injector interfaces.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views outside any fragment; like ViewWithFragmentC, it lists no
   * injectors.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the BindsModule half of the same eleven ViewModel _HiltModules types whose KeyModule
   * half sits in ActivityRetainedC, plus the factory's own module. Because one ViewModelC is built
   * per ViewModel, a ViewModelScoped binding is shared only among the dependencies of a single
   * ViewModel. Adding a ViewModel means listing its BindsModule here and its KeyModule in
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AppWebViewModel_HiltModules.BindsModule.class,
          CommonViewModel_HiltModules.BindsModule.class,
          DriverLoginViewModel_HiltModules.BindsModule.class,
          DriverViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainUIViewModel_HiltModules.BindsModule.class,
          NaviViewModel_HiltModules.BindsModule.class,
          PushViewModel_HiltModules.BindsModule.class,
          SeatDetailViewModel_HiltModules.BindsModule.class,
          SeatMainViewModel_HiltModules.BindsModule.class,
          SeatTicketViewModel_HiltModules.BindsModule.class,
          StartUpViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Retained across an activity's configuration changes, so ActivityRetainedScoped objects and the
   * ViewModel components built from here persist when the activity is recreated. Its modules are
   * the eleven ViewModel KeyModules, the builder modules for ActivityC and ViewModelC, and the
   * retained lifecycle module that backs the ActivityRetainedLifecycleEntryPoint.
   */
  @Subcomponent(
      modules = {
          AppWebViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CommonViewModel_HiltModules.KeyModule.class,
          DriverLoginViewModel_HiltModules.KeyModule.class,
          DriverViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainUIViewModel_HiltModules.KeyModule.class,
          NaviViewModel_HiltModules.KeyModule.class,
          PushViewModel_HiltModules.KeyModule.class,
          SeatDetailViewModel_HiltModules.KeyModule.class,
          SeatMainViewModel_HiltModules.KeyModule.class,
          SeatTicketViewModel_HiltModules.KeyModule.class,
          StartUpViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Built per activity instance. It injects the five listed activities, and its
   * DefaultViewModelFactories.ActivityEntryPoint is how those activities get a Hilt-aware
   * ViewModel factory. HiltWrapper_ActivityModule and the default factories module supply the
   * bindings behind that entry point.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      StartUpActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SeatDetailActivity_GeneratedInjector,
      AppWebActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Injects the nineteen listed fragments and bottom sheets; a fragment missing from this list has
   * no injector here. DefaultViewModelFactories.FragmentEntryPoint gives fragments their own
   * ViewModel factory, and it can use every binding in ActivityC above.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements StartUpFragment_GeneratedInjector,
      ComponentPreviewFragment_GeneratedInjector,
      DriverInputSMSCodeFragment_GeneratedInjector,
      DriverLoginFragment_GeneratedInjector,
      IntroFragment_GeneratedInjector,
      SelectPersonaFragment_GeneratedInjector,
      DriverAboutFragment_GeneratedInjector,
      DriverAgreementFragment_GeneratedInjector,
      DriverInfoDrawerFragment_GeneratedInjector,
      DriverInfoFragment_GeneratedInjector,
      DriverSettingFragment_GeneratedInjector,
      DriverUploadProfilePhotoBottomSheet_GeneratedInjector,
      BDProNaviFragment_GeneratedInjector,
      BeiAnInfoFragment_GeneratedInjector,
      GoingToSiteLightNaviFragment_GeneratedInjector,
      GoingToSiteRouteResultFragment_GeneratedInjector,
      ScanTicketFragment_GeneratedInjector,
      SeatBuyTicketTemporarilyFragment_GeneratedInjector,
      SeatMainFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CommonDataModule.class,
          CoroutinesDispatchersModule.class,
          CoroutinesScopesModule.class,
          DownloadUploadRetrofitModule.class,
          DownloadWorker_HiltModule.class,
          HiltWrapper_AppModule.class,
          HiltWrapper_AuthModule.class,
          HiltWrapper_Bus86CommonModule.class,
          HiltWrapper_DriverModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_LbsDataModel.class,
          HiltWrapper_RetrofitServiceModule.class,
          com.telrinex.android.bus86.feature.seat.data.network.HiltWrapper_RetrofitServiceModule.class,
          HiltWrapper_SeatModule.class,
          HiltWrapper_UserModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LBSModule.class,
          NetworkModule.class,
          RetrofitServiceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      Bus86CommonBootStrap.Bus86CommonBootStrapEntryPoint,
      SeatBootStrap.SeatBootStrapEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
