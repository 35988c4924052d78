/*
 * Carries only a new name for an event group, and that name has no validation.
 */
package com.live.controller.model.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateEventGroup
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateEventGroup {

    private String groupName;
}
