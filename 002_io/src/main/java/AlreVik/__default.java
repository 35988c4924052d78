/*
 * Supplies the bounds of the fixed-width integer types as plain values: powers of two as
 * BigInteger, and minimum and maximum values in Java primitives of matching width. Because Java
 * primitives are signed, an unsigned maximum is stored as the all-ones bit pattern of its width,
 * which reads as -1 when signed. Every method builds its value at call time and keeps no state, so
 * callers may use any of them in any order.
 */
package AlreVik;

import java.math.BigInteger;

public class __default {
  public static BigInteger TWO__TO__THE__8()
  {
    return BigInteger.valueOf(256);
  }
  /**
   * Returns -1 because a byte of all ones reads as 255 when taken as unsigned; the 16-, 32- and
   * 64-bit maxima below follow the same rule.
   */
  public static byte UINT8__MAX()
  {
    return (byte) -1;
  }
  public static BigInteger TWO__TO__THE__16()
  {
    return BigInteger.valueOf(65536);
  }
  public static short UINT16__MAX()
  {
    return (short) -1;
  }
  public static BigInteger TWO__TO__THE__32()
  {
    return BigInteger.valueOf(4294967296L);
  }
  public static int UINT32__MAX()
  {
    return -1;
  }
  /**
   * 2^64 is one more than the largest unsigned 64-bit value and exceeds Long.MAX_VALUE, so it is
   * parsed from a decimal string rather than passed to valueOf; the 128-, 256- and 512-bit powers
   * do the same.
   */
  public static BigInteger TWO__TO__THE__64()
  {
    return new BigInteger("18446744073709551616");
  }
  public static long UINT64__MAX()
  {
    return -1L;
  }
  public static byte INT8__MIN()
  {
    return (byte) -128;
  }
  public static byte INT8__MAX()
  {
    return (byte) 127;
  }
  public static short INT16__MIN()
  {
    return (short) -32768;
  }
  public static short INT16__MAX()
  {
    return (short) 32767;
  }
  public static int INT32__MIN()
  {
    return Integer.MIN_VALUE;
  }
  public static int INT32__MAX()
  {
    return Integer.MAX_VALUE;
  }
  public static long INT64__MIN()
  {
    return Long.MIN_VALUE;
  }
  public static long INT64__MAX()
  {
    return Long.MAX_VALUE;
  }
  /**
   * Holds the same value as INT8__MAX, the largest non-negative signed byte; the 16-, 32- and
   * 64-bit versions likewise equal their INT counterparts.
   */
  public static byte NAT8__MAX()
  {
    return (byte) 127;
  }
  public static short NAT16__MAX()
  {
    return (short) 32767;
  }
  public static int NAT32__MAX()
  {
    return Integer.MAX_VALUE;
  }
  public static long NAT64__MAX()
  {
    return Long.MAX_VALUE;
  }
  public static BigInteger TWO__TO__THE__0()
  {
    return BigInteger.ONE;
  }
  public static BigInteger TWO__TO__THE__1()
  {
    return BigInteger.valueOf(2);
  }
  public static BigInteger TWO__TO__THE__2()
  {
    return BigInteger.valueOf(4);
  }
  public static BigInteger TWO__TO__THE__4()
  {
    return BigInteger.valueOf(16);
  }
  public static BigInteger TWO__TO__THE__5()
  {
    return BigInteger.valueOf(32);
  }
  public static BigInteger TWO__TO__THE__24()
  {
    return BigInteger.valueOf(16777216);
  }
  public static BigInteger TWO__TO__THE__40()
  {
    return BigInteger.valueOf(1099511627776L);
  }
  public static BigInteger TWO__TO__THE__48()
  {
    return BigInteger.valueOf(281474976710656L);
  }
  public static BigInteger TWO__TO__THE__56()
  {
    return BigInteger.valueOf(72057594037927936L);
  }
  public static BigInteger TWO__TO__THE__128()
  {
    return new BigInteger("340282366920938463463374607431768211456");
  }
  public static BigInteger TWO__TO__THE__256()
  {
    return new BigInteger("115792089237316195423570985008687907853269984665640564039457584007913129639936");
  }
  public static BigInteger TWO__TO__THE__512()
  {
    return new BigInteger("13407807929942597099574024998205846127479365820592393377723561443721764030073546976801874298166903427690031858186486050853753882811946569946433649006084096");
  }
  public __default() {
  }
  @Override
  public String toString() {
    return "BoundedInts._default";
  }
}
