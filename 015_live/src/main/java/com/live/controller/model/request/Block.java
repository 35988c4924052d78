/*
 * Holds a block flag, an access permission and a block reason.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AccessPermission;

import lombok.Data;

@Data
public class Block {

    /**
     * Jackson binds this to the JSON key is_block.
     */
    @JsonProperty("is_block")
    private boolean isBlock;
    private AccessPermission permission;
    private String reasonBlock;
}
