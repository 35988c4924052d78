/*
 * Table cell for rows of AWSImageElement that shows the row's Label as its graphic. When the label
 * text starts with a known two-letter prefix, it attaches a tooltip naming the matching role,
 * shown after a half-second hover.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.model.AWSImageElement;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

public class AWSAMITableSetToolTips extends TableCell<AWSImageElement, Label> {

	AWSAMITableSetToolTips() {}

	@Override
	protected void updateItem(Label item, boolean empty) {
		super.updateItem(item, empty);
		if (empty || item == null) {
			setText(null);
			setGraphic(null);
		}

		setGraphic(item);
		if (item != null) {
			String labelString = item.getText();
			if (labelString != null) {
				Tooltip tooltip = new Tooltip();
				tooltip.setShowDelay(Duration.millis(500));
				// Prefixes are tested in this order and case-sensitively; text with none of them
				// gets no tooltip, and a tooltip already on the label is left as it was.
				if (labelString.startsWith("CC")) {
					tooltip.setText("Cluster Controller");
					item.setTooltip(tooltip);
				} else if (labelString.startsWith("MA")) {
					tooltip.setText("Measuring Agent");
					item.setTooltip(tooltip);
				} else if (labelString.startsWith("PR")) {
					tooltip.setText("Proxy Recorder");
					item.setTooltip(tooltip);
				}
			}
		}
	}
}
