/*
 * Lazily builds a ServiceComponentManager and uses its component to fill DrivingService's injected
 * fields.
 */
package com.telrinex.android.bus86.feature.driver.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DrivingService, written the way Hilt 2.50 writes it for a service. Injection goes
 * through the service component (DrivingService_GeneratedInjector, listed in
 * App_HiltComponents.ServiceC) once, in onCreate, before LifecycleService.onCreate runs.
 */
public abstract class Hilt_DrivingService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DrivingService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, and DrivingService.onCreate reads its lateinit fields
    // right after its own super call. Reordering would leave them uninitialised and throw on first
    // access.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: volatile publishes the manager to other threads, and the lock makes
    // createComponentManager run at most once.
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
    // The flag turns any later call into a no-op, so the fields are injected only once.
    if (!injected) {
      injected = true;
      ((DrivingService_GeneratedInjector) this.generatedComponent()).injectDrivingService(UnsafeCasts.<DrivingService>unsafeCast(this));
    }
  }
}
