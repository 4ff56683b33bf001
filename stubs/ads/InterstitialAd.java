// Stand-in for an ad network's interstitial ad: no ad network exists here, so show() only logs
// the request and counts it.
package ads;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd {
  /** How many interstitials were asked for in this process. */
  public static int shown;

  private InterstitialAd() {}

  public static void show(Activity activity) {
    shown++;
    Log.i("InterstitialAd", "interstitial for " + activity.getClass().getSimpleName());
  }
}
