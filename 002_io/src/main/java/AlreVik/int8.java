/*
 * Describes the 8-bit signed integer type, carried in a Java byte.
 */
package AlreVik;

import dafny.TypeDescriptor;

import java.math.BigInteger;
import java.util.ArrayList;

public class int8 {
  /**
   * Enumerates lo inclusive to hi exclusive. byteValue keeps the low 8 bits, so 200 would become
   * 200 - 256 = -56; callers must pass bounds inside -128..127 to get faithful values.
   */
  public static ArrayList<Byte> IntegerRange(BigInteger lo, BigInteger hi) {
    ArrayList<Byte> arr = new ArrayList<Byte>();
    for (BigInteger j = lo; j.compareTo(hi) < 0; j = j.add(BigInteger.ONE)) {
      arr.add(j.byteValue());
    }
    return arr;
  }
  /**
   * All 256 byte values are members.
   */
  public static boolean _Is(byte __source) {
    return true;
  }
  private static final dafny.TypeDescriptor<Byte> _TYPE = dafny.TypeDescriptor.byteWithDefault((byte) 0);
  public static dafny.TypeDescriptor<Byte> _typeDescriptor() {
    return (dafny.TypeDescriptor<Byte>) _TYPE;
  }
}
