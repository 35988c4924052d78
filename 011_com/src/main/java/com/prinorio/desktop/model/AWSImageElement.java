/*
 * Extends the image record with a short type code held in a JavaFX Label. The code is chosen once,
 * in the constructor, by searching the full image type text for known type names.
 */
package com.prinorio.desktop.model;

import javafx.scene.control.Label;

public class AWSImageElement extends AwsImage {

    public static final String IMG_TYPE_MEASURING_AGENT = "MeasuringAgent";
    public static final String IMG_TYPE_CLUSTER_CONTROLLER = "ClusterController";
    public static final String IMG_TYPE_REMOTE_PROXY_RECORDER = "RemoteProxyRecorder";
    public static final String IMG_TYPE_UNKNOWN = "Unknown";

    private Label imageTypeShort;

    public AWSImageElement(String region, String v_imageId, String v_imageName, String v_imageVersion, String v_imageType) {
        super(region, v_imageId, v_imageName, v_imageVersion, v_imageType);

        imageTypeShort = new Label();
        // The checks run in order and use contains, so a type text holding several names gets the
        // first match: "ClusterController-MeasuringAgent" yields "MA". A null type throws here,
        // because contains is called on it. Any other text without a match gets "N/A".
        if (v_imageType.contains(IMG_TYPE_MEASURING_AGENT)) {
            imageTypeShort.setText("MA");
        }
        else if (v_imageType.contains(IMG_TYPE_CLUSTER_CONTROLLER)) {
            imageTypeShort.setText("CC");
        }
        else if (v_imageType.contains(IMG_TYPE_REMOTE_PROXY_RECORDER)) {
            imageTypeShort.setText("PR");
        }
        else {
            imageTypeShort.setText("N/A");
        }
    }

    public Label getImageTypeShort() {
        return imageTypeShort;
    }

    @Override
    public String toString() {
        // The Label is concatenated through its own toString, not through its text.
        return "AWSImageElement [imageTypeShort=" + imageTypeShort + ", region=" + region + ", imageId=" + imageId
                + ", imageName=" + imageName + ", imageVersion=" + imageVersion + ", imageType=" + imageType + "]";
    }
}
