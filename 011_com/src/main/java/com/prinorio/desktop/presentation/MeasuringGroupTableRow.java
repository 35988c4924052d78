/*
 * Paints rows whose element is a measurement group grey and resets the style on every other row,
 * empty ones included, because table rows are reused for different items.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.GalnemexElementEnum;
import com.prinorio.desktop.model.HttpSessionElement;

import javafx.scene.control.TableRow;

public class MeasuringGroupTableRow extends TableRow<HttpSessionElement> {

    @Override
    public void updateItem(HttpSessionElement item, boolean empty) {

        super.updateItem(item, empty);

        if(item != null && GalnemexElementEnum.MEASUREMENT_GROUP.getTypeNumber() == item.getElementType()) {
            setStyle("-fx-background-color: grey;");
        }else{
            setStyle("");
        }
    }
}
