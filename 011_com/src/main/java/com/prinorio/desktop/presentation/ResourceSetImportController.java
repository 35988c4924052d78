/*
 * Controller for the Import from Portal dialog, which loads a test script from the portal into the
 * main window. The user picks a file node in a tree of portal elements, and
 * processTreeViewSelection mirrors its project, resource set and file name into labels.
 * importSelectedResourceSet accepts only a file node and sets a converter bean from the
 * application context on the inherited service. It then loads the elements by project ID, resource
 * set ID and file name and hands them to the main window's helper to refresh its tables and export
 * menu items. Both import and cancel clear the labels and hide the window rather than closing it,
 * so the next opening starts empty.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.prinorio.desktop.businesslogic.HttpSessionConverter;
import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.PortalResourceSetElement;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseEvent;

import org.springframework.stereotype.Controller;

/**
 * Controller for Import from Portal dialog.
 *
 */
@Controller("resourceSetImportController")
public class ResourceSetImportController extends AbstractResourceSetController {

    @FXML
    private Button importResourceSetButton;
    @FXML
    private TreeView<PortalFileElement> resourceSetTreeView;
    @FXML
    private Label fileNameLabel;
    @FXML
    private Label projectLabel;
    @FXML
    private Label resourceSetLabel;
    @FXML
    private Label errorMessageLabel;

    /**
     * Method, which is activated when importResourceSetButton has pressed.
     */
    @FXML
    public void importSelectedResourceSet() {
        // Drop any message from an earlier attempt before the selection is checked again.
        this.errorMessageLabel.setText("");
        String fileName = "";
        int projectId = 0;
        int resourceSetId = 0;
        Object selectedItem = this.resourceSetTreeView.getSelectionModel().getSelectedItem();

        // Only a TreeItem whose value is a PortalFileElement can be imported; resource set nodes,
        // other values and an empty selection (null fails instanceof) fall through to the error
        // message.
        if (selectedItem instanceof TreeItem
                && (((TreeItem) selectedItem).getValue() instanceof PortalFileElement)) {
            PortalFileElement portalFileElement = (PortalFileElement) ((TreeItem) selectedItem).getValue();
            fileName = portalFileElement.getFileName();
            // The IDs are stored as strings and must parse as decimal integers; Integer.parseInt
            // throws NumberFormatException otherwise, and nothing here catches it.
            projectId = Integer.parseInt(portalFileElement.getProjectId());
            resourceSetId = Integer.parseInt(portalFileElement.getResourceSetId());
            // The converter is looked up by bean name and set on the service immediately before
            // loadTestScript, so the load call is made with it in place.
            this.realLoadCompanionService.setHttpSessionConverter((HttpSessionConverter) this.realLoadCompanionContext
                    .getContext().getBean("httpSessionTestScriptConverter"));
            List<AbstractSessionElement> elements = this.realLoadCompanionService.loadTestScript(projectId,
                    resourceSetId, fileName);

            // The loaded elements go to the main window helper together with its request list
            // table, unique domains table and both export menu items.
            this.realLoadCompanionContext.getMainWindowController().getMainWindowControllerHelper()
                    .refreshHttpSessionElementsInView(elements,
                            this.realLoadCompanionContext.getMainWindowController().getRequestListTable(),
                            this.realLoadCompanionContext.getMainWindowController().getUniqueDomainsTable(),
                            this.realLoadCompanionContext.getMainWindowController().getExportToFileMenuItem(),
                            this.realLoadCompanionContext.getMainWindowController().getExportToPortalMenuItem());
            // Reset the form before hiding so a reopened dialog does not show the previous
            // selection.
            this.errorMessageLabel.setText("");
            this.projectLabel.setText("");
            this.resourceSetLabel.setText("");
            this.fileNameLabel.setText("");
            this.importResourceSetButton.getScene().getWindow().hide();
        } else {
            // The dialog stays open so the user can pick a file node and press import again.
            this.errorMessageLabel.setText("Please select a filename.");
        }
    }

    /**
     * Method, which is activated when selectResourceSetCancelButton has pressed.
     * It clears out form fields and hides the dialog.
     */
    @FXML
    public void selectResourceSetCancel() {
        this.errorMessageLabel.setText("");
        this.projectLabel.setText("");
        this.resourceSetLabel.setText("");
        this.fileNameLabel.setText("");
        this.importResourceSetButton.getScene().getWindow().hide();
    }

    /**
     * Mouse handler for the tree: a file node fills all three labels, a resource set node clears
     * the file label and fills the other two, and any other value clears only the file label,
     * leaving the project and resource set labels as they were.
     */
    @FXML
    public void processTreeViewSelection(MouseEvent event) {
        Object selectedItem = this.resourceSetTreeView.getSelectionModel().getSelectedItem();
        if (selectedItem instanceof TreeItem) {
            if (((TreeItem) selectedItem).getValue() instanceof PortalFileElement) {
                PortalFileElement portalFileElement = (PortalFileElement) ((TreeItem) selectedItem).getValue();
                this.fileNameLabel.setText(portalFileElement.getFileName());
                this.projectLabel.setText(portalFileElement.getProjectName());
                this.resourceSetLabel.setText(portalFileElement.getResourceSetName());
            } else if (((TreeItem) selectedItem).getValue() instanceof PortalResourceSetElement) {
                PortalResourceSetElement portalResourceSetElement = (PortalResourceSetElement) ((TreeItem) selectedItem).getValue();
                this.fileNameLabel.setText("");
                this.projectLabel.setText(portalResourceSetElement.getProjectName());
                this.resourceSetLabel.setText(portalResourceSetElement.getResourceSetName());
            } else {
                this.fileNameLabel.setText("");
            }
        }
    }

    /**
     * Exposes the tree so other code can fill it with portal elements.
     */
    public TreeView getResourceSetTreeView() {
        return this.resourceSetTreeView;
    }
}
