package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspend function of one value: invoke takes the value and the continuation. */
public interface CoroutineFunction extends Function2<Object, Object, Object> {
}
