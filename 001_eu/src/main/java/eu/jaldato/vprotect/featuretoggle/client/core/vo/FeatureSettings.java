package eu.jaldato.vprotect.featuretoggle.client.core.vo;

/** Whether the toggle may be changed from the user interface. */
public final class FeatureSettings {
    private final boolean editable;

    private FeatureSettings(boolean editable) {
        this.editable = editable;
    }

    public static FeatureSettings uiEditable() {
        return new FeatureSettings(true);
    }

    public static FeatureSettings uiNotEditable() {
        return new FeatureSettings(false);
    }

    public boolean isEditable() {
        return editable;
    }
}
