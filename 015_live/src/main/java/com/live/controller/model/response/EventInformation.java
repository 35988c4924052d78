/*
 * Holds one viewer's row in an event breakdown. The Viewer constructor copies id, name and avatar
 * and stores the four point values as passed. Lombok's all-args constructor takes all seven fields
 * in order.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.Viewer;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
public class EventInformation {
    private String viewId;

    private String name;

    private String avatar;

    private Double reservationPoint;

    private Double extendPoint;

    private Double giftPoint;

    private Double totalPointsEarned;

    /**
     * A null viewer throws NullPointerException at the first getter.
     */
    public EventInformation(Viewer viewer, Double reservationPoint, Double extendPoint, Double giftPoint, Double totalPointsEarned) {
        this.viewId = viewer.getId();
        this.name = viewer.getName();
        this.avatar = viewer.getAvatar();
        this.reservationPoint = reservationPoint;
        this.extendPoint = extendPoint;
        this.giftPoint = giftPoint;
        this.totalPointsEarned =totalPointsEarned;
    }

}
