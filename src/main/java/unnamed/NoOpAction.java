package unnamed;

import kotlin.Unit;

/**
 * Function that accepts its argument and returns {@link Unit#INSTANCE}.
 */
public final class NoOpAction extends FunctionBase implements Subscriber {

  public static final NoOpAction INSTANCE = new NoOpAction();

  public NoOpAction() {
    super(1);
  }

  /**
   * Throws on null or on any argument that is not an ActionArgument. Otherwise returns
   * Unit.INSTANCE.
   */
  @Override
  public final Object invoke(Object argument) {
    ((ActionArgument) argument).getClass();
    return Unit.INSTANCE;
  }
}
