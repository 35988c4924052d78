/*
 * Holds one text in English, Japanese, Chinese and Korean, with one field for each language code.
 */
package com.live.controller.model.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class MultiLang {
    private String en;
    private String ja;
    private String zh;
    private String ko;
}
