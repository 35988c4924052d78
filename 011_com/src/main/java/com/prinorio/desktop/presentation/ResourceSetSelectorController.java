/*
 * Controller for the Save to Portal dialog, which exports the current session to a portal resource
 * set under a name typed by the user. Clicking a tree node copies its project and resource set
 * names into labels and, for a file node, fills the name field with the part between the
 * "HttpSession_" prefix and ".json". selectResourceSet checks the name and takes the project and
 * resource set IDs from the selected node. It then starts a ResourceExportTask on a new thread.
 * Both buttons stay disabled and a progress indicator is visible until the task succeeds, which
 * resets and hides the dialog, or fails, which leaves the dialog open for another try.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.PortalResourceSetElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

/**
 * Controller for Save to Portal dialog.
 *
 */
@Controller("resourceSetSelectorController")
public class ResourceSetSelectorController extends AbstractResourceSetController {

    private static final Logger logger = LoggerFactory.getLogger(ResourceSetSelectorController.class);

    /**
     * Holds the export task most recently started by selectResourceSet; each press replaces it
     * with a new instance.
     */
    private ResourceExportTask resourceExportTask;
    @FXML
    private Button selectResourceSetButton;
    @FXML
    private Button selectResourceSetCancelButton;
    @FXML
    private TreeView resourceSetTreeView;
    @FXML
    private Label projectLabel;
    @FXML
    private Label resourceSetLabel;
    @FXML
    private Label errorMessageLabel;
    @FXML
    private TextField fileName;
    @FXML
    private ProgressIndicator resourceSetProgressIndicator;

    /**
     * Method, which is activated when selectResourceSetButton has pressed.
     */
    @FXML
    public void selectResourceSet() {
        // Disabling both buttons first blocks a second export or a cancel while one is running;
        // every exit path below enables them again.
        this.selectResourceSetButton.setDisable(true);
        this.selectResourceSetCancelButton.setDisable(true);
        String filename = this.fileName.getText();
        // Only an empty name is rejected; a name made of spaces passes this check.
        if (filename.length() < 1) {
            this.errorMessageLabel.setText("Please enter a filename.");
            this.selectResourceSetButton.setDisable(false);
            this.selectResourceSetCancelButton.setDisable(false);
            return;
        } else {
            this.errorMessageLabel.setText("");
        }

        // If nothing is selected or the node holds another type, both IDs stay 0 and are passed to
        // the task unchanged.
        int projectID = 0;
        int resourceSetId = 0;
        Object selectedItem = this.resourceSetTreeView.getSelectionModel().getSelectedItem();

        if (selectedItem instanceof TreeItem) {
            // A file node and a resource set node both carry project and resource set IDs, so
            // either one selects the target resource set.
            if (((TreeItem) selectedItem).getValue() instanceof PortalFileElement) {
                PortalFileElement pfe = (PortalFileElement) ((TreeItem) selectedItem).getValue();
                projectID = Integer.parseInt(pfe.getProjectId());
                resourceSetId = Integer.parseInt(pfe.getResourceSetId());
            } else if (((TreeItem) selectedItem).getValue() instanceof PortalResourceSetElement) {
                PortalResourceSetElement prse = (PortalResourceSetElement) ((TreeItem) selectedItem).getValue();
                projectID = Integer.parseInt(prse.getProjectId());
                resourceSetId = Integer.parseInt(prse.getResourceSetId());
            } else {
                logger.error("The selected item is neither PortalFileElement nor PortalResourceSetElementshould. Nothing is going to be created in the portal.");
            }
        }
        // The task receives this controller together with the typed name and the resolved IDs.
        this.resourceExportTask = new ResourceExportTask(this, filename, projectID, resourceSetId);
        // Task event handlers run on the JavaFX Application Thread, so the controls can be changed
        // here directly; on success the form is cleared and the window hidden.
        this.resourceExportTask.setOnSucceeded((WorkerStateEvent event) -> {
            this.errorMessageLabel.setText("");
            this.projectLabel.setText("");
            this.resourceSetLabel.setText("");
            this.fileName.setText("");
            this.selectResourceSetButton.setDisable(false);
            this.selectResourceSetCancelButton.setDisable(false);
            this.resourceSetProgressIndicator.setVisible(false);
            this.selectResourceSetButton.getScene().getWindow().hide();
        });
        // On failure the typed name and labels are kept and the buttons enabled again so the user
        // can retry; no error text is set here.
        this.resourceExportTask.setOnFailed((WorkerStateEvent event) -> {
            this.selectResourceSetButton.setDisable(false);
            this.selectResourceSetCancelButton.setDisable(false);
            this.resourceSetProgressIndicator.setVisible(false);
        });
        // The indicator is shown before the thread starts so it is visible for the whole run.
        this.resourceSetProgressIndicator.setVisible(true);
        new Thread(this.resourceExportTask).start();
    }

    /**
     * Method, which is activated when selectResourceSetCancelButton has pressed.
     * It clears out form fields and hides the dialog.
     */
    @FXML
    public void selectResourceSetCancel() {
        // Both buttons are disabled while an export runs, so this handler normally fires only when
        // no export is in progress; it still enables them so the dialog opens usable next time.
        this.selectResourceSetButton.setDisable(false);
        this.selectResourceSetCancelButton.setDisable(false);
        this.errorMessageLabel.setText("");
        this.projectLabel.setText("");
        this.resourceSetLabel.setText("");
        this.fileName.setText("");
        this.selectResourceSetButton.getScene().getWindow().hide();
    }

    /**
     * Mouse handler for the tree that prefills the form from the clicked node; for a value that is
     * neither a file nor a resource set, only the name field is cleared.
     */
    @FXML
    public void treeViewSelection(MouseEvent event) {
        Object selectedItem = this.resourceSetTreeView.getSelectionModel().getSelectedItem();
        if (selectedItem instanceof TreeItem) {
            if (((TreeItem) selectedItem).getValue() instanceof PortalFileElement) {
                PortalFileElement pfe = (PortalFileElement) ((TreeItem) selectedItem).getValue();
                // Example: a node named "HttpSession_login.json" puts "login" in the field, and a
                // name without that prefix and suffix yields an empty field.
                this.fileName.setText(this.extractFilename(pfe.getFileName()));
                this.projectLabel.setText(pfe.getProjectName());
                this.resourceSetLabel.setText(pfe.getResourceSetName());
            } else if (((TreeItem) selectedItem).getValue() instanceof PortalResourceSetElement) {
                PortalResourceSetElement prse = (PortalResourceSetElement) ((TreeItem) selectedItem).getValue();
                this.fileName.setText("");
                this.projectLabel.setText(prse.getProjectName());
                this.resourceSetLabel.setText(prse.getResourceSetName());
            } else {
                this.fileName.setText("");
            }
        }
    }

    public TreeView getResourceSetTreeView() {
        return this.resourceSetTreeView;
    }

    public void setResourceExportTask(ResourceExportTask resourceExportTask) {
        this.resourceExportTask = resourceExportTask;
    }

    /**
     * Returns the text captured between "HttpSession_" and ".json" for a whole-name match, or ""
     * when the name does not match; the greedy group keeps inner underscores, so
     * "HttpSession_a_b.json" gives "a_b".
     */
    private String extractFilename(final String filename) {
        String result = "";
        Pattern p = Pattern.compile("^HttpSession_(.*)\\.json$");
        Matcher m = p.matcher(filename);
        if (m.find()) {
            result = m.group(1);
        }

        return result;
    }
}
