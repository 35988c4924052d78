/*
 * Declares a response type with no fields or methods, only the implicit default constructor.
 */
package com.live.controller.model.response;

public class ViewerGift {
}
