/*
 * Describes the 64-bit signed integer type, whose values are exactly Java's long values, and
 * supplies a range enumerator and a type descriptor.
 */
package AlreVik;

import dafny.TypeDescriptor;

import java.math.BigInteger;
import java.util.ArrayList;

public class int64 {
  /**
   * Lists every integer from lo inclusive to hi exclusive and returns an empty list when lo >= hi;
   * longValue keeps only the low 64 bits, so bounds outside the long range wrap.
   */
  public static ArrayList<Long> IntegerRange(BigInteger lo, BigInteger hi) {
    ArrayList<Long> arr = new ArrayList<Long>();
    for (BigInteger j = lo; j.compareTo(hi) < 0; j = j.add(BigInteger.ONE)) {
      arr.add(j.longValue());
    }
    return arr;
  }
  /**
   * Every long is in range, so membership needs no test.
   */
  public static boolean _Is(long __source) {
    return true;
  }
  private static final dafny.TypeDescriptor<Long> _TYPE = dafny.TypeDescriptor.longWithDefault((long) 0);
  public static dafny.TypeDescriptor<Long> _typeDescriptor() {
    return (dafny.TypeDescriptor<Long>) _TYPE;
  }
}
