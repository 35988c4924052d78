/*
 * Copies a Viewer entity into an export row and turns the blocked flag into a one-character
 * marker.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.Viewer;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Setter
@Getter
public class ExportViewer {
    private String id;
    private String name;
    private String email;
    private double point;
    private int numberAccess;
    private String block;

    public ExportViewer(Viewer viewer){

        // The marker defaults to "X" for an unblocked viewer and becomes "O" only when isBlock()
        // is true.
        String block = "X";
        if(viewer.isBlock()){
            block = "O";
        }

        this.id = viewer.getId();
        this.name = viewer.getName();
        this.email = viewer.getEmail();
        this.point = viewer.getPoint();
        this.numberAccess = viewer.getNumberAccess();
        this.block = block;
    }
}
