/*
 * Stateless helpers: string-building shortcuts whose results go to af or ja, map-entry and
 * layout-rule setters, a font-weight picker, kotlinx.serialization shortcuts for consent models,
 * and a main-thread coroutine scope factory. Several change the StringBuilder or HashMap they
 * receive instead of returning a new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mbridge.msdk.helpers

import android.graphics.Typeface
import android.net.Uri
import android.widget.RelativeLayout

import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.same.report.k_2
import com.mbridge.msdk.foundation.tools.af
import com.mbridge.msdk.foundation.tools.ak
import com.my.target.ja
import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.TranslatableText

import fields.FieldSource

import ui.CombinedModifier
import ui.Modifier

import fonts.FontSet

import values.UriValue

import java.util.HashMap

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

fun appendMessageAndLog(e: Throwable, sb: StringBuilder, tag: String) {
    // A null message appends the text "null", and sb keeps the appended message after the call.
    sb.append(e.message)

    af.a(tag, sb.toString())
}

fun putEntries(v: HashMap<String, Any?>, inputName: String, inputType: Int?, outputType: Int, outputName: String) {
    // Both puts go into one map, so if inputName equals outputName the later outputType wins; a
    // null inputType is stored as a null value.
    v.put(inputName, inputType)
    v.put(outputName, outputType)
}

// Maps an anchor type code (1-9) to its name
fun anchorTypeName(it: Int): String {
    // Any code outside 1..9, such as 0 or 10, throws NullPointerException instead of returning a
    // name.
    return when (it) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

/**
 * Uri values are wrapped in UriValue through their string form; any other value, including null
 * when the field is missing, is returned as is.
 */
fun resolveField(source: FieldSource, name: String): Any? = when (val value = source.field(name)?.value()) {
    is Uri -> UriValue(value.toString())
    else -> value
}

/**
 * The ranges are contiguous, so 400 gives regular, 500 gives medium and 349 gives light; 600 or
 * above, and any negative weight, fall to bold.
 */
fun typefaceForWeight(fontSet: FontSet, fontWeight: Int): Typeface? =
    when (fontWeight) {
        in 0..349 -> fontSet.light
        in 350..449 -> fontSet.regular
        in 450..599 -> fontSet.medium
        else -> fontSet.bold
    }

/**
 * Identity, not equality, is checked against Modifier, so combining with that object returns this
 * unchanged instead of wrapping it.
 */
infix fun Modifier.combineWith(other: Modifier): Modifier =
    if (other === Modifier) this else CombinedModifier(this, other)

fun dpToPx(px: Float): Int {
    return ak.a(c_2.m().c(), px)
}

fun buildReport(tag: String): k_2 {
    return k_2.a_2(tag).a()
}

fun decodeTranslatableTextList(
    typeSerial: KSerializer<TranslatableText>,
    deser: CompositeDecoder,
    serialDesc: SerialDescriptor,
    index: Int,
    old: Any?
): Any? {
    // old is passed on as the previously decoded value for this element.
    return deser.decodeNullableSerializableElement<Any>(serialDesc, index, ArrayListSerializer(typeSerial), old)
}

fun decodeConsentStatus(
    serialName: String,
    deser: CompositeDecoder,
    serialDesc: SerialDescriptor,
    index: Int,
    old: Any?
): Any? {
    return deser.decodeSerializableElement<Any?>(
        serialDesc,
        index,
        createSimpleEnumSerializer(serialName, ConsentStatus.values()),
        old
    )
}

/**
 * The runtime class of k is used, so an Int passed as Number with suffix "#" gives
 * "java.lang.Integer#".
 */
fun classNameWithSuffix(k: Number, s: String): String {
    return "${k::class.java.name}$s"
}

fun concatTwo(key: String, data: String): String {
    return "$key$data"
}

fun concatThree(key: String, value: String, data: String): String {
    return "$key$value$data"
}

fun appendTwoAndBuild(sb: StringBuilder, v: Any?, suffix: String): String {
    return sb.append(v).append(suffix).toString()
}

fun builderOf(message: String, suffix: String): StringBuilder {
    return StringBuilder().append(message).append(suffix)
}

/**
 * The output order is prefix, value, suffix, which differs from the parameter order.
 */
fun builderWithLong(prefix: String, suffix: String, value: Long): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderWithTwo(initial: String, append: String, suffix: String): StringBuilder {
    return StringBuilder(initial).append(append).append(suffix)
}

fun mainScope(job: CompletableJob): CoroutineScope {
    // The job is part of the scope's context, so cancelling it cancels coroutines started in this
    // scope, which run on Dispatchers.Main.
    return CoroutineScope(job + Dispatchers.Main)
}

fun nullableTranslatableTextListSerializer(typeSerial: KSerializer<TranslatableText>): KSerializer<*> {
    return ArrayListSerializer(typeSerial).nullable
}

fun logWithInt(value: Int, prefix: String, suffix: String) {
    // suffix is the first argument to af.a, and prefix followed by value is the second.
    af.a(suffix, StringBuilder(prefix).append(value).toString())
}

fun putIntEntries(outputType: Int, v: HashMap<String, Any?>, outputName: String, inputType: Int, inputName: String) {
    // The output entry is put first here, so on equal names inputType is what remains, the reverse
    // of putEntries.
    v.put(outputName, outputType)
    v.put(inputName, inputType)
}

fun appendMessageAndLogError(e: Exception, sb: StringBuilder, tag: String) {
    sb.append(e.message)

    af.b(tag, sb.toString())
}

fun addHashedRule(text: String, startIndex: Int, params: RelativeLayout.LayoutParams, verb: Int) {
    // The anchor id is the hash of the text from startIndex on, and a startIndex past the text
    // length throws StringIndexOutOfBoundsException.
    params.addRule(verb, text.substring(startIndex).hashCode())
}

fun trackerLog(prefix: String, suffix: String) {
    ja.a(StringBuilder(prefix).append(suffix).toString())
}

fun logErrorWithThrowable(prefix: String, tag: String, tr: Throwable) {
    // Appending tr uses its toString, which gives the class name plus its message rather than the
    // message alone.
    af.b(tag, StringBuilder(prefix).append(tr).toString())
}

fun trackerLogError(message: String, tr: Throwable) {
    ja.b(StringBuilder(message).append(tr).toString())
}

fun appendThree(
    sb: StringBuilder,
    first: String,
    second: String,
    third: String
) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
}

fun appendFour(
    sb: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

fun appendMessageAndTrackerLog(
    e: Throwable,
    sb: StringBuilder
) {
    sb.append(e.message)

    // sb still holds the appended message after this call.
    ja.a(sb.toString())
}
