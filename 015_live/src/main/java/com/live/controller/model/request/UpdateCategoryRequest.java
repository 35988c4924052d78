/*
 * Category update body with the name in several languages and a priority; no field is required,
 * and omitted ones arrive as null.
 */
package com.live.controller.model.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateCategoryRequest {
    private String name;
    private String nameEn;
    private String nameKr;
    private String nameCn;
    private Integer priority;
}
