/*
 * Turns an integer id into one of 30 fixed blocks drawn through a composer. invoke switches on id,
 * and each branch first checks whether the low two bits of changed equal 2 and composer.D()
 * returns true; if so, it only calls composer.R(). Otherwise most branches pass one text, a
 * literal or the result of w5.u0_2.O for a resource id, to P.v1_2.b. Id 25 parses a vector XML
 * resource into an s0.e_2, keeps it in the composer through M and g0, and hands it to P.T_2.a. Id
 * 26 emits a node holding two texts around an N2.w_2.b call. Instances hold only their immutable
 * id.
 */
package app.competition

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Composable content blocks for dialogs; [id] selects which block is drawn.
 */
class DialogContent(@JvmField val id: Int) : b9.e_2 {

    /**
     * Uses the same check-then-draw pattern as the branches of invoke and is reached only from id
     * 28. It returns the same N8.F_2.a as invoke, so that branch can return its result directly.
     */
    private fun quickFixesLabel(composerObject: Any?, changed: Any?): Any? {
        // Either cast throws if its argument is null or of another type: composerObject must be an
        // S.p_2 and changed must be a Number. The same rule holds in every branch of invoke.
        val composer = composerObject as S.p_2
        // Only the low two bits of changed are tested. With changed = 6, 6 and 3 = 2, so
        // composer.D() is consulted; with changed = 5 the result is 1 and the text is drawn
        // without calling D(). Because && short-circuits, D() runs only when the bits equal 2.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.R()
        } else {
            // Literal text, not a w5.u0_2.O lookup. The literal-text calls pass 6 as the first
            // trailing integer, while the resource-id calls pass 0.
            P.v1_2.b("Quick Fixes", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
        return N8.F_2.a
    }

    /**
     * Each call re-runs the branch for this.id. Ids 0 to 28 have their own branch, with 28
     * delegating to quickFixesLabel. Every other id, including 29 used by defaultContent, falls to
     * else.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        // Read once up front but used only by branches that pass a padding or size modifier: 13,
        // 14, 16, 17, 25, 26 and 27.
        val modifier = f0.l_2.b
        // Shared return value for every branch; quickFixesLabel returns the same N8.F_2.a.
        val unit = N8.F_2.a
        when (this.id) {
            0 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The shown text is whatever w5.u0_2.O returns for this numeric id and the
                    // composer. No literal for it appears in this file, so searching here for the
                    // message finds nothing.
                    P.v1_2.b(w5.u0_2.O(2132017448, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            1 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017885, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            // Branch 2 calls no drawing function on either path. When the check fails nothing
            // happens, and when it holds only composer.R() runs. Ids 6, 9, 19 and 22 behave the
            // same way.
            2 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                }
                return unit
            }
            3 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017848, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            4 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017904, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            5 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017453, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            6 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                }
                return unit
            }
            7 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Error Fixed", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                }
                return unit
            }
            8 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017452, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            9 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                }
                return unit
            }
            10 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017794, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            11 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The version names are part of the literal itself. Changing which databases
                    // are announced means editing this string.
                    P.v1_2.b(
                        "New base databases are added: Version_25.04.05-s25 - to start from season 25/26, Version_25.04.05-s24 - to start from 24/25.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                }
                return unit
            }
            12 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Database Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                }
                return unit
            }
            13 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // This call passes a modifier from a_2.h(modifier, 4f) in the second slot. Its
                    // trailing integers are 54 and 131068, where the text-only literal calls use 6
                    // and 131070.
                    P.v1_2.b("Completed! Now you can load generated DB via New Game",
                        androidx.compose.foundation.layout.a_2.h(modifier, 4f), 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 54, 0, 131068)
                }
                return unit
            }
            14 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Please, select game to restore", androidx.compose.foundation.layout.a_2.h(modifier, 4f),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
                }
                return unit
            }
            15 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Custom Database", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131070)
                }
                return unit
            }
            16 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Select database version", androidx.compose.foundation.layout.a_2.h(modifier, 4f), 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
                }
                return unit
            }
            17 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // Uses the two-value a_2.i(modifier, 8f, 4f) rather than the one-value a_2.h
                    // used by the other padded texts. Its first trailing integer stays 6.
                    P.v1_2.b("Please, set name for the current game to restore it when necessary",
                        androidx.compose.foundation.layout.a_2.i(modifier, 8f, 4f), 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131068)
                }
                return unit
            }
            18 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Game Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                }
                return unit
            }
            19 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                }
                return unit
            }
            20 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("Season Finished", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131070)
                }
                return unit
            }
            21 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132017903, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            22 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                }
                return unit
            }
            23 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b("No available health items", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070)
                }
                return unit
            }
            24 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132018070, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
            25 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The context comes from composer.l(F0.V_2.b) and is cast to Context. Its
                    // theme is used both for parsing and as a cache key, while resources come
                    // separately from w0.c_2.N(composer).
                    val context = composer.l(F0.V_2.b) as Context
                    val resources: Resources = w0.c_2.N(composer)
                    val theme: Resources.Theme = context.theme
                    val configuration: Configuration = resources.configuration
                    // Plain or, not ||, so composer.g runs for resources, theme and configuration
                    // on every pass regardless of earlier results. The number and order of these
                    // calls therefore never vary.
                    val themeChanged = composer.g(resources) or composer.g(theme)
                    val invalid = composer.g(configuration) or themeChanged
                    // Besides the changed-key case, the check below treats S.l_2.a returned by
                    // composer.M() as a reason to parse afresh.
                    var rememberedValue: Any? = composer.M()
                    // The vector drawable is parsed once and cached until resources, theme or configuration change
                    if (invalid || rememberedValue === S.l_2.a) {
                        // Uses the same resource id as getXml on the next line, and the TypedValue
                        // filled here is discarded. The two ids must be changed together.
                        resources.getValue(2131231081, TypedValue(), true)
                        val parser: XmlResourceParser = resources.getXml(2131231081)
                        // Skips every event before the first start tag. For example, a resource
                        // whose events run straight to END_DOCUMENT leaves this loop on
                        // END_DOCUMENT and throws "No start tag found" just below.
                        var type = parser.next()
                        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                            type = parser.next()
                        }
                        if (type != XmlPullParser.START_TAG) {
                            throw XmlPullParserException("No start tag found")
                        }
                        // Xml.asAttributeSet returns the parser itself when it already is an
                        // AttributeSet, as an XmlResourceParser is. So each o1.b_2.h call reads
                        // the tag the parser is currently on: the root here, then group, path or
                        // clip-path inside the loop.
                        val attrs: AttributeSet = Xml.asAttributeSet(parser)
                        val parserAdapter = t0.a_2(parser)
                        // Root attributes come from t0.b_2.a. The indices used below are positions
                        // in that array and must match it: 5 autoMirrored, 7 and 8 viewport, 3
                        // width, 2 height, 1 tint and 6 tint mode.
                        val typedArray: TypedArray = o1.b_2.h(resources, theme, attrs, t0.b_2.a)
                        // Every TypedArray read in this parser is followed by parserAdapter.b with
                        // that array's changingConfigurations. New reads should keep the same
                        // pairing.
                        parserAdapter.b(typedArray.changingConfigurations)
                        // Index 5 is read only when o1.b_2.e reports the autoMirrored attribute on
                        // the parser; otherwise the value is false.
                        val autoMirrored = if (!o1.b_2.e(parser, "autoMirrored")) false else typedArray.getBoolean(5, false)
                        parserAdapter.b(typedArray.changingConfigurations)
                        // Both viewport values default to 0, so a resource that omits either one
                        // fails the checks below.
                        val viewportWidth = parserAdapter.a(typedArray, "viewportWidth", 7, 0.0f)
                        val viewportHeight = parserAdapter.a(typedArray, "viewportHeight", 8, 0.0f)
                        // For example, a viewportWidth of 0 or -1 throws XmlPullParserException,
                        // prefixed with the array's position description. Nothing is stored in the
                        // composer in that case.
                        if (viewportWidth <= 0.0f) {
                            throw XmlPullParserException(
                                typedArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                            )
                        }
                        if (viewportHeight <= 0.0f) {
                            throw XmlPullParserException(
                                typedArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                            )
                        }
                        // Width and height are raw dimensions from the array. They are turned into
                        // dp further down by dividing by display density.
                        val width = typedArray.getDimension(3, 0.0f)
                        parserAdapter.b(typedArray.changingConfigurations)
                        val height = typedArray.getDimension(2, 0.0f)
                        parserAdapter.b(typedArray.changingConfigurations)
                        val tintColor: Long
                        // With no value at index 1, the tint is m0.u_2.k. A value of type 2
                        // (TypedValue.TYPE_ATTRIBUTE, an unresolved theme reference) also gives
                        // m0.u_2.k. Otherwise the default color of the ColorStateList from
                        // o1.b_2.b is converted by m0.L_2.c, falling back to m0.u_2.k when that
                        // list is null.
                        if (typedArray.hasValue(1)) {
                            val typedValue = TypedValue()
                            typedArray.getValue(1, typedValue)
                            if (typedValue.type == 2) {
                                tintColor = m0.u_2.k
                            } else {
                                val tintList: ColorStateList? = o1.b_2.b(typedArray, parser, theme)
                                parserAdapter.b(typedArray.changingConfigurations)
                                tintColor = if (tintList != null) m0.L_2.c(tintList.defaultColor) else m0.u_2.k
                            }
                        } else {
                            tintColor = m0.u_2.k
                        }
                        // The mapping, where -1 means absent: 3 stays 3, 9 stays 9, 14 becomes 13,
                        // 15 becomes 14 and 16 becomes 12. A value of 5, -1 or anything else gives
                        // 5. For example, 15 in the XML yields blendMode 14.
                        val tintModeValue = typedArray.getInt(6, -1)
                        parserAdapter.b(typedArray.changingConfigurations)
                        val blendMode: Int
                        if (tintModeValue != -1) {
                            if (tintModeValue == 3) {
                                blendMode = 3
                            } else if (tintModeValue != 5) {
                                if (tintModeValue == 9) {
                                    blendMode = 9
                                } else {
                                    blendMode = when (tintModeValue) {
                                        14 -> 13
                                        15 -> 14
                                        16 -> 12
                                        else -> 5
                                    }
                                }
                            } else {
                                blendMode = 5
                            }
                        } else {
                            blendMode = 5
                        }
                        // For example, a width of 48 px at density 2.0 gives widthDp 24. The
                        // viewport values are kept unscaled.
                        val widthDp = width / resources.displayMetrics.density
                        val heightDp = height / resources.displayMetrics.density
                        // The root array is recycled here, so no code after this line may read
                        // typedArray.
                        typedArray.recycle()
                        // groupStack holds the chain of open groups, with the root pushed first.
                        // The drain loop at the end stops at size 1, so the root is the entry left
                        // over.
                        val groupStack = ArrayList<s0.d_2>()
                        val root = s0.d_2(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023)
                        groupStack.add(root)
                        var clipPathDepth = 0
                        // Walks events from the root start tag onward. It stops at END_DOCUMENT,
                        // or at an END_TAG whose depth is below 1.
                        while (parser.eventType != XmlPullParser.END_DOCUMENT &&
                            (parser.depth >= 1 || parser.eventType != XmlPullParser.END_TAG)
                        ) {
                            // Each iteration reads the event type and tag name through
                            // parserAdapter.a. The stream is advanced by parser.next() at the
                            // bottom of the loop.
                            val pullParser: XmlPullParser = parserAdapter.a
                            val eventType = pullParser.eventType
                            if (eventType != XmlPullParser.START_TAG) {
                                if (eventType == XmlPullParser.END_TAG && "group" == pullParser.name) {
                                    // A closing group also closes the clip-path groups opened inside it
                                    val popCount = clipPathDepth + 1
                                    // For example, a group containing two clip-paths ends with
                                    // clipPathDepth 2, so three entries are popped: both clip
                                    // groups, then the group itself. Each is wrapped in s0.E_2 and
                                    // added to the j list of the entry that m3.q_2.v(1,
                                    // groupStack) yields after the removal.
                                    for (index in 0 until popCount) {
                                        val group = groupStack.removeAt(groupStack.size - 1)
                                        (m3.q_2.v(1, groupStack) as s0.d_2).j
                                            .add(s0.E_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g,
                                                group.h, group.i, group.j))
                                    }
                                    // After this reset, the next closing group pops only itself
                                    // unless more clip-paths open first. End tags for path and
                                    // clip-path pop nothing.
                                    clipPathDepth = 0
                                }
                            } else {
                                val name: String? = pullParser.name
                                if (name != null) {
                                    // Each tag is matched by hash first and then confirmed with an
                                    // equals check. Only the exact names group, path and clip-path
                                    // are handled; any other start tag just reaches parser.next().
                                    val hashCode = name.hashCode()
                                    // This variable is reset to O8.x_2.b for every start tag. A
                                    // group therefore always receives that value, and a path or
                                    // clip-path keeps it when its path string is null.
                                    var clipPathData = O8.x_2.b
                                    val pathParser = parserAdapter.c
                                    if (hashCode != -1649314686) {
                                        if (hashCode != 3433509) {
                                            if (hashCode == 98629247 && name == "group") {
                                                // Group indices in t0.b_2.b are 5 rotation, 1 and 2
                                                // pivot, 3 and 4 scale, 6 and 7 translate, and 0
                                                // name. Scale defaults to 1 and every other
                                                // transform value to 0. Pivots go straight to
                                                // getFloat; the rest pass their attribute name to
                                                // parserAdapter.a.
                                                val groupArray: TypedArray = o1.b_2.h(resources, theme, attrs, t0.b_2.b)
                                                parserAdapter.b(groupArray.changingConfigurations)
                                                val rotation = parserAdapter.a(groupArray, "rotation", 5, 0.0f)
                                                val pivotX = groupArray.getFloat(1, 0.0f)
                                                parserAdapter.b(groupArray.changingConfigurations)
                                                val pivotY = groupArray.getFloat(2, 0.0f)
                                                parserAdapter.b(groupArray.changingConfigurations)
                                                val scaleX = parserAdapter.a(groupArray, "scaleX", 3, 1.0f)
                                                val scaleY = parserAdapter.a(groupArray, "scaleY", 4, 1.0f)
                                                val translateX = parserAdapter.a(groupArray, "translateX", 6, 0.0f)
                                                val translateY = parserAdapter.a(groupArray, "translateY", 7, 0.0f)
                                                val groupNameValue: String? = groupArray.getString(0)
                                                parserAdapter.b(groupArray.changingConfigurations)
                                                // A group without a name gets the empty string, and
                                                // paths and clip-paths below do the same.
                                                val groupName = groupNameValue ?: ""
                                                groupArray.recycle()
                                                s0.F_2.a
                                                // The group is pushed so that later children attach
                                                // to it until its end tag pops it.
                                                groupStack.add(
                                                    s0.d_2(groupName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                                        translateY, clipPathData, 512)
                                                )
                                            }
                                        } else if (name == "path") {
                                            val pathArray: TypedArray = o1.b_2.h(resources, theme, attrs, t0.b_2.c)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            // A path whose raw tag has no pathData in the android
                                            // namespace is rejected with IllegalArgumentException.
                                            // This check uses the parser attribute directly, not
                                            // the typed array.
                                            if (pullParser.getAttributeValue(
                                                    "http://schemas.android.com/apk/res/android",
                                                    "pathData"
                                                ) == null
                                            ) {
                                                throw IllegalArgumentException("No path data available")
                                            }
                                            val pathNameValue: String? = pathArray.getString(0)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            val pathName = pathNameValue ?: ""
                                            val pathString: String? = pathArray.getString(2)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            if (pathString == null) {
                                                s0.F_2.a
                                            } else {
                                                // The string at index 2 is parsed by i8.g_2.w with
                                                // the adapter's c. A path therefore keeps its
                                                // geometry in the variable named clipPathData.
                                                clipPathData = i8.g_2.w(pathParser, pathString)
                                            }
                                            // fillColor and strokeColor both come from o1.b_2.c.
                                            // Their d and c fields are read after the array is
                                            // recycled to build brushes.
                                            val fillColor = o1.b_2.c(pathArray, pullParser, theme, "fillColor", 1)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            val fillAlpha = parserAdapter.a(pathArray, "fillAlpha", 12, 1.0f)
                                            val strokeLineCapValue: Int
                                            if (!o1.b_2.e(pullParser, "strokeLineCap")) {
                                                strokeLineCapValue = -1
                                            } else {
                                                strokeLineCapValue = pathArray.getInt(8, -1)
                                            }
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            val strokeLineCap: Int
                                            // Line cap: 1 and 2 pass through unchanged. A value of
                                            // 0, -1 (attribute absent) or anything else becomes 0.
                                            if (strokeLineCapValue != 0) {
                                                if (strokeLineCapValue == 1) {
                                                    strokeLineCap = 1
                                                } else if (strokeLineCapValue == 2) {
                                                    strokeLineCap = 2
                                                } else {
                                                    strokeLineCap = 0
                                                }
                                            } else {
                                                strokeLineCap = 0
                                            }
                                            val strokeLineJoinValue: Int
                                            if (!o1.b_2.e(pullParser, "strokeLineJoin")) {
                                                strokeLineJoinValue = -1
                                            } else {
                                                strokeLineJoinValue = pathArray.getInt(9, -1)
                                            }
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            // Line join: 0 stays 0 and 1 stays 1. Every other
                                            // value, including -1 when the attribute is absent,
                                            // becomes 2.
                                            val strokeLineJoin =
                                                if (strokeLineJoinValue != 0) (if (strokeLineJoinValue != 1) 2 else 1) else 0
                                            // Defaults for absent attributes are 1 for miter
                                            // limit, both alphas, stroke width and trim end, and 0
                                            // for trim start and trim offset.
                                            val strokeMiterLimit = parserAdapter.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                            val strokeColor = o1.b_2.c(pathArray, pullParser, theme, "strokeColor", 3)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            val strokeAlpha = parserAdapter.a(pathArray, "strokeAlpha", 11, 1.0f)
                                            val strokeWidth = parserAdapter.a(pathArray, "strokeWidth", 4, 1.0f)
                                            val trimPathEnd = parserAdapter.a(pathArray, "trimPathEnd", 6, 1.0f)
                                            val trimPathOffset = parserAdapter.a(pathArray, "trimPathOffset", 7, 0.0f)
                                            val trimPathStart = parserAdapter.a(pathArray, "trimPathStart", 5, 0.0f)
                                            // An absent fillType reads as 0. Further down, 0 maps
                                            // to 0 and every nonzero value maps to 1.
                                            val fillTypeValue =
                                                if (!o1.b_2.e(pullParser, "fillType")) 0 else pathArray.getInt(13, 0)
                                            parserAdapter.b(pathArray.changingConfigurations)
                                            pathArray.recycle()
                                            // A shader wins over a color: a non-null d gives
                                            // m0.q_2(shader), otherwise a nonzero c gives m0.S_2
                                            // of m0.L_2.c(c). A color of 0 with no shader leaves
                                            // the brush null, and the stroke brush follows the
                                            // same rule.
                                            val fillShader = fillColor.d as Shader?
                                            val fillBrush: m0.p_2? = if (fillShader != null || fillColor.c != 0)
                                                (if (fillShader != null) m0.q_2(fillShader) else m0.S_2(m0.L_2.c(fillColor.c)))
                                            else null
                                            val strokeShader = strokeColor.d as Shader?
                                            val strokeBrush: m0.p_2? = if (strokeShader != null || strokeColor.c != 0)
                                                (if (strokeShader != null) m0.q_2(strokeShader) else m0.S_2(m0.L_2.c(strokeColor.c)))
                                            else null
                                            // The path is added to the j list of the top entry via
                                            // m3.q_2.v(1, groupStack). A path is never pushed, so
                                            // its end tag needs no pop.
                                            val fillType = if (fillTypeValue == 0) 0 else 1
                                            (m3.q_2.v(1, groupStack) as s0.d_2).j
                                                .add(s0.I_2(pathName, clipPathData, fillType, fillBrush, fillAlpha,
                                                    strokeBrush, strokeAlpha, strokeWidth, strokeLineCap, strokeLineJoin,
                                                    strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                        }
                                    } else if (name == "clip-path") {
                                        // A clip-path reads name (0) and path string (1) from
                                        // t0.b_2.d. It then pushes a group with no rotation or
                                        // translation and scale 1, carrying the parsed data. That
                                        // group stays open until an enclosing group ends or the
                                        // final drain runs.
                                        val clipArray: TypedArray = o1.b_2.h(resources, theme, attrs, t0.b_2.d)
                                        parserAdapter.b(clipArray.changingConfigurations)
                                        val clipNameValue: String? = clipArray.getString(0)
                                        parserAdapter.b(clipArray.changingConfigurations)
                                        val clipName = clipNameValue ?: ""
                                        val clipPathString: String? = clipArray.getString(1)
                                        parserAdapter.b(clipArray.changingConfigurations)
                                        if (clipPathString == null) {
                                            s0.F_2.a
                                        } else {
                                            clipPathData = i8.g_2.w(pathParser, clipPathString)
                                        }
                                        clipArray.recycle()
                                        groupStack.add(
                                            s0.d_2(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData, 512)
                                        )
                                        // Counts clip groups opened since the last group end tag,
                                        // which tells the end-group handler how many extra entries
                                        // to pop.
                                        clipPathDepth++
                                    }
                                }
                            }
                            // The parser advances for every event, handled or not; without this
                            // call the loop would see the same event forever.
                            parser.next()
                        }
                        // Closes whatever is still open, such as clip-paths outside any group,
                        // folding each entry into the one below until only the root remains.
                        while (groupStack.size > 1) {
                            val group = groupStack.removeAt(groupStack.size - 1)
                            (m3.q_2.v(1, groupStack) as s0.d_2).j
                                .add(s0.E_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g, group.h,
                                    group.i, group.j))
                        }
                        // The result is built from an empty name, the dp size, the raw viewport,
                        // the root converted to s0.E_2, the tint color, the blend mode and
                        // autoMirrored.
                        rememberedValue = s0.e_2("", widthDp, heightDp, viewportWidth, viewportHeight,
                            s0.E_2(root.a, root.b, root.c, root.d, root.e, root.f, root.g, root.h, root.i, root.j),
                            tintColor, blendMode, autoMirrored)
                        // Stored through composer.g0, so later passes get it back from
                        // composer.M() until one of the keys changes.
                        composer.g0(rememberedValue)
                    }
                    // This branch only ever stores an s0.e_2, so the cast matches whether the
                    // value was just built or read back.
                    val vector = rememberedValue as s0.e_2
                    // The same value goes to both c_2.p and c_2.g, so the two size calls always
                    // agree. Change the constant rather than one call.
                    val iconSize = 24f
                    P.T_2.a(vector,
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.p(modifier, iconSize), iconSize
                        ), 0L, composer, 432)
                }
                return unit
            }
            26 -> {
                val composer = composerObject as S.p_2
                if ((3 and (changed as Number).toInt()) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // columnModifier is c_2.e(modifier, 1.0f). The measure policy comes from
                    // C.w_2.a, built from C.j_2.g(4f) and f0.b_2.o.
                    val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val measurePolicy = C.w_2.a(C.j_2.g(4f), f0.b_2.o, composer, 6)
                    // compositeKey and localMap are read before composer.a0(). The sequence that
                    // follows must be kept: a0, then m or j0, then the S.d_2.M setters, then the
                    // three child calls, with q(true) as the matching last call.
                    val compositeKey = composer.P
                    val localMap = composer.n()
                    val materializedModifier = f0.a_2.c(composer, columnModifier)
                    val nodeFactory = E0.f_2.b
                    composer.a0()
                    // composer.O chooses between m(nodeFactory) and j0(). The same flag also
                    // forces the composite-key update below.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    S.d_2.M(composer, E0.f_2.e, measurePolicy)
                    S.d_2.M(composer, E0.f_2.d, localMap)
                    val setCompositeKey = E0.f_2.f
                    // The key is written through m3.q_2.J when composer.O is true or when
                    // composer.M() differs from compositeKey. An unchanged key skips that call.
                    if (composer.O || composer.M() != compositeKey) {
                        m3.q_2.J(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    S.d_2.M(composer, E0.f_2.c, materializedModifier)
                    // Three children are emitted between the setters and q(true), in this order:
                    // the notice text, the N2.w_2.b call, then the question text.
                    P.v1_2.b(
                        "Some of your selected members has low strength, form or mood, but you have available fixes for them. Click on Person name and use Health Fix in Person Details screen.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                    // Takes a full-width c_2.e(modifier, 1.0f) further shaped by c_2.h with 32f
                    // and 96f. The empty string is its second argument.
                    N2.w_2.b(2131231700, "",
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 32f, 96f
                        ), null, null, composer, 438, 4088)
                    P.v1_2.b("Would you like to fix team members health before the race?", null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    // Every path through this else branch reaches this call, pairing it with the
                    // a0() above.
                    composer.q(true)
                }
                return unit
            }
            27 -> {
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The 4f padding modifier goes in the second slot. The first trailing integer
                    // here is 48, unlike the 0 used by the unpadded resource-id calls.
                    val paddingModifier = androidx.compose.foundation.layout.a_2.h(modifier, 4f)
                    P.v1_2.b(w5.u0_2.O(2132017153, composer), paddingModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 48, 0, 131068)
                }
                return unit
            }
            // Delegates to the private function, which performs the same check and draws its
            // literal label.
            28 -> return quickFixesLabel(composerObject, changed)
            else -> {
                // Reached by id 29 and by any id outside 0 to 28, including negative ones. It
                // draws the text that w5.u0_2.O returns for its resource id.
                val composer = composerObject as S.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    P.v1_2.b(w5.u0_2.O(2132018066, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
                return unit
            }
        }
    }

    /**
     * Holds one shared instance for each id from 0 to 29. Since an instance carries only its
     * immutable id, the same object can be reused wherever that block is needed.
     */
    companion object {
        @JvmField
        val firstMessage = DialogContent(0)

        @JvmField
        val secondMessage = DialogContent(1)

        /**
         * emptyContent, emptyContentTwo, emptyContentThree, spareContent and spareContentTwo use
         * ids 2, 6, 9, 19 and 22, the branches that draw nothing.
         */
        @JvmField
        val emptyContent = DialogContent(2)

        @JvmField
        val thirdMessage = DialogContent(3)

        @JvmField
        val fourthMessage = DialogContent(4)

        @JvmField
        val fifthMessage = DialogContent(5)

        @JvmField
        val emptyContentTwo = DialogContent(6)

        @JvmField
        val errorFixedLabel = DialogContent(7)

        @JvmField
        val sixthMessage = DialogContent(8)

        @JvmField
        val emptyContentThree = DialogContent(9)

        @JvmField
        val seventhMessage = DialogContent(10)

        @JvmField
        val newBaseDatabasesNotice = DialogContent(11)

        @JvmField
        val databaseNameLabel = DialogContent(12)

        @JvmField
        val completedMessage = DialogContent(13)

        @JvmField
        val restoreGamePrompt = DialogContent(14)

        @JvmField
        val customDatabaseLabel = DialogContent(15)

        @JvmField
        val selectVersionPrompt = DialogContent(16)

        @JvmField
        val gameNameInstruction = DialogContent(17)

        @JvmField
        val gameNameLabel = DialogContent(18)

        @JvmField
        val spareContent = DialogContent(19)

        @JvmField
        val seasonFinishedMessage = DialogContent(20)

        @JvmField
        val eighthMessage = DialogContent(21)

        @JvmField
        val spareContentTwo = DialogContent(22)

        @JvmField
        val noHealthItemsMessage = DialogContent(23)

        @JvmField
        val ninthMessage = DialogContent(24)

        /**
         * Id 25 is the only block that parses an XML resource. It throws if that resource lacks a
         * start tag or a positive viewport, or if a path lacks pathData.
         */
        @JvmField
        val vectorIcon = DialogContent(25)

        @JvmField
        val lowHealthNotice = DialogContent(26)

        @JvmField
        val memberFixPrompt = DialogContent(27)

        /**
         * Id 28 goes through the private quickFixesLabel function rather than an inline branch.
         */
        @JvmField
        val quickFixesLabel = DialogContent(28)

        /**
         * Id 29 has no branch of its own and is served by the else branch of invoke.
         */
        @JvmField
        val defaultContent = DialogContent(29)
    }
}
