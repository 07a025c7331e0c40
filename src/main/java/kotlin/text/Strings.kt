/*
 * Forwards the standard library's text helpers, fixing some arguments so callers pass fewer.
 * Overloads sharing a name can differ in case handling: the plain forms often pass ignoreCase as
 * true, while the $default forms leave it to the callee's default of false. Each call is stateless
 * and needs no call order. In $default forms the mask marks which trailing arguments the callee
 * replaces with defaults, so placeholders such as 0 or false there go unused.
 */
package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.ui.text.AnnotatedString
import kotlin.SinceKotlin
import kotlin.random.Random
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * Appends each string in order; with no strings the builder is left unchanged.
 */
public fun append_2(builder: StringBuilder, vararg strings: String) {
    StringsKt__StringBuilderKt.append(builder, *strings)
}
/**
 * Splits into 16384-char pieces with the remainder last: 40000 chars give 16384, 16384 and 7232;
 * an empty string gives an empty list.
 */
@SinceKotlin(version = "1.2")
public fun chunked(s: String): List<String> {
    return StringsKt___StringsKt.chunked(s, 16384)
}
@SinceKotlin(version = "1.3")
public fun clear_2(builder: StringBuilder) {
    StringsKt__StringBuilderJVMKt.clear(builder)
}
/**
 * Case-insensitive, and an empty s matches any sequence.
 */
public fun contains(sequence: CharSequence, s: String): Boolean {
    return StringsKt__StringsKt.contains(sequence, s, true)
}
/**
 * Case-sensitive, because mask 2 leaves ignoreCase at its default.
 */
public fun `contains$default`(sequence: CharSequence, c: Char): Boolean {
    return StringsKt__StringsKt.`contains$default`(sequence, c, false, 2, null)
}
/**
 * An empty string yields an empty string rather than throwing.
 */
public fun drop(s: String): String {
    return StringsKt___StringsKt.drop(s, 1)
}
/**
 * Case-insensitive, so "A.CLASS" also matches.
 */
public fun endsWith(s: String): Boolean {
    return StringsKt__StringsJVMKt.endsWith(s, ".class", true)
}
/**
 * Case-sensitive, so a ".XML" ending does not match.
 */
public fun `endsWith$default`(sequence: CharSequence): Boolean {
    return StringsKt__StringsKt.`endsWith$default`(sequence, ".xml", false, 2, null)
}
/**
 * Ignores case; two nulls are equal, and one null against a string is not.
 */
public fun equals(s: String?, other: String?): Boolean {
    return StringsKt__StringsJVMKt.equals(s, other, true)
}
public fun `equals$default`(s: String?, other: String?): Boolean {
    return StringsKt__StringsJVMKt.`equals$default`(s, other, false, 2, null)
}
/**
 * Yields 0 until length, so an empty string gives the empty range 0..-1.
 */
public val String.indices: IntRange
    public get() {
        return StringsKt__StringsKt.getIndices(this)
    }
// mask selects which of the callee's parameters take their default values
public fun `indexOf$default`(sequence: CharSequence, c: Char, startIndex: Int, mask: Int): Int {
    return StringsKt__StringsKt.`indexOf$default`(sequence, c, startIndex, false, mask, null)
}
/**
 * Mask 6 defaults start index and case flag, so the search runs backward from the end,
 * case-sensitively, and the 0 is unused.
 */
public fun `lastIndexOf$default`(sequence: CharSequence, string: String): Int {
    return StringsKt__StringsKt.`lastIndexOf$default`(sequence, string, 0, false, 6, null)
}
public fun lineSequence(s: String): Sequence<String> {
    return StringsKt__StringsKt.lineSequence(s)
}
/**
 * Splits on \r\n, \n or \r, so "a\nb\n" gives "a", "b" and "".
 */
public fun lines(s: String): List<String> {
    return StringsKt__StringsKt.lines(s)
}
/**
 * Left-pads with '0': length 3 turns "7" into "007"; longer strings come back unchanged and a
 * negative length throws.
 */
public fun padStart(length: Int, s: String): String {
    return StringsKt__StringsKt.padStart(s, length, '0')
}
public fun `prependIndent$default`(s: String): String {
    return StringsKt__IndentKt.`prependIndent$default`(s, null, 1, null)
}
/**
 * Picks one character from the fixed alphabet with the given generator.
 */
@SinceKotlin(version = "1.3")
public fun random(random: Random): Char {
    return StringsKt___StringsKt.random("23456789abcdefghjkmnpqrstvwxyz", random)
}
/**
 * Case-insensitive comparison of length chars of s from thisOffset with the literal's start; a
 * region running out of bounds gives false.
 */
public fun regionMatches(thisOffset: Int, length: Int, s: String): Boolean {
    return StringsKt__StringsJVMKt.regionMatches(s, thisOffset, "Infinity", 0, length, true)
}
public fun `regionMatches$default`(s: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean {
    return StringsKt__StringsJVMKt.`regionMatches$default`(s, thisOffset, other, otherOffset, length, false, 16, null)
}
public fun removePrefix(s: String, prefix: String): String {
    return StringsKt__StringsKt.removePrefix(s, prefix)
}
public fun removeSuffix(s: String, suffix: String): String {
    return StringsKt__StringsKt.removeSuffix(s, suffix)
}
/**
 * Strips one quote from each end only if both ends have one and length is at least 2, so a lone
 * quote is left as it is.
 */
public fun removeSurrounding(s: String): String {
    return StringsKt__StringsKt.removeSurrounding(s, "\"")
}
/**
 * n of 0 gives an empty string; a negative n throws.
 */
public fun repeat(n: Int, s: String): String {
    return StringsKt__StringsJVMKt.repeat(s, n)
}
public fun `replace$default`(s: String, oldChar: Char, newChar: Char): String {
    return StringsKt__StringsJVMKt.`replace$default`(s, oldChar, newChar, false, 4, null)
}
/**
 * Throws when endIndex is below startIndex.
 */
public fun replaceRange(s: String, startIndex: Int, endIndex: Int, replacement: AnnotatedString): CharSequence {
    return StringsKt__StringsKt.replaceRange(s, startIndex, endIndex, replacement)
}
/**
 * Throws unless s holds exactly one character.
 */
public fun single(s: String): Char {
    return StringsKt___StringsKt.single(s)
}
public fun `split$default`(sequence: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> {
    return StringsKt__StringsKt.`split$default`(sequence, delimiters, false, limit, mask, null)
}
/**
 * Case-insensitive test of prefix starting at startIndex.
 */
public fun startsWith(startIndex: Int, s: String, prefix: String): Boolean {
    return StringsKt__StringsJVMKt.startsWith(s, prefix, startIndex, true)
}
public fun `startsWith$default`(startIndex: Int, s: String, prefix: String): Boolean {
    return StringsKt__StringsJVMKt.`startsWith$default`(s, prefix, startIndex, false, 4, null)
}
/**
 * Returns an empty string when s has no newline.
 */
public fun substringAfter(s: String): String {
    return StringsKt__StringsKt.substringAfter(s, '\n', "")
}
/**
 * A missing '$' returns s whole, the callee's default.
 */
public fun `substringAfter$default`(s: String): String {
    return StringsKt__StringsKt.`substringAfter$default`(s, '$', null, 2, null)
}
/**
 * "a.b.c" gives "c", and a string without '.' gives "".
 */
public fun substringAfterLast(s: String): String {
    return StringsKt__StringsKt.substringAfterLast(s, '.', "")
}
public fun `substringAfterLast$default`(s: String, delimiter: Char): String {
    return StringsKt__StringsKt.`substringAfterLast$default`(s, delimiter, null, 2, null)
}
public fun `substringBefore$default`(s: String, delimiter: Char): String {
    return StringsKt__StringsKt.`substringBefore$default`(s, delimiter, null, 2, null)
}
/**
 * "a.b.c" gives "a.b", and a string without '.' gives "".
 */
public fun substringBeforeLast(s: String): String {
    return StringsKt__StringsKt.substringBeforeLast(s, ".", "")
}
public fun `substringBeforeLast$default`(s: String): String {
    return StringsKt__StringsKt.`substringBeforeLast$default`(s, '.', null, 2, null)
}
/**
 * Adds the characters in order.
 */
public fun toCollection(sequence: CharSequence, builder: PersistentCollection.Builder<Char>) {
    StringsKt___StringsKt.toCollection(sequence, builder)
}
public fun trim(s: String): CharSequence {
    return StringsKt__StringsKt.trim(s)
}
/**
 * Drops each line's leading whitespace through '|' and removes blank first and last lines.
 */
public fun `trimMargin$default`(s: String): String {
    return StringsKt__IndentKt.`trimMargin$default`(s, null, 1, null)
}
public fun `contains$default`(sequence: CharSequence, s: String): Boolean {
    return StringsKt__StringsKt.`contains$default`(sequence, s, false, 2, null)
}
public fun `endsWith$default`(s: String, c: Char): Boolean {
    return StringsKt__StringsKt.`endsWith$default`(s, c, false, 2, null)
}
/**
 * The search runs for s inside sequence, not the reverse.
 */
public fun `indexOf$default`(s: String, startIndex: Int, mask: Int, sequence: CharSequence): Int {
    return StringsKt__StringsKt.`indexOf$default`(sequence, s, startIndex, false, mask, null)
}
public fun `lastIndexOf$default`(s: String, c: Char, startIndex: Int, mask: Int): Int {
    return StringsKt__StringsKt.`lastIndexOf$default`(s, c, startIndex, false, mask, null)
}
public fun `replace$default`(s: String, oldValue: String, newValue: String): String {
    return StringsKt__StringsJVMKt.`replace$default`(s, oldValue, newValue, false, 4, null)
}
/**
 * Mask 6 defaults case flag and limit, so "a,,b" split on ',' gives "a", "" and "b".
 */
public fun `split$default`(s: String, delimiters: CharArray): List<String> {
    return StringsKt__StringsKt.`split$default`(s, delimiters, false, 0, 6, null)
}
/**
 * Case-insensitive, unlike the $default overloads.
 */
public fun startsWith(s: String, prefix: String): Boolean {
    return StringsKt__StringsJVMKt.startsWith(s, prefix, true)
}
public fun `startsWith$default`(s: String, c: Char): Boolean {
    return StringsKt__StringsKt.`startsWith$default`(s, c, false, 2, null)
}
public fun substringAfter(s: String, delimiter: String): String {
    return StringsKt__StringsKt.substringAfter(s, delimiter, "")
}
public fun `substringAfter$default`(s: String, delimiter: String): String {
    return StringsKt__StringsKt.`substringAfter$default`(s, delimiter, null, 2, null)
}
public fun `substringAfterLast$default`(s: String, delimiter: String): String {
    return StringsKt__StringsKt.`substringAfterLast$default`(s, delimiter, null, 2, null)
}
public fun `substringBefore$default`(s: String, delimiter: String): String {
    return StringsKt__StringsKt.`substringBefore$default`(s, delimiter, null, 2, null)
}
public fun `substringBeforeLast$default`(s: String, delimiter: String): String {
    return StringsKt__StringsKt.`substringBeforeLast$default`(s, delimiter, null, 2, null)
}
public fun `endsWith$default`(s: String, suffix: String): Boolean {
    return StringsKt__StringsJVMKt.`endsWith$default`(s, suffix, false, 2, null)
}
public fun `startsWith$default`(s: String, prefix: String): Boolean {
    return StringsKt__StringsJVMKt.`startsWith$default`(s, prefix, false, 2, null)
}
