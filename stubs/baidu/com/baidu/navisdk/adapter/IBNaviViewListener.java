// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

/** The guidance view's buttons; the stand-in's view has a back button (onNaviBackClick). */
public interface IBNaviViewListener {
  enum Action { ContinueNavi, OpenSetting }

  void onNaviBackClick();
  void onMapClicked(double x, double y);
  void onNaviSettingClick();
  void onNaviTurnClick();
  void onFullViewWindowClick(boolean show);
  void onFullViewButtonClick(boolean show);
  void onMapMoved();
  void onBottomBarClick(Action action);
  void onZoomLevelChange(int level);
  void onRefreshBtnClick();
  void onMainInfoPanCLick();
  void onFloatViewClicked();
}
