/*
 * Body listing the ids to act on; @NotEmpty rejects a null or zero-length list but does not check
 * the ids inside it.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateRequest {
    @NotEmpty(message = "{fieldName} is empty")
    private List<String> ids;
}
