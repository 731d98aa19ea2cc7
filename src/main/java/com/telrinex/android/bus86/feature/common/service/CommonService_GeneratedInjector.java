/*
 * Lets a Dagger component inject dependencies into a CommonService.
 */
package com.telrinex.android.bus86.feature.common.service;

public interface CommonService_GeneratedInjector {
  void injectCommonService(CommonService commonService);
}
