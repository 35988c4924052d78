/*
 * Holds the rate for USD in a field named USD of type Rate.
 */
package com.live.controller.model.response.rateJPY_USD;

import lombok.Data;

@Data
public class USD {

    private Rate USD;

}
