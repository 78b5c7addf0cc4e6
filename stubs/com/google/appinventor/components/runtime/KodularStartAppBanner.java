// Stand-in for the StartApp banner ad component, an ad service that is not rebuilt here: it keeps
// its AppId and records that an ad was asked for. It reaches no network and shows no ad.
package com.google.appinventor.components.runtime;

/**
 * A banner ad.
 */
public class KodularStartAppBanner implements Component {
  private final Form container;
  private String appId = "";
  private boolean adRequested;

  public KodularStartAppBanner(final Form container) {
    this.container = container;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public String AppId() {
    return appId;
  }

  /**
   * The ad network's id for this app.
   */
  public void AppId(final String appId) {
    this.appId = appId;
  }

  /**
   * Asks for an ad to show.
   */
  public void LoadAd() {
    adRequested = true;
  }

  public boolean isAdRequested() {
    return adRequested;
  }
}
