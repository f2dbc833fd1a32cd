package ads2

import com.google.android.gms.ads.AdRequest

/**
 * The builder whose build() gives the request for every ad load.
 */
class AdRequestBuilder: AdRequest.Builder()
