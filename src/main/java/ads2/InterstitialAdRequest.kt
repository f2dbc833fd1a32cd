package ads2

/**
 * Passed to f in load to build the request for every ad load.
 */
class InterstitialAdRequest: vc.f.a_2()
