/*
 * Forwards clamping, random choice, reversal and stepping over ranges to the standard library;
 * each call is stateless.
 */
package kotlin.ranges

import androidx.compose.ui.unit.Dp
import kotlin.SinceKotlin
import kotlin.random.Random

public fun coerceAtMost(value: Dp, maximum: Dp): Comparable<*> {
    return RangesKt___RangesKt.coerceAtMost(value, maximum)
}
/**
 * An empty range throws IllegalArgumentException; otherwise 15 with 1..10 gives 10 and -3 gives 1.
 */
public fun coerceIn(value: Int, range: IntRange): Int {
    return RangesKt___RangesKt.coerceIn(value, range)
}
/**
 * Throws if range is empty; the generator decides which element is drawn.
 */
@SinceKotlin(version = "1.3")
public fun random(range: IntRange, random: Random.Default): Int {
    return RangesKt___RangesKt.random(range, random)
}
public fun reversed(range: IntRange): IntProgression {
    return RangesKt___RangesKt.reversed(range)
}
/**
 * The arguments reach the callee in swapped order, and step must be positive: 1..10 with step 3
 * yields 1, 4, 7, 10.
 */
public fun step(step: Int, range: IntRange): IntProgression {
    return RangesKt___RangesKt.step(range, step)
}
public fun coerceIn(value: Long, range: LongRange): Long {
    return RangesKt___RangesKt.coerceIn(value, range)
}
/**
 * Throws if range is empty; a value already inside comes back unchanged.
 */
@SinceKotlin(version = "1.1")
public fun coerceIn(value: Float, range: ClosedFloatingPointRange<Float>): Comparable<*> {
    return RangesKt___RangesKt.coerceIn(value, range)
}
