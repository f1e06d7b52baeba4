/*
 * Groups stateless static helpers, exposed to Java through @JvmStatic, that fall into a few
 * groups: string building, pass-throughs for parsing and parameters, layout, scroll and visibility
 * logic for a DivLayoutController, drawing wrappers that fill defaulted arguments from a bit mask,
 * and numeric curve and hash helpers. The layout helpers share one piece of state, the
 * controller's deferred-view collection. layoutChildAligned adds children it cannot align yet, and
 * layoutDeferredViews lays them out again and then empties the collection. The object has no
 * fields, so every helper works only on its arguments and on what they reach.
 */
package app.race2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import binding.BindingCallback
import checks.ValueChecks
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import drawing.DrawScope
import drawing.DrawStyle
import drawing.Fill
import drawing.PaintStyle
import enums.EnumValues
import errors.UnmatchedBranchException
import gallery.DivLayoutController
import gallery.LayoutChangeListener
import geometry.CornerRadius
import geometry.Offset
import geometry.Size
import graphics.Brush
import graphics.BrushSource
import graphics.ColorFilter
import graphics.ColoredPath
import graphics.ImageBitmap
import graphics.Path
import iterators.ChildIterator
import json.JsonFormatter
import model.Alignment
import model.Div
import model.HorizontalAlignment
import model.VerticalAlignment
import node.LayoutModifier
import node.NodeScope
import org.json.JSONException
import org.json.JSONObject
import parsing.ParsingContext
import parsing.TemplateParser
import app.lambda.Composer
import templates.JsonTemplate
import views.DivHolderView
import visibility.VisibilityTracker

object ViewUtils {
    /**
     * Mutates the caller's builder and returns all of its text, including anything it held before
     * the call; appendLong and appendMap below follow the same pattern.
     */
    @JvmStatic
    fun appendFloat(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStrings(builder: StringBuilder, first: String?, second: String?): String {
        // Null arguments become the text "null", so appendStrings(sb, null, "x") on an empty
        // builder returns "nullx".
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendMap(builder: StringBuilder, map: Map<*, *>?, suffix: Char): String {
        // A null map is appended as the text "null", the same as StringBuilder.append(Object) does
        // for any null.
        builder.append(map)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun serializeJson(env: ParsingContext, envName: String, json: JSONObject, jsonName: String, data: JSONObject): String {
        // Only data is read; env, envName, json and jsonName are accepted but ignored, and a
        // JSONException from the formatter reaches the caller.
        return JsonFormatter.format(data)
    }

    @JvmStatic
    fun builderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
        // Returns the builder itself rather than a string so the caller can keep appending; a null
        // suffix appends "null", so ("id=", 7, null) gives "id=7null".
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun addSpace(width: Int, height: Int, weight: Float, container: sg.bigo.ads.ad.interstitial.e.b.a_2, space: Space) {
        // The space is added with LinearLayout params, so weight only takes effect if the
        // container lays children out as a LinearLayout does.
        container.addView(space, LinearLayout.LayoutParams(width, height, weight))
    }

    @JvmStatic
    fun verifyAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // The five values are passed to ValueChecks.verify one at a time, in argument order.
        ValueChecks.verify(first)
        ValueChecks.verify(second)
        ValueChecks.verify(third)
        ValueChecks.verify(fourth)
        ValueChecks.verify(fifth)
    }

    @JvmStatic
    fun appendAndLog(level: Int, category: Int, text: String?, tag: String?, builder: StringBuilder) {
        // The text is appended first, and then the whole builder content, not just text, is passed
        // on together with level, category and tag.
        builder.append(text)
        sg.bigo.ads.common.t.a_2.a(level, category, tag, builder.toString())
    }

    @JvmStatic
    fun startAndBind(key: Int, composer: Composer, slot: Int, modifier: LayoutModifier) {
        // The group is started before the slot is bound, and both calls go to the same composer.
        composer.startGroup(key)
        composer.bind(slot, modifier)
    }

    @JvmStatic
    fun putParams(map: MutableMap<String, String>, key: String, value: String, number: Int, numberKey: String) {
        // The number is stored as its decimal string; if numberKey equals key, that string
        // overwrites value, because the second put wins.
        map.put(key, value)
        map.put(numberKey, number.toString())
    }

    @JvmStatic
    fun isContextEnabled(env: ParsingContext, envName: String, json: JSONObject, jsonName: String): Boolean {
        // Only env is consulted; the name and JSON arguments do not affect the result.
        return env.isEnabled()
    }

    // Stages are numbered from 1; anything else prints as "null".
    @JvmStatic
    fun stageName(stage: Int): String {
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    // Lays out a child and shifts it along the cross axis by its alignment once both sizes are known;
    // otherwise the child is deferred until the next pass.
    @JvmStatic
    fun layoutChildAligned(
        controller: DivLayoutController,
        child: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        isRelayout: Boolean
    ) {
        // Orientation 0 needs the parent's and child's measured heights and 1 needs their widths;
        // any other orientation counts as measured and ends up with both offsets at 0.
        val orientation = controller.getOrientation()
        val isMeasured = if (orientation != 0) {
            orientation != 1 || controller.view.measuredWidth != 0 && child.measuredWidth != 0
        } else {
            controller.view.measuredHeight != 0 && child.measuredHeight != 0
        }
        if (isMeasured) {
            // The item position is read from the child's view tag; a missing tag leaves item and
            // style null, so the resolver falls back to the controller's binding context and the
            // alignment falls back to the gallery's contentAlignment.
            val position = child.getTag(2131362178) as Int?
            val item = if (position != null) controller.getItem(position) else null
            val style = item?.div?.getStyle()
            val resolver = item?.resolver ?: controller.bindingContext.expressionResolver
            val contentAlignment = controller.div.contentAlignment
            var horizontalOffset: Int
            // Only orientation 1 shifts the child along x, using the item's horizontal alignment;
            // ordinals 3 and 4 map to START and END just as 0 and 2 do.
            if (orientation == 1) {
                val horizontalValue = style?.getHorizontalAlignment()?.evaluate(resolver)
                val alignment: Alignment = if (horizontalValue != null) {
                    when ((horizontalValue as HorizontalAlignment).ordinal) {
                        0 -> Alignment.START
                        1 -> Alignment.CENTER
                        2 -> Alignment.END
                        3 -> Alignment.START
                        4 -> Alignment.END
                        else -> throw UnmatchedBranchException()
                    }
                } else {
                    contentAlignment.evaluate(resolver) as Alignment
                }
                // The free space is the parent width minus its horizontal padding minus the child
                // width; for example 500 - 20 - 20 - 100 = 360.
                horizontalOffset = controller.view.measuredWidth - controller.view.paddingLeft -
                    controller.view.paddingRight - (right - left)
                // Ordinal 0 gives an offset of 0, ordinal 1 halves the free space (360 becomes
                // 180), and ordinal 2 keeps it whole (360).
                when (alignment.ordinal) {
                    0 -> horizontalOffset = 0
                    1 -> horizontalOffset /= 2
                    2 -> {}
                    else -> throw UnmatchedBranchException()
                }
            } else {
                horizontalOffset = 0
            }
            var verticalOffset: Int
            // Orientation 0 applies the same rule along y, using the item's vertical alignment and
            // the vertical padding.
            if (orientation == 0) {
                val verticalValue = style?.getVerticalAlignment()?.evaluate(resolver)
                val alignment: Alignment = if (verticalValue != null) {
                    when ((verticalValue as VerticalAlignment).ordinal) {
                        0 -> Alignment.START
                        1 -> Alignment.CENTER
                        2 -> Alignment.END
                        3 -> Alignment.START
                        else -> throw UnmatchedBranchException()
                    }
                } else {
                    contentAlignment.evaluate(resolver) as Alignment
                }
                verticalOffset = controller.view.measuredHeight - controller.view.paddingTop -
                    controller.view.paddingBottom - (bottom - top)
                when (alignment.ordinal) {
                    0 -> verticalOffset = 0
                    1 -> verticalOffset /= 2
                    2 -> {}
                    else -> throw UnmatchedBranchException()
                }
            } else {
                verticalOffset = 0
            }
            // The same offset is added to both edges, so the child's size is unchanged and only
            // its position moves.
            controller.layoutDecorated(
                child,
                left + horizontalOffset,
                top + verticalOffset,
                right + horizontalOffset,
                bottom + verticalOffset
            )
            // Passes false here, while trackChildrenVisibility passes true for every child.
            controller.trackVisibilityAction(child, false)
            // A child that is now aligned is taken off the deferred list, but only on a first
            // layout; during a relayout the list is left alone.
            if (!isRelayout) {
                controller.getDeferredViews().remove(child)
                return
            }
        } else {
            // Unmeasured children are placed at their raw bounds, and on a first layout they are
            // queued so that layoutDeferredViews can align them later.
            controller.layoutDecorated(child, left, top, right, bottom)
            if (!isRelayout) {
                controller.getDeferredViews().add(child)
            }
        }
    }

    @JvmStatic
    fun trackChildrenVisibility(controller: DivLayoutController, view: RecyclerView, recycler: RecyclerView.Recycler) {
        // The recycler argument is not used; every attached child is reported with true.
        val childCount = view.childCount
        for (i in 0 until childCount) {
            controller.trackVisibilityAction(view.getChildAt(i), true)
        }
    }

    @JvmStatic
    fun layoutDeferredViews(controller: DivLayoutController) {
        // Each deferred view is laid out again at its current bounds with isRelayout set to true.
        for (view in controller.getDeferredViews()) {
            controller.layoutChild(view, view.left, view.top, view.right, view.bottom, true)
        }
        // The collection is emptied after the loop ends, so no view stays queued for another pass,
        // even if it was still unmeasured.
        controller.getDeferredViews().clear()
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseTemplate(parser: TemplateParser, context: ParsingContext, json: Any?): JsonTemplate {
        // A plain pass-through; parsing errors reach the caller as a JSONException.
        return parser.parse(context, json)
    }

    // -1, -2 and -3 are the special child dimensions; maxSize == Int.MAX_VALUE means unbounded.
    @JvmStatic
    fun getChildMeasureSpec(
        parentSize: Int,
        parentMode: Int,
        padding: Int,
        childDimension: Int,
        canScroll: Boolean,
        maxSize: Int
    ): Int {
        // The available size is the parent size minus padding, clamped at 0 so that padding larger
        // than the parent cannot produce a negative spec.
        var size = parentSize - padding
        if (size < 0) {
            size = 0
        }
        if (childDimension >= 0 && childDimension <= Int.MAX_VALUE) {
            return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY)
        }
        // -1 takes the parent's size and mode, except that a scrollable child of an UNSPECIFIED
        // parent is left UNSPECIFIED with size 0.
        if (childDimension == -1) {
            if (canScroll && parentMode == View.MeasureSpec.UNSPECIFIED) {
                return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            return View.MeasureSpec.makeMeasureSpec(size, parentMode)
        }
        // -2 ignores the parent entirely: it is unbounded when maxSize is Int.MAX_VALUE and
        // AT_MOST maxSize otherwise.
        if (childDimension == -2) {
            if (maxSize == Int.MAX_VALUE) {
                return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            return View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST)
        }
        if (childDimension == -3) {
            // -3 behaves like -2 unless the parent is AT_MOST or EXACTLY.
            if (parentMode != View.MeasureSpec.AT_MOST && parentMode != View.MeasureSpec.EXACTLY) {
                if (maxSize == Int.MAX_VALUE) {
                    return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }
                return View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST)
            }
            // With a bounded parent the child gets AT_MOST of the smaller limit; for example a
            // parent of 400 with padding 40 and maxSize 300 gives AT_MOST 300.
            return View.MeasureSpec.makeMeasureSpec(Math.min(size, maxSize), View.MeasureSpec.AT_MOST)
        }
        // Any other negative dimension is measured unconstrained.
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }

    // Scrolls until the item at the position is laid out, then aligns it to the start or the center.
    @JvmStatic
    fun scrollToPosition(position: Int, scrollPosition: Int, offset: Int, controller: DivLayoutController) {
        val view = controller.view
        // Scrolling happens immediately only when c_2.K accepts the view and no layout is pending;
        // otherwise the request is replayed by a layout-change listener.
        if (c_2.K(view) && !view.isLayoutRequested) {
            // For position 0 the view is scrolled by -offset on both axes without searching for a
            // child view.
            if (position == 0) {
                val recyclerView = controller.view
                val delta = -offset
                recyclerView.scrollBy(delta, delta)
                return
            }
            // The scroll is first reset by the current scrollX and scrollY, so the search that
            // follows starts from that point.
            controller.view.scrollBy(-controller.view.scrollX, -controller.view.scrollY)
            var target: View? = controller.view.layoutManager?.findViewByPosition(position)
            val orientationHelper = OrientationHelper.createOrientationHelper(
                controller.view.layoutManager,
                controller.getOrientation()
            )
            // Each round requests a layout and looks for the target again, then advances one full
            // view width and height; the loop stops once the target is found or the view can
            // scroll no further forward.
            while (target == null &&
                (controller.view.canScrollVertically(1) || controller.view.canScrollHorizontally(1))
            ) {
                controller.view.layoutManager?.requestLayout()
                target = controller.view.layoutManager?.findViewByPosition(position)
                if (target != null) {
                    break
                }
                controller.view.scrollBy(controller.view.width, controller.view.height)
            }
            if (target != null) {
                // If the target is never found, nothing further is scrolled.
                when (EnumValues.ordinal(scrollPosition)) {
                    0 -> {
                        // Start alignment: for example, if orientationHelper.e returns 300, offset
                        // is 16, marginStart is 8 and orientationHelper.k returns 12 with
                        // clipToPadding on, the scroll is 300 - 16 + 8 - 12 = 280.
                        val start = orientationHelper.e(target) - offset
                        val layoutParams = target.layoutParams
                        var scroll = start + if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart
                        } else {
                            0
                        }
                        if (controller.view.clipToPadding) {
                            scroll -= orientationHelper.k()
                        }
                        controller.view.scrollBy(scroll, scroll)
                    }
                    1 -> {
                        val targetLocation = intArrayOf(0, 0)
                        val parentLocation = intArrayOf(0, 0)
                        controller.view.getLocationOnScreen(parentLocation)
                        target.getLocationOnScreen(targetLocation)
                        val dx = targetLocation[0] - parentLocation[0]
                        val dy = targetLocation[1] - parentLocation[1]
                        // Center alignment uses screen coordinates relative to the parent; for
                        // example a target 600 px in and 200 px wide inside a 1000 px parent
                        // scrolls by (200 - 1000) / 2 + 600 = 200.
                        val scrollX = (target.width - controller.view.width) / 2 + dx
                        val scrollY = (target.height - controller.view.height) / 2 + dy
                        controller.view.scrollBy(scrollX, scrollY)
                        return
                    }
                }
            }
            return
        }
        // The listener receives the same position, offset, scrollPosition and controller, so the
        // scroll can be retried after layout.
        view.addOnLayoutChangeListener(LayoutChangeListener(position, offset, scrollPosition, controller))
    }

    @JvmStatic
    fun trackChildVisibility(controller: DivLayoutController, child: View, isDetached: Boolean) {
        val position = controller.getItemPosition(child)
        // Children that the controller cannot map to an item position (-1) are ignored.
        if (position != -1) {
            val group = if (child is ViewGroup) child else null
            if (group != null) {
                // Only the first child that the iterator yields from a ViewGroup is tracked;
                // non-group children are skipped.
                val iterator: Iterator<*> = ChildIterator(group, 6)
                val view = (if (!iterator.hasNext()) null else iterator.next()) as View?
                if (view != null) {
                    val divView = controller.bindingContext.divView
                    // On detach, the div bound to the view is reported through
                    // VisibilityTracker.trackDetached, and the view is released only when it is a
                    // DivHolderView with a binding context.
                    if (isDetached) {
                        val div = divView.boundDivs.get(view) as Div?
                        if (div != null) {
                            val holder = if (view is DivHolderView) view else null
                            if (holder != null) {
                                val bindingContext = holder.bindingContext
                                if (bindingContext != null) {
                                    val tracker = divView.`getDiv2Component$div_release`().getVisibilityTracker()
                                    VisibilityTracker.trackDetached(
                                        bindingContext,
                                        view,
                                        div,
                                        BindingCallback(tracker, bindingContext, 0)
                                    )
                                    divView.releaseView(view)
                                    return
                                }
                            }
                        }
                    } else {
                        // On attach, the item's own resolver replaces the one in the controller's
                        // binding context, so item expressions are evaluated in the item's scope.
                        val item = controller.getItem(position)
                        if (item != null) {
                            val tracker = divView.`getDiv2Component$div_release`().getVisibilityTracker()
                            val itemContext = controller.bindingContext.withResolver(item.resolver)
                            val div = item.div
                            tracker.track(itemContext, view, div)
                            divView.trackView(view, div)
                            return
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun sizeMinusOffset(size: Long, offset: Long): Long {
        // Passes the width minus x and the height minus y to e_2.d; for example a 100x80 size with
        // an offset of (10, 5) gives 90 and 75.
        return e_2.d(Size.width(size) - Offset.x(offset), Size.height(size) - Offset.y(offset))
    }

    // In the drawing helpers below, bits of mask select the default value of an argument.
    @JvmStatic
    fun drawCircleDefault(scope: DrawScope, color: Long, radius: Float, center: Long, mask: Int) {
        // Bit 2 replaces radius with half of the smaller side of the scope, and bit 4 replaces
        // center with the scope's center.
        scope.drawCircle(
            color,
            if ((mask and 2) != 0) Size.minDimension(scope.size) / 2.0f else radius,
            if ((mask and 4) != 0) scope.center else center
        )
    }

    @JvmStatic
    fun drawImageDefault(
        scope: DrawScope,
        image: ImageBitmap,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: ColorFilter,
        filterQuality: Int,
        mask: Int
    ) {
        // The source offset is always 0; bit 0x10 makes the destination size equal to srcSize,
        // 0x20 forces alpha to 1, and 0x200 forces filter quality to 1.
        scope.drawImage(
            image,
            0L,
            srcSize,
            if ((mask and 0x10) != 0) srcSize else dstSize,
            if ((mask and 0x20) != 0) 1.0f else alpha,
            colorFilter,
            if ((mask and 0x200) != 0) 1 else filterQuality
        )
    }

    @JvmStatic
    fun drawLineDefault(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
        // Bit 0x10 replaces cap with 0.
        scope.drawLine(color, start, end, strokeWidth, if ((mask and 0x10) != 0) 0 else cap)
    }

    @JvmStatic
    fun drawBrushPathDefault(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle, mask: Int) {
        // Bit 4 forces alpha to 1, bit 8 replaces the style with Fill, and the last argument is 3
        // when bit 0x20 is set and 0 otherwise.
        scope.drawBrushPath(
            path,
            brush,
            if ((mask and 4) != 0) 1.0f else alpha,
            if ((mask and 8) != 0) Fill.INSTANCE else style,
            if ((mask and 0x20) != 0) 3 else 0
        )
    }

    @JvmStatic
    fun drawColorPathDefault(scope: DrawScope, path: ColoredPath, color: Long, style: DrawStyle, mask: Int) {
        scope.drawColorPath(path, color, if ((mask and 8) != 0) Fill.INSTANCE else style)
    }

    @JvmStatic
    fun drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, mask: Int) {
        // Bit 2 moves the origin to 0, and bit 4 sizes the rectangle to fill the rest of the scope
        // from that origin, so a 100x80 scope starting at (10, 5) gives 90x75.
        val start = if ((mask and 2) != 0) 0L else topLeft
        scope.drawRect(
            color,
            start,
            if ((mask and 4) != 0) sizeMinusOffset(scope.size, start) else size,
            if ((mask and 0x40) != 0) 3 else 0
        )
    }

    @JvmStatic
    fun drawRoundRectWithBrush(
        scope: NodeScope,
        brush: BrushSource,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: PaintStyle,
        mask: Int
    ) {
        // Follows the same bit 2 and bit 4 rules as drawRectDefault, and bit 0x20 replaces the
        // paint style with Fill.
        var start = topLeft
        if ((mask and 2) != 0) {
            start = 0L
        }
        var extent = size
        if ((mask and 4) != 0) {
            extent = sizeMinusOffset(scope.size, start)
        }
        val paintStyle = if ((mask and 0x20) != 0) Fill.INSTANCE else style
        val drawScope = scope.drawScope
        val canvas = drawScope.drawContext.canvas
        val left = Offset.x(start)
        val top = Offset.y(start)
        val x = Offset.x(start)
        // The right and bottom edges are the origin plus the extent, because the canvas takes
        // edges rather than a size.
        val right = Size.width(extent) + x
        val y = Offset.y(start)
        // The paint is configured from the brush at full alpha, so transparency can only come from
        // the brush itself.
        canvas.drawRoundRect(
            left,
            top,
            right,
            Size.height(extent) + y,
            CornerRadius.x(cornerRadius),
            CornerRadius.y(cornerRadius),
            drawScope.configurePaint(brush, paintStyle, 1.0f, null, 3, 1)
        )
    }

    @JvmStatic
    fun drawRoundRectDefault(
        scope: DrawScope,
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: PaintStyle,
        mask: Int
    ) {
        // Only bit 2 (origin) and bit 0x10 (Fill style) are honored; size and cornerRadius are
        // always taken as given.
        scope.drawRoundRect(
            color,
            if ((mask and 2) != 0) 0L else topLeft,
            size,
            cornerRadius,
            if ((mask and 0x10) != 0) Fill.INSTANCE else style
        )
    }

    @JvmStatic
    fun checkedType(value: Int): Int {
        // Values 1 to 4 are returned unchanged, and any other value throws NullPointerException.
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    // Weighted polynomial in t whose terms depend on the level.
    @JvmStatic
    fun weightedCurve(level: Int, t: Double, weight: Double, scale: Double, offset: Double): Double {
        val value: Double
        // Level 1 runs from 25 * weight + 30 at t = 0 down to 10 at t = 1.
        if (level != 1) {
            if (level != 2) {
                // Any level other than 1 or 2 uses cubic Bernstein terms with weights 75w+30,
                // 50w+30, 25w+30 and 30, plus (level - 3) * 25 * weight; level 3 runs from 75w+30
                // at t = 0 to 30 at t = 1.
                val three = 3.0
                val cubic = Math.pow(t, three) * 30.0
                val two = 2.0
                val square = Math.pow(t, two) * three
                val rest = 1 - t
                val mixed = Math.pow(rest, two) * (t * three)
                val thirty = 30.0
                value = (level - 3) * 25 * weight + ((75.0 * weight + thirty) * Math.pow(rest, three) +
                    ((50.0 * weight + thirty) * mixed + ((25.0 * weight + 30.0) * (square * rest) + cubic)))
            } else {
                // Level 2 runs from 50 * weight + 30 at t = 0 to 20 at t = 1.
                val two = 2.0
                val square = Math.pow(t, two) * 20.0
                val doubled = Math.pow(t, two) * two
                val rest = 1 - t
                val three = 3.0
                val mixed = Math.pow(rest, two) * (three * t)
                val thirty = 30.0
                value = (50 * weight + thirty) * Math.pow(rest, three) +
                    ((weight * 25.0 + thirty) * mixed + (doubled * rest * 30.0 + square))
            }
        } else {
            val rest = 1 - t
            val partial = Math.pow(rest, 2.0) * t * 30.0 + (rest * t * 20.0 + 10.0 * t)
            value = (weight * 25.0 + 30.0) * Math.pow(rest, 3.0) + partial
        }
        // Every level is then scaled and shifted the same way, so t = 1 at level 1 gives 10 *
        // scale + offset.
        return value * scale + offset
    }

    @JvmStatic
    fun scaledFactor(level: Int, t: Double, first: Double, second: Double, third: Double, offset: Double): Double {
        // The curve factor is multiplied by all three multipliers before offset is added.
        return Curves.factor(t, level) * first * second * third + offset
    }

    @JvmStatic
    fun floatHash(value: Float, seed: Int, multiplier: Int): Int {
        // Hashes the raw IEEE bits, so 1.0f contributes 0x3F800000; the sum and the product wrap
        // on Int overflow.
        return (java.lang.Float.floatToIntBits(value) + seed) * multiplier
    }

    @JvmStatic
    fun listHash(list: List<*>, seed: Int, multiplier: Int): Int {
        // Same combining step as floatHash, using the list's own hashCode.
        return (list.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun elementFromEnd(fromEnd: Int, list: ArrayList<*>): Any? {
        // fromEnd must be between 1 and size; 1 returns the last element.
        return list.get(list.size - fromEnd)
    }

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun appendHex(value: Int, builder: StringBuilder): String {
        // Negative values print as their unsigned two's-complement form, so -1 appends "ffffffff".
        builder.append(Integer.toHexString(value))
        return builder.toString()
    }

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?, fourth: String?): String {
        // Any null part appears as the text "null".
        return first + second + third + fourth
    }

    @JvmStatic
    fun concatBuilder(prefix: String, builder: StringBuilder): String {
        // The builder is appended through its toString, so it is copied as it stands and is not
        // changed.
        return StringBuilder(prefix).append(builder as Any?).toString()
    }
}
