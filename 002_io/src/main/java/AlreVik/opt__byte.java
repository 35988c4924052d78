/*
 * Describes a type whose values run from -1 to 255, carried in a short because that is 257 values,
 * one more than a byte can hold.
 */
package AlreVik;

import dafny.TypeDescriptor;

import java.math.BigInteger;
import java.util.ArrayList;

public class opt__byte {
  public static ArrayList<Short> IntegerRange(BigInteger lo, BigInteger hi) {
    ArrayList<Short> arr = new ArrayList<Short>();
    for (BigInteger j = lo; j.compareTo(hi) < 0; j = j.add(BigInteger.ONE)) {
      arr.add(j.shortValue());
    }
    return arr;
  }
  /**
   * Widens to BigInteger and tests -1 <= x < 2^8. For example, -1 and 255 pass, while -2 and 256
   * fail.
   */
  public static boolean _Is(short __source) {
    short x0 = (short)__source;
    return (BigInteger.valueOf(x0).compareTo(BigInteger.valueOf((long) 0 - 1)) >= 0) && (BigInteger.valueOf(x0).compareTo(__default.TWO__TO__THE__8()) < 0);
  }
  /**
   * The default 0 satisfies _Is, so default-initialised values stay in range.
   */
  private static final dafny.TypeDescriptor<Short> _TYPE = dafny.TypeDescriptor.shortWithDefault((short) 0);
  public static dafny.TypeDescriptor<Short> _typeDescriptor() {
    return (dafny.TypeDescriptor<Short>) _TYPE;
  }
}
