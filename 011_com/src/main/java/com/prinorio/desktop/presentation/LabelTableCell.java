/*
 * A table cell for HTTP session elements that shows a Label node as its only content. It attaches
 * a tooltip chosen by matching the icon literal stored in the label's user data against known
 * prefixes.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.model.HttpSessionElement;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

public class LabelTableCell extends TableCell<HttpSessionElement, Label> {

    public LabelTableCell() {

        // With GRAPHIC_ONLY the cell's own text is never drawn, so the Label set as graphic is the
        // whole visible content.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(Label item, boolean empty) {

        super.updateItem(item, empty);

        // An empty or null row clears the text and graphic, but execution continues past this
        // block rather than returning.
        if (empty || item == null) {
            setText(null);
            setGraphic(null);
        }

        // The graphic is set unconditionally, so a null item leaves the cell with no graphic.
        setGraphic(item);

        if (item != null) {
            // the label's user data carries the icon literal of its graphic
            String userData = (String) item.getUserData();
            if (userData != null) {
                // A new tooltip is built on every update and shows after half a second of
                // hovering.
                Tooltip tooltip = new Tooltip();
                tooltip.setShowDelay(Duration.millis(500));
                // The branches use prefix matching, and the first match wins: for example, a value
                // beginning "fas-plug" gets "Plugin". A value matching no prefix sets no tooltip
                // and leaves any earlier tooltip on the label unchanged.
                if (userData.startsWith("fas-level-down-alt")) {
                    tooltip.setText("Async request");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-exchange-alt")) {
                    tooltip.setText("Sync Request");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-globe")) {
                    tooltip.setText("HTTP Request");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-align-justify")) {
                    tooltip.setText("Set HTTP header");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-layer-group")) {
                    tooltip.setText("Measuring Group");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-compress-arrows-alt")) {
                    tooltip.setText("Synchronisation Point");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-hourglass")) {
                    tooltip.setText("Time Delay");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-plug")) {
                    tooltip.setText("Plugin");
                    item.setTooltip(tooltip);
                } else if (userData.startsWith("fas-ethernet")) {
                    tooltip.setText("Outbound IP Address");
                    item.setTooltip(tooltip);
                }
            }
        }
    }
}
