/*
 * Runs one of many unrelated behaviours chosen by the integer kind. Each instance holds a fixed
 * target and argument, and invoke receives a fresh value on every call. Each branch casts these
 * three inputs to the types that kind expects. Several kinds pair a registration or removal with a
 * returned DisposeAction of a matching kind. Other kinds place layout children, filter key and
 * pointer input, build a context menu, clip drawing, drain a closed channel, or remove waiters
 * under a lock. VariableAdapter binds kind 0 to each row, and the secondary constructor builds
 * kind 12.
 */
package app.ui.callbacks

import adjust.SelectionAdjustment
import android.graphics.Matrix
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.CacheScope
import cache.DrawResult
import canvas.CanvasState
import composables.ComposableBlock
import drawing.DrawTransform
import drawscope.DrawingScope
import effects.DisposeAction
import effects.EffectRegistry
import fields.FieldHelpers
import fields.FieldState
import fields.HandleState
import fields.MenuItemKind
import fields.PlaceholderState
import fields.TextLayoutTracker
import fields.TrackerCheck
import focus.FocusController
import geometry.OffsetOps
import geometry.PackedSize
import gestures.DragObserver
import graphics.ColorValue
import graphics.LayerScope
import graphics.OutlineDrawing
import graphics.OutlineShape
import graphics.ShapeSpec
import handles.ScopeHandle
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import keys.KeyInput
import keys.KeyInputs
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import lazylist.MeasuredLazyItem
import material.ColorHolder
import material.OutlineDefaults
import material.ValueHolder
import menus.MenuScope
import menus.MenuState
import nodes.ContentScope
import observers.WeakObserver
import packing.FloatPacking
import packing.IntPacking
import padding.EdgePadding
import placement.CallbackAction
import placement.ItemPlacer
import placement.LayerDefaults
import placement.PlaceableItem
import platform.AndroidClipboardAccess
import platform.ChoreographerHolder
import platform.CompositionAction
import platform.ConfigurationCallbacks
import platform.FrameCallbackEntry
import platform.FrameDispatcher
import platform.HostComposition
import platform.KeyboardControllerImpl
import platform.MemoryCallbacks
import platform.ObserverTracker
import platform.SessionHost
import platform.SizeProvider
import platform.ViewTreeOwners
import pointer.PointerChange
import queues.MessageQueue
import runtime.EffectScope
import runtime.FrameAwaiter
import runtime.FrameAwaiters
import runtime.FunctionWrapper
import runtime.ObservableValue
import runtime.RecomposerState
import runtime.RecompositionLoop
import scroll.ScrollHolder
import selection.MenuAction
import selection.SelectionManager
import shapes.ShapeAction
import storage.StoreMessage
import storage.UpdateMessage
import textlayout.IntSpan
import textlayout.LayoutResult
import textlayout.SelectionRanges
import units.Direction
import units.PixelOffset
import unnamed.ScopeCancelHandler
import variables.Variable
import waiters.PendingWaiters

/**
 * Dispatch depends only on kind, so one instance can be invoked repeatedly with different values.
 * Most kinds return Unit. Kinds 13 and 15 return a Boolean, kind 20 returns a String, and several
 * kinds return a DisposeAction or another object for the caller to keep.
 */
class VariableAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Every branch casts its inputs before doing any work, so an instance built with the wrong
     * types fails with ClassCastException on its first call, not at construction. Any kind outside
     * 0 to 28 falls into the final branch.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val newValue = value as String
                val holder = target as VariableViewHolder
                val item = argument as LifecycleEvent
                // The mutator receives the row item's name and group along with the edited text,
                // so the variable is identified by name and group rather than by list position.
                holder.mutator.invoke(item.name, item.group, newValue)
                return Unit
            }
            1 -> {
                val variable = value as Variable
                val channel = target as Lifecycle
                val name = variable.name()
                // The key pairs argument with the variable's own name, so a later variable with
                // the same pair is put over the earlier one. notifyChanged runs only after the
                // store, so it follows the new entry.
                channel.values.put(Pair(argument as String, name), variable)
                channel.notifyChanged()
                return Unit
            }
            2 -> {
                val cleanup = target as EffectRegistry
                // The entry leaves the registry as soon as invoke runs. The returned kind-0
                // DisposeAction carries the same registry and entry.
                cleanup.entries.remove(argument)
                return DisposeAction(0, cleanup, argument)
            }
            3 -> {
                val scope = value as ItemPlacer
                val items = target as ArrayList<*>
                val size = items.size
                for (itemIndex in 0 until size) {
                    val item = items[itemIndex] as MeasuredLazyItem
                    // Int.MIN_VALUE marks an item whose main-axis size has not been set yet.
                    // Placing such an item before position() fails here instead of using that
                    // value as a size.
                    if (item.mainAxisSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.placeables
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as PlaceableItem
                        // Offsets are stored flat as x,y pairs, so placeable i reads offsets[2i]
                        // and offsets[2i+1]. They are packed with x in the high 32 bits and y in
                        // the low 32 bits.
                        val offsetIndex = placeableIndex * 2
                        val offsets = item.offsets
                        var offset = IntPacking.pack(offsets[offsetIndex], offsets[offsetIndex + 1])
                        val reverseLayout = item.reverseLayout
                        val isVertical = item.isVertical
                        // Only the main-axis coordinate is mirrored, and the cross axis is kept.
                        // Example: vertical, mainAxisSize 500, y 100 and height 50 give y 350. A
                        // horizontal item mirrors x against its width in the same way.
                        if (reverseLayout) {
                            // mirror the offset along the main axis
                            val x = if (isVertical) {
                                (offset shr 32).toInt()
                            } else {
                                item.mainAxisSize - (offset shr 32).toInt() - (if (isVertical) placeable.height else placeable.width)
                            }
                            offset = IntPacking.pack(
                                x,
                                if (isVertical) {
                                    item.mainAxisSize - (offset and 0xffffffffL).toInt() - (if (isVertical) placeable.height else placeable.width)
                                } else {
                                    (offset and 0xffffffffL).toInt()
                                }
                            )
                        }
                        // visualOffset is added after mirroring, so it shifts the final position
                        // without being mirrored itself.
                        val position = PixelOffset.plus(offset, item.visualOffset)
                        if (isVertical) {
                            ItemPlacer.placeWithLayer(scope, placeable, position)
                        } else {
                            val layerBlock = LayerDefaults.defaultBlock
                            // When the direction is not LTR and the parent width is non-zero, x is
                            // mirrored against the parent. Example: parentWidth 400, width 80 and
                            // x 20 give x 300. A parent width of 0 leaves x as it is.
                            if (scope.layoutDirection() != Direction.Ltr && scope.parentWidth() != 0) {
                                val mirrored = IntPacking.pack(
                                    scope.parentWidth() - placeable.width - (position shr 32).toInt(),
                                    (position and 0xffffffffL).toInt()
                                )
                                // prepare runs before placeAt in both branches. The placeable's
                                // own offsetAdjustment is added last, with z 0 and the default
                                // layer block.
                                ItemPlacer.prepare(scope, placeable)
                                placeable.placeAt(PixelOffset.plus(mirrored, placeable.offsetAdjustment), 0.0f, layerBlock)
                            } else {
                                ItemPlacer.prepare(scope, placeable)
                                placeable.placeAt(PixelOffset.plus(position, placeable.offsetAdjustment), 0.0f, layerBlock)
                            }
                        }
                    }
                }
                (argument as ObservableValue).getValue()
                return Unit
            }
            4 -> {
                val context = target as android.content.Context
                val callback = argument as ConfigurationCallbacks
                // The callback is registered on the application context, not on the given context.
                // The returned kind-1 DisposeAction keeps both the context and the callback.
                context.applicationContext.registerComponentCallbacks(callback)
                return DisposeAction(1, context, callback)
            }
            5 -> {
                val context = target as android.content.Context
                val callback = argument as MemoryCallbacks
                // Same as kind 4 but for MemoryCallbacks, and it returns a kind-2 DisposeAction.
                context.applicationContext.registerComponentCallbacks(callback)
                return DisposeAction(2, context, callback)
            }
            6 -> {
                // The new tracker gets a kind-9 CallbackAction bound to the session host as its
                // release callback.
                val releaseCallback = CallbackAction(argument as SessionHost, 9)
                return ObserverTracker(target as ScopeHandle, releaseCallback)
            }
            7 -> {
                val tracker = target as ObserverTracker
                // Setting the disposed flag, the unsubscribe pass and the clear all happen under
                // tracker.lock. Any code that takes the same lock therefore sees them as one step.
                synchronized(tracker.lock) {
                    tracker.disposed = true
                    val observers = tracker.observers
                    val size = observers.size
                    // This size check guards the do-while loop, which would otherwise read index 0
                    // of an empty list.
                    if (size > 0) {
                        val content = observers.content
                        var index = 0
                        do {
                            // Observers are held weakly, and a collected one yields null and is
                            // skipped. An observer without a subscription is left alone. Each live
                            // subscription is unsubscribed once and then set to null.
                            val observer = (content[index] as WeakReference<*>).get() as WeakObserver?
                            if (observer != null) {
                                val subscription = observer.subscription
                                if (subscription != null) {
                                    observer.unsubscribe(subscription)
                                    observer.subscription = null
                                }
                            }
                        } while (++index < size)
                    }
                    // The list is cleared after the pass. After the lock is released, the session
                    // host's input is restarted whether or not any observer was found.
                    tracker.observers.clear()
                }
                (argument as SessionHost).session.input.restart()
                return Unit
            }
            8 -> {
                val dispatcher = target as FrameDispatcher
                val entry = argument as FrameCallbackEntry
                synchronized(dispatcher.lock) {
                    // The entry is removed under dispatcher.lock, so the removal does not
                    // interleave with other code that holds that lock.
                    dispatcher.callbacks.remove(entry)
                }
                return Unit
            }
            // Choreographer.removeFrameCallback cancels a posted callback and does nothing if it
            // is not pending.
            9 -> {
                ((target as ChoreographerHolder).choreographer as Choreographer).removeFrameCallback(argument as FrameCallbackEntry)
                return Unit
            }
            10 -> {
                val event = value as ViewTreeOwners
                val composition = target as HostComposition
                // Once the composition is disposed, later owner updates are ignored.
                if (composition.disposed) return Unit
                val lifecycle = event.lifecycleOwner.lifecycle
                val listener = argument as ComposableBlock
                composition.lastContent = listener
                val registeredLifecycle = composition.addedToLifecycle
                // On the first call, the composition is only added as an observer and the content
                // stays in lastContent. Later calls set the content directly, but only while the
                // lifecycle is at least CREATED. Otherwise only lastContent is updated.
                if (registeredLifecycle == null) {
                    composition.addedToLifecycle = lifecycle
                    lifecycle.addObserver(composition)
                } else if (lifecycle.currentState.compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                    val action = CompositionAction(composition, listener, 1)
                    val hook = ComposableBlock(-2000640158, action, true)
                    composition.original.setContent(hook)
                }
                return Unit
            }
            11 -> {
                val throwable = value as Throwable?
                val consumeFn = target as ScopeCancelHandler
                // The cancel handler runs first. Then the channel is closed with the same cause,
                // which stops new sends, and the loop drains what was already queued.
                consumeFn.invoke(throwable)
                val transform = argument as MessageQueue
                (transform.channel as Channel<*>).close(throwable)
                do {
                    // Once the closed channel is empty, tryReceive fails and getOrNull gives null,
                    // which ends the loop. Each queued UpdateMessage has its ack completed
                    // exceptionally with the cause, or with a CancellationException when the cause
                    // is null. Other messages are simply dropped.
                    val polled = (transform.channel as Channel<*>).tryReceive().getOrNull()
                    val drained = if (polled == null) {
                        null
                    } else {
                        val pendingItem = polled as StoreMessage
                        if (pendingItem is UpdateMessage) {
                            pendingItem.ack.completeExceptionally(
                                throwable ?: CancellationException(
                                    "DataStore scope was cancelled before updateData could complete",
                                ),
                            )
                        }
                        Unit
                    }
                } while (drained != null)
                return Unit
            }
            12 -> {
                val recyclerView = value as RecyclerView
                val maxSpanCount = target as Ref.IntRef
                val transform = argument as (RecyclerView.LayoutManager, View) -> Number
                // The loop scans every current child and keeps the largest transform result in the
                // shared IntRef, starting from whatever value the caller stored there. With no
                // layout manager, no child contributes and the ref is unchanged.
                var index = 0
                while (index < recyclerView.childCount) {
                    // A null child from getChildAt is turned into IndexOutOfBoundsException.
                    val child = recyclerView.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null) {
                        maxSpanCount.element = kotlin.math.max(maxSpanCount.element, transform(layoutManager, child).toInt())
                    }
                    index++
                }
                return Unit
            }
            13 -> {
                val event = (value as KeyInput).nativeEvent
                val readOnly = target as FieldState
                var consumed = false
                // The event is consumed only when the handle state is Selection, the key code is 4
                // and KeyInputs.type reports 1. In that case the selection is cleared and true is
                // returned, and every other event returns false.
                if (readOnly.handleState() == HandleState.Selection && event.keyCode == 4 && KeyInputs.type(event) == 1) {
                    (argument as SelectionManager).clearSelection(null)
                    consumed = true
                }
                return consumed
            }
            14 -> {
                val measure = value as ItemPlacer
                val proxyState = argument as PlaceholderState
                // placeablesFor may return null, in which case nothing is placed. Each entry pairs
                // a placeable with an optional offset supplier. A missing supplier places the
                // child at packed 0L, which is x 0, y 0.
                val measuredChildren = FieldHelpers.placeablesFor(target as List<*>, proxyState.provider)
                if (measuredChildren != null) {
                    val childCount = measuredChildren.size
                    for (index in 0 until childCount) {
                        val child = measuredChildren[index] as Pair<*, *>
                        val childMeasurable = child.first as PlaceableItem
                        val constraints = child.second as (() -> Any?)?
                        ItemPlacer.place(
                            measure,
                            childMeasurable,
                            if (constraints != null) (constraints.invoke() as PixelOffset).packed else 0L
                        )
                    }
                }
                return Unit
            }
            15 -> {
                val keyEvent = (value as KeyInput).nativeEvent
                val device = keyEvent.device
                var handled = false
                // Only events from a physical, non-virtual device that supports the D-pad source
                // qualify. The event source must also not be the keyboard, and KeyInputs.type must
                // be 2. Anything else returns false.
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) && !device.isVirtual &&
                    KeyInputs.type(keyEvent) == 2 && keyEvent.source != InputDevice.SOURCE_KEYBOARD
                ) {
                    // Up, down, left and right call d on the focus controller with 5, 6, 3 and 4
                    // and return its result. Any other key apart from center leaves handled false.
                    val isUp = FieldHelpers.isKey(KeyEvent.KEYCODE_DPAD_UP, keyEvent)
                    val focus = target as FocusController
                    if (isUp) {
                        handled = (focus as androidx.compose.ui.focus.b_2).d(5)
                    } else if (FieldHelpers.isKey(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent)) {
                        handled = (focus as androidx.compose.ui.focus.b_2).d(6)
                    } else if (FieldHelpers.isKey(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent)) {
                        handled = (focus as androidx.compose.ui.focus.b_2).d(3)
                    } else if (FieldHelpers.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent)) {
                        handled = (focus as androidx.compose.ui.focus.b_2).d(4)
                    } else if (FieldHelpers.isKey(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent)) {
                        // Center calls show on the field's keyboard controller when one exists. It
                        // counts as handled even when the field has no controller.
                        val keyboard = (argument as FieldState).keyboardController
                        if (keyboard != null) {
                            (keyboard as KeyboardControllerImpl).show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            // This only wraps target and argument in a kind-3 DisposeAction; nothing is registered
            // here.
            16 -> return DisposeAction(3, target as ObservableValue, argument as ScrollHolder)
            17 -> {
                val owner = target as TextLayoutTracker
                val listener = argument as Function1<*, *>
                // The listener is added before a kind-4 DisposeAction holding the same owner and
                // listener is returned.
                owner.listeners.add(listener)
                return DisposeAction(4, owner, listener)
            }
            18 -> {
                val owner = value as LayerScope
                val motionEventNode = target as TextLayoutTracker
                // The layer is left unchanged unless three checks pass: the kind-2 TrackerCheck, a
                // non-null layout result, and a span returned by visibleSpan for argument.
                val textFieldState = TrackerCheck(motionEventNode, 2).invoke() as Boolean
                val manager = if (textFieldState) {
                    val currentValue = motionEventNode.layoutResult.getValue() as LayoutResult?
                    if (currentValue != null) {
                        val offsetMapping = TextLayoutTracker.visibleSpan(argument as IntSpan, currentValue)
                        if (offsetMapping != null) {
                            val selectionStart = offsetMapping.start
                            val selectionEnd = offsetMapping.end
                            val textLayoutResult = currentValue
                            val selection = textLayoutResult.pathForRange(selectionStart, selectionEnd)
                            val cursorRect = textLayoutResult.boundsAt(selectionStart)
                            // The span end is exclusive, so the last character's bounds come from
                            // end - 1. For example, a span of 3..7 reads the boxes at 3 and 6.
                            val lastOffset = selectionEnd - 1
                            val endCursorRect = textLayoutResult.boundsAt(lastOffset)
                            // When the first and last characters share a line, x is the smaller of
                            // their left edges. When they are on different lines, x is 0.
                            val sameLine = textLayoutResult.lineAt(selectionStart) == textLayoutResult.lineAt(lastOffset)
                            // flipping the sign bit of both packed floats negates the offset
                            val cursorMatrix = FloatPacking.pack(
                                if (sameLine) {
                                    Math.min(endCursorRect.left, cursorRect.left)
                                } else {
                                    0f
                                },
                                cursorRect.top,
                            ) xor ((0x80000000L shl 32) or 0x80000000L)
                            val cursorTransform = selection.matrix
                            if (cursorTransform == null) {
                                selection.matrix = Matrix()
                            } else {
                                cursorTransform.reset()
                            }
                            // Example: lefts 30 and 12 on one line with top 40 give a translation
                            // of (-12, -40). The path is shifted by the negated x and top found
                            // above. An existing matrix is reset and reused instead of being
                            // replaced.
                            selection.matrix!!.setTranslate(OffsetOps.x(cursorMatrix), OffsetOps.y(cursorMatrix))
                            selection.path.transform(selection.matrix!!)
                            selection
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (manager != null) {
                    // The shifted path becomes the layer's shape through a kind-12 ShapeAction,
                    // and clipping is switched on.
                    owner.setShape(ShapeAction(manager, 12))
                    owner.setClip(true)
                }
                return Unit
            }
            19 -> {
                val m = value as ItemPlacer
                val placed = target as ArrayList<*>?
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        ItemPlacer.place(m, pair.first as PlaceableItem, (pair.second as PixelOffset).packed)
                    }
                }
                val pending = argument as ArrayList<*>?
                if (pending != null) {
                    val size = pending.size
                    for (index in 0 until size) {
                        val pair = pending[index] as Pair<*, *>
                        val placeable = pair.first as PlaceableItem
                        val offset = pair.second as (() -> Any?)?
                        ItemPlacer.place(m, placeable, if (offset != null) (offset.invoke() as PixelOffset).packed else 0L)
                    }
                }
                return Unit
            }
            20 -> {
                val match = value as MatchResult
                val startRef = target as Ref.IntRef
                // The value -1 means no match has been seen yet, so only the first match sets the
                // start. Every match overwrites the end with range.last + 1, which makes it
                // exclusive. Example: matches at 3..5 and 10..12 give start 3 and end 13. Each
                // match yields an empty string.
                if (startRef.element == -1) {
                    startRef.element = match.range.first
                }
                val end = match.range.last + 1
                (argument as Ref.IntRef).element = end
                return ""
            }
            21 -> {
                val handler = value as PointerChange
                val onActionHandler = handler.position
                val engine = argument as SelectionAdjustment
                val richTextComposeView = target as DragObserver
                val offsetCursorCalculator = richTextComposeView.manager as SelectionManager
                var handled = false
                // The selection is updated only when the manager is focused, its text is non-empty
                // and its state has a layout result. The pointer change is consumed only in that
                // case.
                if (offsetCursorCalculator.isFocused() && offsetCursorCalculator.currentValue().annotated.text.length != 0) {
                    val state = offsetCursorCalculator.state
                    if (state != null && state.layoutResult() != null) {
                        richTextComposeView.updateSelection(offsetCursorCalculator.currentValue(), onActionHandler, false, engine)
                        handled = true
                    }
                }
                if (handled) {
                    handler.consume()
                }
                return Unit
            }
            22 -> {
                val transferAction = value as MenuScope
                val manager = target as SelectionManager
                // Four items are added in a fixed order with MenuAction indices 0 to 3. The first
                // item needs both a non-collapsed selection and an editable value. The second
                // needs only a non-collapsed selection.
                val collapsed = SelectionRanges.isCollapsed(manager.currentValue().selection)
                val editable = manager.editable
                val canEditSelection = !collapsed && (editable.value as Boolean)
                val menuState = argument as MenuState
                MenuScope.addItem(transferAction, MenuItemKind(1), canEditSelection, MenuAction(menuState, manager, 0))
                MenuScope.addItem(transferAction, MenuItemKind(2), !collapsed, MenuAction(menuState, manager, 1))
                val hasText = if (editable.value as Boolean) {
                    val clipboard = manager.clipboard
                    if (clipboard != null) {
                        val description = (clipboard as AndroidClipboardAccess).clipboardManager.primaryClipDescription
                        description?.hasMimeType("text/*") ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
                MenuScope.addItem(transferAction, MenuItemKind(3), hasText, MenuAction(menuState, manager, 2))
                // The fourth item is enabled whenever the selection's max end is not the text
                // length. For example, text length 10 with selection 2..4 enables it.
                val notAtEnd = SelectionRanges.max(manager.currentValue().selection) != manager.currentValue().annotated.text.length
                MenuScope.addItem(transferAction, MenuItemKind(4), notAtEnd, MenuAction(menuState, manager, 3))
                return Unit
            }
            23 -> {
                val contentScaleFocusRequest = value as ContentScope
                val targetSize = ((target as SizeProvider).invoke() as PackedSize).packed
                val targetWidth = PackedSize.width(targetSize)
                // A width of 0 or less draws the content with no clip.
                if (targetWidth > 0f) {
                    val radius = contentScaleFocusRequest.toPx(OutlineDefaults.cutoutPadding)
                    val layoutDirection = contentScaleFocusRequest.getLayoutDirection()
                    // startOrEnd is the start padding in pixels minus the cutout radius.
                    // pinnedRadius then adds two radii and the target width to it.
                    val startOrEnd = contentScaleFocusRequest.toPx((argument as EdgePadding).start(layoutDirection)) - radius
                    val two = 2f
                    var pinnedRadius = radius * two + (targetWidth + startOrEnd)
                    val nodeCoordinator = contentScaleFocusRequest.canvasScope
                    // In LTR, left is startOrEnd clamped at 0 and right is pinnedRadius. In RTL,
                    // both edges are measured back from W, the width of drawContext.F(). Example:
                    // radius 4, start 16 and width 60 give startOrEnd 12 and pinnedRadius 80. LTR
                    // clips 12..80, and RTL with W 300 clips 220..288.
                    val currentDrawFocus = when (contentScaleFocusRequest.getLayoutDirection()) {
                        Direction.Rtl -> PackedSize.width(nodeCoordinator.drawContext.F()) - pinnedRadius
                        else -> if (startOrEnd < 0f) 0f else startOrEnd
                    }
                    when (contentScaleFocusRequest.getLayoutDirection()) {
                        Direction.Rtl -> pinnedRadius = PackedSize.width(nodeCoordinator.drawContext.F()) - (if (!(startOrEnd < 0f)) startOrEnd else 0f)
                        else -> {}
                    }
                    val targetHeight = PackedSize.height(targetSize)
                    // The rect extends half the target height above and below y 0.
                    val targetTop = -targetHeight / two
                    val targetBottom = targetHeight / two
                    val scopeToDensityConsumer = nodeCoordinator.drawContext
                    val previousSize = scopeToDensityConsumer.F()
                    // The save is matched by CanvasState.restore in finally, so the clip is undone
                    // even if drawContent throws. previousSize is read before the save.
                    scopeToDensityConsumer.v().save()
                    try {
                        val scope = scopeToDensityConsumer.c as DrawTransform
                        val resizeFill = scope.drawContext as androidx.work.H_2
                        resizeFill.v().clipRect(currentDrawFocus, targetTop, pinnedRadius, targetBottom, 0)
                        contentScaleFocusRequest.drawContent()
                    } finally {
                        CanvasState.restore(scopeToDensityConsumer, previousSize)
                    }
                } else {
                    contentScaleFocusRequest.drawContent()
                }
                return Unit
            }
            24 -> {
                val scope = value as CacheScope
                val state = (argument as ValueHolder).provider.invoke()
                // The provider's current state is passed to target together with the scope. Any
                // result that is not a DrawResult fails the cast.
                return (target as (CacheScope, Any?) -> Any?).invoke(scope, state) as DrawResult
            }
            25 -> {
                val scope = value as DrawingScope
                // The color is read from the holder on each call, so a changed color is used
                // without rebuilding the outline.
                val color = ((argument as ColorHolder).color.invoke() as ColorValue).packed
                OutlineDrawing.drawOutline(scope, target as OutlineShape, color)
                return Unit
            }
            26 -> {
                val p = value as CacheScope
                val layoutCoordinates = p.params.size()
                val layoutDirection = p.params.getLayoutDirection()
                // The outline is built from the scope's size and layout direction. It is then
                // captured in a kind-25 VariableAction and registered through onDraw.
                val newParams = (target as ShapeSpec).createOutline(layoutCoordinates, layoutDirection, p)
                val newValPair = argument as ColorHolder
                return p.onDraw(FunctionWrapper(VariableAction(25, newParams, newValPair), 19))
            }
            27 -> {
                val interactionGroup = target as FrameAwaiters
                val currentMediaCallback = interactionGroup.lock
                val pendingWarmUpWaiter = argument as FrameAwaiter
                synchronized(currentMediaCallback) {
                    // When the last awaiter leaves, pendingCount is reset to 0 inside the same
                    // lock, so the list and the count change together.
                    interactionGroup.awaiters.remove(pendingWarmUpWaiter)
                    if (interactionGroup.awaiters.isEmpty()) {
                        interactionGroup.pendingCount.set(0)
                    }
                }
                return Unit
            }
            28 -> {
                val callback = target as PendingWaiters
                val currentMediaCallback = callback.lock
                val uiProcessor = argument as CancellableContinuation<*>
                // ArrayList.remove matches by equality, so only this continuation is removed, and
                // the removal happens under the waiter lock.
                synchronized(currentMediaCallback) {
                    (callback.waiters as ArrayList<Any?>).remove(uiProcessor)
                }
                return Unit
            }
            else -> {
                // Any kind not listed above lands here, including kinds above 28.
                val failure = value as Throwable?
                val callback = target as RecompositionLoop
                val witness = callback.stateLock
                val lifecycleOwner = argument as Throwable?
                synchronized(witness) {
                    // With no argument cause, the close cause is cleared. With no failure, the
                    // argument becomes the cause. Otherwise the failure is added to the argument
                    // as suppressed unless it is a CancellationException, and the argument stays
                    // the cause. The state is set to ShutDown in every case.
                    when {
                        lifecycleOwner == null -> callback.closeCause = null
                        failure == null -> callback.closeCause = lifecycleOwner
                        else -> {
                            if (failure !is CancellationException) {
                                lifecycleOwner.addSuppressed(failure)
                            }
                            callback.closeCause = lifecycleOwner
                        }
                    }
                    callback.state.setValue(RecomposerState.ShutDown)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a kind-12 instance. Its parameters come in the reverse order of the primary
     * constructor's target and argument.
     */
    constructor(transform: (RecyclerView.LayoutManager, View) -> Int, maxValue: Ref.IntRef) : this(12, maxValue, transform)
}
