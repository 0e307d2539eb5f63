/*
 * Static entry points for launching a coroutine job and switching context. Each one passes its
 * arguments unchanged to CoroutineBuildersCommonKt and returns that result.
 */
package unnamed;

public final class CoroutineBuildersKt {
    public static final Job launch(CoroutineScope launch, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersCommonKt.launch(launch, context, start, block);
    }

    /**
     * The int and Object arguments follow Kotlin's default-argument convention and are passed
     * through as they are, so the delegate decides which defaults apply.
     */
    public static Job launch$default(CoroutineScope launch, CoroutineContext context, CoroutineStart start, Function2 block, int i, Object obj) {
        return CoroutineBuildersCommonKt.launch$default(launch, context, start, block, i, obj);
    }

    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return CoroutineBuildersCommonKt.withContext(context, block, continuation);
    }
}
