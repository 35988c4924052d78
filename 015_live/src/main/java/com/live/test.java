/*
 * Declares an empty public class with no fields or methods.
 */
package com.live;

public class test {
}
