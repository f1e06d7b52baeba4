/*
 * Acts as a single one-argument function whose behaviour is chosen by the integer kind fixed at
 * construction, with target and arg holding whatever that behaviour needs. Each call to invoke
 * casts target, arg and the incoming value to the types its kind expects, so pairing a kind with
 * objects of other types fails with ClassCastException at call time, not at construction. The
 * branches cover item binding, font loading and caching, navigation entries, child placement,
 * variable observation, future completion and edit-command formatting. Eighteen branches return
 * Unit, while the rest return a Boolean, a string, an animation spec, a navigation entry, a
 * variable or a disposable.
 */
package app.lambda

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import model.DivItem
import model.ValueCase

/**
 * kind selects the branch in invoke, and target and arg stay untyped until that branch casts them.
 * The arity of 1 given to Lambda matches Function1.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 11, with the controller as target and the callback as arg; the callback is run
     * only for variables the controller does not yet hold.
     */
    constructor(controller: listeners.VariableController, callback: Function1<*, *>) : this(11, controller, callback)

    /**
     * Builds kind 7, with the host as target, where errors are reported, and the callback as arg,
     * which maps an array variable's current JSONArray to its new value.
     */
    constructor(host: divs.DivHost, callback: Function1<*, *>) : this(7, host, callback)

    /**
     * Builds kind 26 and keeps only the binder, as target, and the resolver, as arg.
     */
    constructor(
        binder: binding.ImageBinder,
        host: divs.DivHost,
        resolver: expressions.ExpressionResolver,
        inputBinding: views.InputBinding,
    ) : this(26, binder, resolver)

    /**
     * The expected type of p1 differs per kind, and each branch returns directly, so no two
     * branches ever run for one call.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Binds the incoming item at the index captured in arg.
            27 -> {
                val sealedObserver = p1 as DivItem
                val observers = (arg as collect.IndexedItem).index
                (target as binding.IndexedBinder).bindAt(observers, sealedObserver)
                return Unit
            }
            26 -> {
                val cornerBasePath = p1 as model.ImageSpec
                val valueType = (target as binding.ImageBinder).valueType
                val context = arg as expressions.ExpressionResolver
                val imageRef = cornerBasePath.url
                // A spec with no url, or a url that evaluates to null, ends the call with Unit
                // before the scheme is checked.
                val url = imageRef?.evaluate(context) as Uri? ?: return Unit
                // URIs whose scheme the policy rejects are skipped.
                if (!binding.ImagePolicy.isAllowed(url.scheme)) return Unit
                if (valueType.boundView && valueType.view.get() != null) {
                    throw ClassCastException()
                }
                return Unit
            }
            // Returns true when the case key, evaluated with the captured resolver, equals arg. A
            // null arg therefore matches only a key that evaluates to null.
            25 -> return (p1 as ValueCase).key.evaluate(target as expressions.ExpressionResolver) == (arg as String?)
            // Ignores p1 and copies every value of the source's current snapshot into the
            // collector's items.
            24 -> {
                (target as binding.ItemsCollector).items.addAll(((arg as expressions.ExpressionSource).snapshot().values() as Collection<Nothing>))
                return Unit
            }
            23 -> {
                val messageText = p1 as String
                // The variable name sits in a shared ObjectRef so it can be filled in later; until
                // it is set, incoming text is dropped.
                val stashedPath = (target as Ref.ObjectRef<*>).element
                if (stashedPath != null) (arg as divs.DivHost).setVariable(stashedPath as String, messageText)
                return Unit
            }
            22 -> {
                // The new state is stored even when it is null, so a null clears the ref and
                // leaves the view untouched.
                val listenerRef = (target as Ref.ObjectRef<input.TextState?>)
                val listener = p1 as input.TextState?
                listenerRef.element = listener
                if (listener != null) {
                    val oldText = listener.text()
                    val view = arg as views.InputView
                    // The text is set before the selection, so the selection is applied to the
                    // restored text.
                    view.setText(oldText)
                    view.setSelection(listener.selection)
                }
                return Unit
            }
            21 -> {
                val description = p1 as String
                val args = arg as View
                // The description is written into the view through a property wrapper keyed by a
                // resource id, with the other wrapper arguments passed as given.
                val screenReaderMode = accessibility.ViewProperty(2131363069, CharSequence::class.java, 64, 30, 2)
                screenReaderMode.set(args, description)
                return Unit
            }
            20 -> {
                val value = p1 as motion.Segment
                val state = target as transition.TransitionState
                val start = value.initialState()
                // Reading both states registers them with the observer even though the values are unused.
                val endLayout = state.stateMap.lookup(start) as ObservedState?
                val endBox = if (endLayout == null) null else (endLayout.getValue() as units.PackedValue).value
                val startLayout = state.stateMap.lookup(value.targetState()) as ObservedState?
                val startBox = if (startLayout == null) null else (startLayout.getValue() as units.PackedValue).value
                // Only whether the transition data currently holds target info decides the result:
                // a non-null value gives spec type 1 with a packed value, and null gives type 7
                // with no value.
                val handle = (arg as transition.TransitionData).state.getValue() as transition.TargetInfo?
                val pressed = handle != null
                return if (pressed) {
                    motion.AnimationSpecs.create(1, units.PackedValue(com.bumptech.glide.c_2.f(1, 1)))
                } else {
                    motion.AnimationSpecs.create(7, null)
                }
            }
            19 -> {
                // Adding a zero IntOffset to the placeable's own offset leaves it where it is,
                // while the z index is read fresh from the holder on each placement.
                val padding = p1 as layout.PlacementScope
                val remeasurementScope = arg as transition.ZIndexHolder
                val context = remeasurementScope.zIndex
                val constraints = context.floatValue()
                val measurable = target as layout.Placeable
                val layoutHeight = 0x0
                val layoutWidth = 0x0
                val size = geometry.IntOffsets.of(layoutWidth, layoutHeight)
                layout.PlacementScope.prepare(padding, measurable)
                measurable.placeAt(units.OffsetMath.add(size, measurable.offset), constraints, null)
                return Unit
            }
            18 -> {
                val pagerState = p1 as pager.PageState
                val invoker = target as handlers.PagerCallback
                // The pager callback runs first, and only afterwards is the page view's tag under
                // that id cleared to null.
                invoker.invoke(pagerState)
                val page = arg as ui.PagerItemView
                page.setTag(2131362029, null)
                return Unit
            }
            17 -> {
                val function = p1 as model.Div
                // Only container divs contribute: their items are evaluated with arg and appended
                // to the deque. Every div, container or not, makes the call return true.
                if (function is model.ContainerDiv) {
                    val e = function.value
                    val state = e.items.evaluate(arg as expressions.ExpressionResolver)
                    (target as collect.ItemDeque).addLast(state)
                }
                return true
            }
            // Appends a statement of the default kind, built from the list in arg, to the mutable
            // list passed as p1.
            16 -> {
                (p1 as MutableList<Any?>).add(
                    statements.Statement(
                        arg as List<*>,
                        statements.StatementKind.DEFAULT,
                    )
                )
                return Unit
            }
            15 -> {
                // Places the captured placeable at the origin with the layer block of the node in
                // arg. Kind 14 does the same for a different node type.
                val anchor = p1 as layout.PlacementScope
                val root = (arg as graphics.GraphicsLayerNode).layerBlock
                layout.PlacementScope.placeDefault(anchor, target as layout.Placeable, 0, 0, root, 4)
                return Unit
            }
            14 -> {
                val anchor = p1 as layout.PlacementScope
                val root = (arg as graphics.BlockLayerNode).layerBlock
                layout.PlacementScope.placeDefault(anchor, target as layout.Placeable, 0, 0, root, 4)
                return Unit
            }
            13 -> {
                // p1 is an index into the list in arg, so 2.0 becomes index 2, and an index
                // outside the list throws IndexOutOfBoundsException. Kind 12 behaves identically.
                val i = (p1 as Number).toInt()
                return (target as items.ItemFactory).invoke((arg as List<*>)[i])
            }
            12 -> {
                val i = (p1 as Number).toInt()
                return (target as items.ItemFactory).invoke((arg as List<*>)[i])
            }
            11 -> {
                val repeatMode = p1 as variables.Variable
                // The callback runs only when the variable's name is absent from the controller's
                // map, so names the controller already knows are never passed on.
                if ((target as listeners.VariableController).variables.get(repeatMode.name()) == null) {
                    (arg as Function1<Any?, Any?>).invoke(repeatMode)
                }
                return Unit
            }
            10 -> {
                val m2 = p1 as variables.Variable
                val resource = m2.value()
                val mirrors = (target as Ref.ObjectRef<Any?>)
                // The ObjectRef keeps the last value seen, and the observer fires only when the
                // new value differs by equals. For example, 5 followed by 5 is silent, while 5
                // followed by 6 notifies once.
                if (mirrors.element != resource) {
                    mirrors.element = resource
                    (arg as listeners.ValueObserver).onChanged(resource)
                }
                return Unit
            }
            9 -> {
                // p1 is the completion cause: null means success, a CancellationException means
                // cancellation, and any other throwable means failure.
                val job = p1 as Throwable?
                val coroutineScope = target as futures.Completer
                if (job != null) {
                    if (job is CancellationException) {
                        // attemptedSetting is raised before the future is examined, whether or not
                        // a future is present.
                        coroutineScope.attemptedSetting = true
                        val holder = coroutineScope.future
                        if (holder != null) {
                            // The completer's fields are cleared only when cancel actually took
                            // effect; if the future had already completed, they are left as they
                            // were.
                            if ((holder.d as futures.ResolvableFuture).cancel(true)) {
                                coroutineScope.tag = null
                                coroutineScope.future = null
                                coroutineScope.cancellationFuture = null
                            }
                        }
                    } else {
                        coroutineScope.attemptedSetting = true
                        val holder = coroutineScope.future
                        if (holder != null) {
                            // A failure is passed to the future as its exception, with the same
                            // clear-on-success rule as cancellation.
                            if ((holder.d as futures.ResolvableFuture).setException(job)) {
                                coroutineScope.tag = null
                                coroutineScope.future = null
                                coroutineScope.cancellationFuture = null
                            }
                        }
                    }
                } else {
                    // getCompleted is read only on the null-cause path, and it throws if the
                    // Deferred has not finished.
                    val eventKey = (arg as Deferred<*>).getCompleted()
                    coroutineScope.attemptedSetting = true
                    val holder = coroutineScope.future
                    if (holder != null) {
                        if ((holder.d as futures.ResolvableFuture).set(eventKey)) {
                            coroutineScope.tag = null
                            coroutineScope.future = null
                            coroutineScope.cancellationFuture = null
                        }
                    }
                }
                return Unit
            }
            8 -> {
                val frame = target as popup.PopupLayout
                val state = arg as popup.PositionProvider
                // The provider is assigned before refreshPosition, so the refresh uses it, and
                // each call returns a new disposable.
                frame.positionProvider = state
                frame.refreshPosition()
                return popup.PopupDisposable()
            }
            7 -> {
                val m2 = p1 as variables.Variable
                val containerJson = target as divs.DivHost
                // Non-array variables, and array variables whose value is not a JSONArray, are
                // reported against the host view and left unchanged. In every case the variable
                // itself is returned.
                if (m2 !is variables.ArrayVariable) {
                    errors.ErrorReporter.report(containerJson.getHostView(), IllegalArgumentException("Action requires array variable"))
                } else {
                    val extract = (m2.value() as? JSONArray)
                    if (extract == null) {
                        errors.ErrorReporter.report(containerJson.getHostView(), IllegalArgumentException("Invalid variable value"))
                    } else {
                        val valueProjector = arg as Function1<JSONArray, JSONArray>
                        // The projector receives the current array, and whatever it returns is
                        // written back to the variable.
                        m2.set(valueProjector(extract))
                    }
                }
                return m2
            }
            // Inserts arg at the index held in target, where index equal to the size appends and a
            // larger index throws IndexOutOfBoundsException.
            6 -> {
                (p1 as MutableList<Any?>).add(target as Int, arg)
                return Unit
            }
            5 -> {
                val s = p1 as nav.BackStackEntry
                // An entry with no destination yields null, as does a navigator that returns null
                // for the navigation.
                val dir = s.destination ?: return null
                val offset: Bundle? = s.arguments()
                val constraints = arg as nav.NavOptions?
                val speed = (target as nav.Navigator)
                val preCalculatedWidth = speed.navigate(dir, offset, constraints) ?: return null
                // When the navigator returns an equal destination, the original entry is reused.
                // Otherwise a new entry is built with the entry's arguments merged into the new
                // destination's defaults.
                if (preCalculatedWidth == dir) {
                    return s
                }
                val arrangement = speed.state()
                val layoutInfo = preCalculatedWidth.withDefaults(s.arguments())
                val x = arrangement.controller
                // The new entry takes its context, lifecycle state and store owner from the
                // controller of the navigator's state.
                return support.Registry.createEntry(x.context, preCalculatedWidth, layoutInfo, x.lifecycleState(), x.storeOwner)
            }
            4 -> {
                val event = p1 as nav.NavOptionsBuilder
                val adjuster = target as nav.Destination?
                val move = event.anim
                // Enter and exit animations are zeroed for every destination, whether or not it is
                // a graph.
                move.enter = 0
                move.exit = 0
                if (adjuster is nav.DestinationGraph) {
                    var found = false
                    // Walks the sequence generated from the graph by the forward step, re-reading
                    // the current destination at each step, and stops at the first element equal
                    // to its parent.
                    val iterator1 = seq.Sequences.generate(nav.DestinationSteps.forward, adjuster).iterator()
                    while (iterator1.hasNext()) {
                        val x = iterator1.next() as nav.Destination?
                        val data = (arg as nav.NavController).currentDestination()
                        if (x == data?.parent) {
                            found = true
                            break
                        }
                    }
                    // None of the walked destinations is the current parent: pop up to the start destination.
                    if (!found) {
                        // The pop-up target is the last element of the sequence walked from the
                        // controller's graph by the toStart step, and popUpToSet marks that the id
                        // applies.
                        val axis = seq.Sequences.generate(nav.DestinationSteps.toStart, (arg as nav.NavController).graph())
                        val count1 = seq.Sequences.last(axis) as nav.Destination
                        event.popUpToId = count1.id
                        event.popUpToSet = true
                    }
                }
                return Unit
            }
            3 -> {
                val selector = p1 as edit.EditCommand
                val map = target as edit.EditCommand?
                val mask = if (map === selector) " > " else "   "
                var r0: String
                // Commit and composing commands print only the text length, never the text itself,
                // while selection, delete and region commands use their own toString.
                if (selector is edit.CommitTextCommand) {
                    val astToStamp = selector.annotatedText
                    r0 = StringBuilder("CommitTextCommand(text.length=").append(astToStamp.text.length).append(", newCursorPosition=").append(selector.newCursorPosition).append(')').toString()
                } else {
                    if (selector is edit.SetComposingTextCommand) {
                        val typefaceName = selector.annotatedText
                        r0 = StringBuilder("SetComposingTextCommand(text.length=").append(typefaceName.text.length).append(", newCursorPosition=").append(selector.newCursorPosition).append(')').toString()
                    } else {
                        if (selector is edit.SelectionCommand) {
                            val transform = selector.toString()
                            r0 = transform
                        } else {
                            if (selector is edit.DeleteTextCommand) {
                                val result = selector.toString()
                                r0 = result
                            } else {
                                if (selector is edit.DeleteCodePointsCommand) {
                                    r0 = selector.toString()
                                } else {
                                    if (selector is edit.ComposingRegionCommand) {
                                        r0 = selector.toString()
                                    } else {
                                        if (selector is edit.FinishComposingTextCommand) {
                                            r0 = "FinishComposingTextCommand()"
                                        } else {
                                            if (selector is edit.DeleteAllCommand) {
                                                r0 = "DeleteAllCommand()"
                                            } else {
                                                // Any other command type falls back to its simple
                                                // class name, or to a placeholder when the class has
                                                // none, as with anonymous classes.
                                                val javaClass1 = selector::class.simpleName
                                                r0 = StringBuilder("Unknown EditCommand: ").append((javaClass1 ?: "{anonymous EditCommand}")).toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return StringBuilder(mask).append(r0).toString()
            }
            2 -> {
                val result = p1 as font.TypefaceResult
                val path = target as cache.RequestCache
                val mirror = path.lock as support.Registry
                val feature = arg as font.TypefaceRequest
                // The cache is changed under the registry's lock. Cacheable results are stored
                // under the request, and any other result removes the entry already stored for
                // that request.
                synchronized(mirror) {
                    if (result.cacheable) {
                        (path.entries as lru.LruMap).put(feature, result)
                    } else {
                        (path.entries as lru.LruMap).remove(feature)
                    }
                }
                return Unit
            }
            1 -> {
                val callbacks = target as font.FontResolver
                val request = arg as font.TypefaceRequest
                val provider = callbacks.typefaceAdapter.provider as font.TypefaceProvider
                val family = request.fontFamily
                // A null family and the default family both go to createDefault, and generic
                // families are created by name. Any other family throws IllegalStateException, and
                // a successful result always carries 0 as its second value.
                val typeface: Typeface? = if (family == null || family is font.DefaultFontFamily) {
                    provider.createDefault(request.fontWeight, request.fontStyle)
                } else if (family is font.GenericFontFamily) {
                    provider.createNamed(family, request.fontWeight, request.fontStyle)
                } else {
                    throw IllegalStateException("Could not load font")
                }
                return font.TypefaceResult(typeface, 0)
            }
            0 -> {
                val callbacks = target as ValueHolder
                // The holder is updated first, and only then is the optional listener notified
                // with the same value.
                callbacks.update(p1)
                val displayPosition = arg as core.ValueListener?
                if (displayPosition != null) {
                    displayPosition.onValue(p1)
                }
                return Unit
            }
            28 -> {
                val controller = target as motion.DragController
                val interaction = arg as motion.Interaction
                // Registers the interaction and marks the controller active. The returned dispose
                // action, of kind 6, captures both the controller and the interaction.
                controller.interactions.add(interaction)
                controller.active.setValue(true)
                return effects.DisposeAction(6, controller, interaction)
            }
            else -> {
                // Every kind not listed above, including negative values, lands here. The task
                // starts undispatched, so it runs on the calling thread until its first
                // suspension, and a new disposable is returned.
                val x = motion.LaunchTask(arg as motion.ScrollHost?, null) as suspend CoroutineScope.() -> Unit
                (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = x)
                return motion.LaunchDisposable()
            }
        }
    }
}
