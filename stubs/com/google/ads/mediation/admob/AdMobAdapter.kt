// Stand-in for Google Mobile Ads' AdMob mediation adapter (com.google.ads.mediation.admob): the app only
// names its class, as the key of the network extras it adds to a request.
package com.google.ads.mediation.admob

class AdMobAdapter
