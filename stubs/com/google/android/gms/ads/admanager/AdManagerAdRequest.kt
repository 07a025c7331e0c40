// Stand-in for Google Mobile Ads' Ad Manager request (com.google.android.gms.ads.admanager): an
// AdRequest like any other, since no ad server can be reached here.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor() : AdRequest(emptyMap()) {
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}
