/*
 * Packs eight small suspend lambdas into one continuation class, picked by tag 0 to 7, each
 * closing over one captured value and taking one argument. invoke casts its two arguments, calls
 * create to build a new instance with the same tag that carries the captured value and the
 * argument, and runs invokeSuspend on that instance with Unit. invokeSuspend passes the resume
 * value to ResultUtils.throwOnFailure and then does the tag's work: a priority check, a
 * cancellable blocking callback, a subscriber call, registering a lifecycle observer, a check on
 * names, or removing or putting one entry in a copy of a config.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sun.misc.Unsafe;

public final class ScopedCoroutine extends BaseCoroutine implements CoroutineFunction {
    /**
     * Value closed over by the lambda; its type depends on tag, as the casts in create show.
     */
    public final Object captured;
    /**
     * Picks which lambda body runs; 7 and any unlisted value take the default branches.
     */
    public final int tag;
    /**
     * Set by create on the new instance rather than in the constructor; invokeSuspend reads it.
     */
    public Object argument;

    public ScopedCoroutine(Object captured, Continuation continuation, int tag) {
        // Passes arity 2 to the base along with the completion continuation.
        super(2, continuation);
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0:
                // Tags 0, 5, 6 and 7 return whatever invokeSuspend returns, while tags 1 to 3 drop
                // the body's result and return Unit.
                return ((ScopedCoroutine) create((Continuation) obj2, (CoroutineContext) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((ScopedCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ScopedCoroutine) create((Continuation) obj2, (SubscriptionSet) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ScopedCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ScopedCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 5:
                return ((ScopedCoroutine) create((Continuation) obj2, (SubscriptionSet) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ScopedCoroutine) create((Continuation) obj2, (ConfigBuilder) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ScopedCoroutine) create((Continuation) obj2, (ConfigBuilder) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.tag) {
            case 0:
                ScopedCoroutine scopedCoroutine = new ScopedCoroutine((CoroutineContext) this.captured, continuation, 0);
                scopedCoroutine.argument = obj;
                return scopedCoroutine;
            case 1:
                ScopedCoroutine scopedCoroutine2 = new ScopedCoroutine((Callback) this.captured, continuation, 1);
                scopedCoroutine2.argument = obj;
                return scopedCoroutine2;
            case 2:
                ScopedCoroutine scopedCoroutine3 = new ScopedCoroutine((Subscriber) this.captured, continuation, 2);
                scopedCoroutine3.argument = obj;
                return scopedCoroutine3;
            case 3:
                ScopedCoroutine scopedCoroutine4 = new ScopedCoroutine((LifecycleCoroutineScopeImpl) this.captured, continuation, 3);
                scopedCoroutine4.argument = obj;
                return scopedCoroutine4;
            case 4:
                ScopedCoroutine scopedCoroutine5 = new ScopedCoroutine((Connection) this.captured, continuation, 4);
                scopedCoroutine5.argument = obj;
                return scopedCoroutine5;
            case 5:
                ScopedCoroutine scopedCoroutine6 = new ScopedCoroutine((Set) this.captured, continuation, 5);
                scopedCoroutine6.argument = obj;
                return scopedCoroutine6;
            case 6:
                ScopedCoroutine scopedCoroutine7 = new ScopedCoroutine((String) this.captured, continuation, 6);
                scopedCoroutine7.argument = obj;
                return scopedCoroutine7;
            default:
                ScopedCoroutine scopedCoroutine8 = new ScopedCoroutine((ConfigValue) this.captured, continuation, 7);
                scopedCoroutine8.argument = obj;
                return scopedCoroutine8;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.tag) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                CoroutineContext coroutineContext = (CoroutineContext) this.argument;
                // Tag 0 returns true only when the argument is a ThresholdContext whose priority
                // is at most the captured context's priority; for example, priorities 3 against 5
                // give true and 6 against 5 give false.
                if ((coroutineContext instanceof ThresholdContext)
                        && coroutineContext.priority <= ((CoroutineContext) this.captured).priority) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                ResultUtils.throwOnFailure(obj);
                ContextMap context = ((CoroutineScopeHolder) this.argument).getContext();
                Callback callback = (Callback) this.captured;
                try {
                    if (false) {
                        // the callback may throw InterruptedException without declaring it
                        throw (InterruptedException) null;
                    }
                    BlockingState blockingState = new BlockingState();
                    // The argument scope's context must hold a Job; without one the body throws
                    // IllegalStateException before the callback runs.
                    CoroutineJob job = (CoroutineJob) context.get(JobKey.KEY);
                    if (job == null) {
                        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
                    }
                    // Registers blockingState as a handler on that job and keeps the returned
                    // handle in blockingState.cancelHandle.
                    blockingState.cancelHandle = JobHandlers.registerHandler(job, true, blockingState);
                    Unsafe unsafe;
                    long stateOffset;
                    int state;
                    // marks the blocking state as working unless it is already finishing
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        stateOffset = BlockingState.STATE_OFFSET;
                        // Reads the state with volatile semantics. Only 0 reaches the
                        // compare-and-swap, 2 or 3 leave the loop without writing, and any other
                        // value is rejected by invalidState.
                        state = unsafe.getIntVolatile(blockingState, stateOffset);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                BlockingState.invalidState(state);
                                throw null;
                            }
                            break;
                        }
                    } while (!unsafe.compareAndSwapInt(blockingState, stateOffset, state, 0));
                    try {
                        // clearInterrupt sits in finally, so it runs whether the callback returns
                        // or throws.
                        callback.execute();
                    } finally {
                        blockingState.clearInterrupt();
                    }
                    return Unit.INSTANCE;
                } catch (InterruptedException e) {
                    throw (CancellationException) new CancellationException(
                            "Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            // Tag 2 hands the SubscriptionSet argument to the captured subscriber and returns
            // Unit.
            case 2:
                ResultUtils.throwOnFailure(obj);
                ((Subscriber) this.captured).invoke((SubscriptionSet) this.argument);
                return Unit.INSTANCE;
            case 3:
                ResultUtils.throwOnFailure(obj);
                CoroutineScopeHolder coroutineScopeHolder2 = (CoroutineScopeHolder) this.argument;
                LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) this.captured;
                LifecycleHandle lifecycle = lifecycleCoroutineScopeImpl.lifecycle;
                // If the lifecycle state compares at or above INITIALIZED, the captured scope is
                // added as an observer. Otherwise the Job in the argument scope's context, if
                // present, is cancelled with a null cause.
                if (((LifecycleRegistry) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleCoroutineScopeImpl);
                } else {
                    CoroutineJob job2 = (CoroutineJob) coroutineScopeHolder2.getContext().get(JobKey.KEY);
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ResultUtils.throwOnFailure(obj);
                CoroutineScopeHolder coroutineScopeHolder3 = (CoroutineScopeHolder) this.argument;
                throw null;
            case 5:
                ResultUtils.throwOnFailure(obj);
                // Tag 5 collects the name of each key in the argument's map into a list, presized
                // by collectionSizeOrDefault with 10 as the fallback.
                Iterable<MapEntry> iterable = ((SubscriptionSet) this.argument).asMap().keySet();
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (MapEntry mapEntry : iterable) {
                    arrayList.add(mapEntry.name);
                }
                Set set = (Set) this.captured;
                // This is an identity check against EmptySet.INSTANCE: that set gives true, while
                // any other empty set gives false on the next check.
                if (set == EmptySet.INSTANCE) {
                    return Boolean.valueOf(true);
                }
                boolean z2;
                if (set.isEmpty()) {
                    z2 = false;
                    return Boolean.valueOf(z2);
                }
                // true when any requested name is missing from the set
                Iterator it = set.iterator();
                z2 = false;
                while (it.hasNext()) {
                    // Example: a captured set {a, b} with names [a] returns true on b, while names
                    // [a, b, c] finish the loop and return false.
                    if (!arrayList.contains((String) it.next())) {
                        z2 = true;
                        break;
                    }
                }
                return Boolean.valueOf(z2);
            case 6:
                ResultUtils.throwOnFailure(obj);
                // Tag 6 turns the argument config into an editor, removes the captured string key
                // from its values map and builds a new config from it.
                ConfigEditor builder = (ConfigMessageEditor) ((ConfigBuilder) this.argument).toBuilder();
                Collections.unmodifiableMap(((ConfigBuilder) builder.instance).getValuesMap());
                String str = (String) this.captured;
                // In both tags 6 and 7, copyOnWrite comes before the mutable values map is
                // fetched; keep that order when changing either branch.
                builder.copyOnWrite();
                ((ConfigBuilder) builder.instance).getMutableValuesMap().remove(str);
                return (ConfigBuilder) builder.build();
            default:
                ResultUtils.throwOnFailure(obj);
                ConfigEditor builder2 = (ConfigMessageEditor) ((ConfigBuilder) this.argument).toBuilder();
                Collections.unmodifiableMap(((ConfigBuilder) builder2.instance).getValuesMap());
                ConfigValue configValue = (ConfigValue) this.captured;
                // Tag 7 and any unlisted tag put the captured value under its own key, replacing
                // an entry with the same key.
                String key = configValue.getKey();
                builder2.copyOnWrite();
                ((ConfigBuilder) builder2.instance).getMutableValuesMap().put(key, configValue);
                return (ConfigBuilder) builder2.build();
        }
    }
}
