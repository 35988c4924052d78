/*
 * Describes the unsigned 8-bit type, carried in a Java byte whose bits are read as unsigned.
 */
package AlreVik;

import dafny.TypeDescriptor;

import java.math.BigInteger;
import java.util.ArrayList;

public class uint8 {
  /**
   * byteValue keeps the low 8 bits, so values 128 to 255 are stored as negative bytes. For
   * example, 255 becomes -1, matching UINT8__MAX.
   */
  public static ArrayList<Byte> IntegerRange(BigInteger lo, BigInteger hi) {
    ArrayList<Byte> arr = new ArrayList<Byte>();
    for (BigInteger j = lo; j.compareTo(hi) < 0; j = j.add(BigInteger.ONE)) {
      arr.add(j.byteValue());
    }
    return arr;
  }
  /**
   * Every byte pattern is one of the 256 unsigned values.
   */
  public static boolean _Is(byte __source) {
    return true;
  }
  private static final dafny.TypeDescriptor<Byte> _TYPE = dafny.TypeDescriptor.byteWithDefault((byte) 0);
  public static dafny.TypeDescriptor<Byte> _typeDescriptor() {
    return (dafny.TypeDescriptor<Byte>) _TYPE;
  }
}
