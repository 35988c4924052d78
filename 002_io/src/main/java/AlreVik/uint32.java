/*
 * Describes the unsigned 32-bit type, carried in a Java int whose bits are read as unsigned.
 */
package AlreVik;

import dafny.TypeDescriptor;

import java.math.BigInteger;
import java.util.ArrayList;

public class uint32 {
  /**
   * Enumerates lo inclusive to hi exclusive. intValue keeps the low 32 bits, so 4294967295 becomes
   * -1, the same pattern UINT32__MAX returns.
   */
  public static ArrayList<Integer> IntegerRange(BigInteger lo, BigInteger hi) {
    ArrayList<Integer> arr = new ArrayList<Integer>();
    for (BigInteger j = lo; j.compareTo(hi) < 0; j = j.add(BigInteger.ONE)) {
      arr.add(j.intValue());
    }
    return arr;
  }
  /**
   * Any int bit pattern is a valid unsigned 32-bit value.
   */
  public static boolean _Is(int __source) {
    return true;
  }
  private static final dafny.TypeDescriptor<Integer> _TYPE = dafny.TypeDescriptor.intWithDefault(0);
  public static dafny.TypeDescriptor<Integer> _typeDescriptor() {
    return (dafny.TypeDescriptor<Integer>) _TYPE;
  }
}
