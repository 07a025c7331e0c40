/*
 * Forwards lazy sequence operations (generation, joining, appending a list, running folds and
 * sorting) to the standard library. No element is computed until the returned sequence is
 * iterated, so side effects in the supplied lambdas run during iteration, not here.
 */
package kotlin.sequences

import com.unity3d.services.core.network.domain.`CleanupDirectory$invoke$$inlined$sortedBy$1`
import kotlin.SinceKotlin
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.text.`Regex$$ExternalSyntheticLambda0`

/**
 * The seed lambda runs once, when iteration starts; the sequence ends as soon as function returns
 * null.
 */
public fun generateSequence(lambda: `Regex$$ExternalSyntheticLambda0`, function: Function1<Any?, Any?>): Sequence<*> {
    return SequencesKt__SequencesKt.generateSequence(lambda, function)
}
public fun `joinToString$default`(sequence: Sequence<*>, separator: String): String {
    // Mask 62 keeps only separator, so prefix, postfix, limit, truncation marker and transform all
    // take the callee's defaults.
    return SequencesKt___SequencesKt.`joinToString$default`(sequence, separator, null, null, 0, null, null, 62, null)
}
public fun plus(sequence: Sequence<*>, list: List<*>): Sequence<*> {
    return SequencesKt___SequencesKt.plus(sequence, list)
}
/**
 * Emits pair first, then each accumulated value, so three input elements produce four outputs.
 */
@SinceKotlin(version = "1.4")
public fun runningFold(sequence: Sequence<*>, pair: Pair<*, *>?, function: Function2<Any?, Any?, Any?>): Sequence<*> {
    return SequencesKt___SequencesKt.runningFold(sequence, pair, function)
}
/**
 * All elements are read before the first sorted one is yielded.
 */
public fun sortedWith(sequence: Sequence<*>, comparator: `CleanupDirectory$invoke$$inlined$sortedBy$1`): Sequence<*> {
    return SequencesKt___SequencesKt.sortedWith(sequence, comparator)
}
