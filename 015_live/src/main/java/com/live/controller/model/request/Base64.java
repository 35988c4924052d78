/*
 * Carries either one base64 string or a list of them as request data.
 */
package com.live.controller.model.request;

import lombok.Data;

@Data
public class Base64 {
    String base64;
    String[] listBase64;
}
