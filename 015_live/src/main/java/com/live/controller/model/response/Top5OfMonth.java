package com.live.controller.model.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * A user of a month's top five with the points earned or used.
 */
@Setter
@Getter
@AllArgsConstructor
public class Top5OfMonth {
    private String id;
    private String name;
    private double daleEarned;
}
