// Stand-in for Google Play services tasks (com.google.android.gms.tasks): a task the Firebase stand-ins
// hand back already complete; listeners are called on the main looper.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean = true
    val isSuccessful: Boolean = exception == null
    /**
     * A failed task gives null here, where Play services' getResult throws
     * RuntimeExecutionException.
     */
    val result: T?
        get() = value

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply {
        post { listener.onComplete(this) }
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (isSuccessful) post { listener.onSuccess(value as T) }
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        exception?.let { post { listener.onFailure(it) } }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    companion object {
        internal fun <T> forResult(value: T): Task<T> = Task(value, null)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
