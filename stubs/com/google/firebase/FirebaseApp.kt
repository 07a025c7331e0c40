// Stand-in for Firebase core (com.google.firebase.FirebaseApp): no Firebase project or server can be
// reached here; the app only keeps the context the other Firebase stand-ins work with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            synchronized(this) {
                instance?.takeIf { it.applicationContext === context.applicationContext }
                    ?: FirebaseApp(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}
