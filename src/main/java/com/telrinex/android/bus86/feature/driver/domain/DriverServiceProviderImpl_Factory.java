/*
 * Builds DriverServiceProviderImpl objects for a Dagger graph from four dependencies: a
 * CoroutineScope, an Android Context, a DriverInfoUseCase and a DriverSignUseCase. Each one comes
 * from its own provider field. get() resolves all four and forwards them to newInstance(), which
 * calls the constructor. The static create() only stores the providers and resolves nothing until
 * get() runs.
 */
package com.telrinex.android.bus86.feature.driver.domain;

import android.content.Context;

import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverInfoUseCase;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverSignUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DriverServiceProviderImpl_Factory implements Factory<DriverServiceProviderImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DriverInfoUseCase> driverInfoUseCaseProvider;

  private final Provider<DriverSignUseCase> driverSignUseCaseProvider;

  public DriverServiceProviderImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<Context> contextProvider, Provider<DriverInfoUseCase> driverInfoUseCaseProvider,
      Provider<DriverSignUseCase> driverSignUseCaseProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.contextProvider = contextProvider;
    this.driverInfoUseCaseProvider = driverInfoUseCaseProvider;
    this.driverSignUseCaseProvider = driverSignUseCaseProvider;
  }

  @Override
  public DriverServiceProviderImpl get() {
    // Java evaluates arguments left to right, so the providers are called in field order, scope
    // first. The argument order must match the constructor's parameter order. A new object is
    // built on every call.
    return newInstance(externalScopeProvider.get(), contextProvider.get(), driverInfoUseCaseProvider.get(), driverSignUseCaseProvider.get());
  }

  public static DriverServiceProviderImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<Context> contextProvider,
      Provider<DriverInfoUseCase> driverInfoUseCaseProvider,
      Provider<DriverSignUseCase> driverSignUseCaseProvider) {
    return new DriverServiceProviderImpl_Factory(externalScopeProvider, contextProvider, driverInfoUseCaseProvider, driverSignUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the object without any providers.
   */
  public static DriverServiceProviderImpl newInstance(CoroutineScope externalScope, Context context,
      DriverInfoUseCase driverInfoUseCase, DriverSignUseCase driverSignUseCase) {
    return new DriverServiceProviderImpl(externalScope, context, driverInfoUseCase, driverSignUseCase);
  }
}
