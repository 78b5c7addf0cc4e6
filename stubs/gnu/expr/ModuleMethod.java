// Stand-in for Kawa's gnu.expr.ModuleMethod, with only what this app's screens use.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

import java.util.HashMap;
import java.util.Map;

/**
 * A procedure whose code is the case for its selector in a module body. numArgs packs the
 * argument counts it takes: the most shifted left by 12 (-1 for any number), or'ed with the
 * fewest.
 */
public class ModuleMethod extends Procedure {
  private final ModuleBody module;
  public final int selector;
  private final Object name;
  private final int numArgs;
  private final Map<String, Object> properties = new HashMap<>();

  public ModuleMethod(final ModuleBody module, final int selector, final Object name, final int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(final String key, final Object value) {
    properties.put(key, value);
  }

  /**
   * Calls the body's matchN for the argument count, then the applyN that the match chose. A
   * count outside numArgs, or one the body does not take, is refused; so is an argument whose
   * position is in the low 12 bits of a non-zero match code.
   */
  @Override
  public Object applyN(final Object[] args) throws Throwable {
    final CallContext ctx = CallContext.getInstance();
    final int count = args.length;
    final int most = numArgs >> 12;
    int code = ModuleBody.NO_MATCH;
    if (count >= (numArgs & 0xfff) && (most < 0 || count <= most)) {
      switch (count) {
        case 0:
          code = module.match0(this, ctx);
          break;
        case 1:
          code = module.match1(this, args[0], ctx);
          break;
        case 2:
          code = module.match2(this, args[0], args[1], ctx);
          break;
        case 4:
          code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
          break;
        default:
          code = module.matchN(this, args, ctx);
      }
    }
    final int refused = code & 0xfff;
    if (code != 0 && refused == 0) {
      throw new IllegalArgumentException("call to '" + this + "' has the wrong number of arguments (" + count + ")");
    }
    if (code != 0) {
      throw new WrongType(null, toString(), refused, args[refused - 1]);
    }
    switch (ctx.pc) {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, ctx.value1);
      case 2:
        return module.apply2(this, ctx.value1, ctx.value2);
      case 4:
        return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      default:
        return module.applyN(this, ctx.values);
    }
  }

  @Override
  public String toString() {
    return name == null ? "lambda" : name.toString();
  }
}
