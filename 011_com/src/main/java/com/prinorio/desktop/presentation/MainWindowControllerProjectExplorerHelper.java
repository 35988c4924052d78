/*
 * Builds and maintains the project explorer, a JavaFX tree table with three levels: projects, then
 * their resource sets, then files. The data comes from the project service's project tree.
 * configureProjectTreeScreenComponents must run first; it installs the hidden root, the row and
 * cell factories, drag-and-drop and context menus. The tab, refresh and environment-switch entry
 * points then rebuild the root's children through getFilteredProjects and populateProjects. Across
 * rebuilds the helper keeps three maps of state: which file types are shown, and which project and
 * resource-set nodes are expanded. Uploads from drops and deletions from the context menu trigger
 * a refresh through the scheduler rather than redrawing the tree directly.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.TransportClientException;
import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.PortalResourceSetElement;
import com.prinorio.desktop.model.Project;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tab;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.cell.TreeItemPropertyValueFactory;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.FlowPane;
import javafx.util.Callback;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so one instance and its filter and expansion maps are shared by
 * every caller that receives it by injection.
 */
@Component("mainWindowControllerProjectExplorerHelper")
public class MainWindowControllerProjectExplorerHelper extends AbstractMainWindowControllerHelper {
    private static final Logger logger = LoggerFactory.getLogger(MainWindowControllerProjectExplorerHelper.class);

    /**
     * Used only to sort lists in place before the element-by-element comparison in
     * isScreenRefreshNeeded and its helpers.
     */
    private static Comparator<Project> comparatorByProjectName = Comparator.comparing(Project::getProjectName);
    private static Comparator<PortalResourceSetElement> comparatorByResourceSetName = Comparator.comparing(PortalResourceSetElement::getResourceSetName);
    private static Comparator<PortalFileElement> comparatorByFileName = Comparator.comparing(PortalFileElement::getFileName);

    /**
     * Key is a FileType constant name and value is whether files of that type stay in the tree.
     * The constructor fills it with every constant, so a lookup by any constant's name never
     * returns null.
     */
    private Map<String, Boolean> filteredFileTypeMap;
    /**
     * Project ID mapped to whether that project node was expanded. Each node's expanded-property
     * listener writes this map, and it is read back when the tree is rebuilt without first
     * loading.
     */
    private Map<String, Boolean> projectExpansionStatusMap;
    /**
     * Project ID mapped to an inner map of resource set ID to expanded state. Each resource set
     * node's listener captures the inner map that exists when the node is built.
     */
    private Map<String, Map<String, Boolean>> resourceSetExpansionStatusMap;

    /**
     * Cell factory for the last-modified column; each cell owns its own SimpleDateFormat instance,
     * so formatters are never shared between cells.
     */
    private Callback<TreeTableColumn<PortalFileElement, Date>, TreeTableCell<PortalFileElement, Date>> projectExplorerFileTSColumnCallback =
        new Callback<>() {
            @Override
            public TreeTableCell<PortalFileElement, Date> call(TreeTableColumn<PortalFileElement, Date> column) {
                TreeTableCell<PortalFileElement, Date> cell = new TreeTableCell<>() {
                    private SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

                    @Override
                    protected void updateItem(Date item, boolean empty) {
                        super.updateItem(item, empty);
                        // Project and resource set rows carry a null timestamp, so their cell
                        // stays blank.
                        if (empty || item == null) {
                            setText(null);
                        } else {
                            setText(format.format(item));
                        }
                    }
                };
                return cell;
            }
        };

    /**
     * Shared by the project, resource set and file name columns, so a row only shows text in the
     * column that matches its level.
     */
    private Callback<TreeTableColumn<PortalFileElement, String>, TreeTableCell<PortalFileElement, String>> textColumnCallback =
        new Callback<>() {
            @Override
            public TreeTableCell<PortalFileElement, String> call(TreeTableColumn<PortalFileElement, String> column) {
                TreeTableCell<PortalFileElement, String> cell = new TreeTableCell<>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // Blank strings are treated like null, so empty names never render as
                        // whitespace.
                        if (empty || item == null || item.isBlank()) {
                            setText(null);
                        } else {
                            setText(item);
                        }
                    }
                };
                return cell;
            }
        };

    /**
     * Cell factory for the size column; project and resource set nodes are built with size -1, and
     * this factory hides them.
     */
    private Callback<TreeTableColumn<PortalFileElement, Long>, TreeTableCell<PortalFileElement, Long>> projectExplorerFileSizeColumnCallback =
            new Callback<>() {
                @Override
                public TreeTableCell<PortalFileElement, Long> call(TreeTableColumn<PortalFileElement, Long> column) {
                    TreeTableCell<PortalFileElement, Long> cell = new TreeTableCell<>() {
                        @Override
                        protected void updateItem(Long item, boolean empty) {
                            super.updateItem(item, empty);
                            // The negative check is what blanks the -1 placeholder size on
                            // non-file rows.
                            if (empty || item == null || item < 0) {
                                setText(null);
                            } else {
                                // Commons IO rounds down to whole units, so 2048 shows as "2 KB"
                                // and 1500 shows as "1 KB".
                                setText(FileUtils.byteCountToDisplaySize(item));
                            }
                        }
                    };
                    return cell;
                }
            };

    /**
     * Starts with every file type visible and both expansion maps empty; the first
     * populateProjects call fills the expansion maps.
     */
    public MainWindowControllerProjectExplorerHelper() {
        projectExpansionStatusMap = new HashMap<>();
        resourceSetExpansionStatusMap = new HashMap<>();
        filteredFileTypeMap = new HashMap<>();
        for (PortalFileElement.FileType fileType : PortalFileElement.FileType.values()) {
            filteredFileTypeMap.put(fileType.name(), true);
        }
    }

    /**
     * Must be called once before any populate or refresh method, because those replace the
     * children of the root created here.
     */
    public void configureProjectTreeScreenComponents(TreeTableView projectsTable,
                                                     TreeTableColumn projectExplorerFileTSColumn, TreeTableColumn projectExplorerFileTypeColumn,
                                                     TreeTableColumn projectExplorerProjectNameColumn, TreeTableColumn projectExplorerFileSizeColumn,
                                                     TreeTableColumn projectExplorerFileNameColumn, TreeTableColumn projectExplorerResourceSetNameColumn) {

        // The root is an invisible container; project nodes are its children, so rebuilding the
        // tree only swaps this root's child list.
        TreeItem<PortalFileElement> rootNode = new TreeItem<>();
        rootNode.setExpanded(true);
        projectsTable.setRoot(rootNode);
        projectsTable.setShowRoot(false);
        // Multiple selection is needed by both dragging files out and deleting several files at
        // once.
        projectsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Drag selected rows (single or multiple) out to some other app (e.g. Desktop)
        projectsTable.setRowFactory(new Callback<TreeTableView, TreeTableRow<PortalFileElement>>() {
            @Override
            public TreeTableRow<PortalFileElement> call(TreeTableView treeTableView) {
                // Rows are reused as the table scrolls, so the context menu is recomputed on every
                // updateItem instead of once per row.
                TreeTableRow<PortalFileElement> row = new TreeTableRow<>() {
                    @Override
                    protected void updateItem(PortalFileElement item, boolean empty) {
                        super.updateItem(item, empty);
                        // Only file rows have a file name; project and resource set rows and empty
                        // rows get no context menu at all.
                        if (empty || item == null || item.getFileName() == null) {
                            setContextMenu(null);
                        } else {
                            // Allow file edit only if it is text or csv file
                            if (item.getFileType() == PortalFileElement.FileType.txt ||
                                    item.getFileType() == PortalFileElement.FileType.csv) {
                                // Only txt and csv files get the Edit entry; every file row gets
                                // Delete.
                                setContextMenu(new ProjectTreeTableMenu(projectsTable, true));
                            } else {
                                setContextMenu(new ProjectTreeTableMenu(projectsTable, false));
                            }
                        }
                    }
                };

                // Dragging out covers the whole current selection, not just the row under the
                // mouse; see processDragDetectedEvent.
                row.setOnDragDetected(event -> {
                    processDragDetectedEvent(event, row, projectsTable);
                });

                // For uploading new project file(s)
                row.setOnDragOver(event -> {
                    // Drops are offered only when the dragboard carries files; the check for a
                    // resource set target happens on drop.
                    if (event.getDragboard().hasFiles()) {
                        event.acceptTransferModes(TransferMode.COPY);
                    }
                    event.consume();
                });
                row.setOnDragDropped(event -> {
                    processDropEvent(event, row);
                });
                // Highlights only resource set rows, the only level where processDropEvent
                // uploads; file rows have no resource set name.
                row.setOnDragEntered(event -> {
                    String resourceSetName = row.getTreeItem().getValue().getResourceSetName();
                    if (resourceSetName != null && !resourceSetName.isBlank() && event.getDragboard().hasFiles()) {
                        row.setStyle("-fx-background-color: lightblue;");
                    }
                    event.consume();
                });
                // Clears any highlight set on entry, whatever row type it was.
                row.setOnDragExited(event -> {
                    row.setStyle("");
                    event.consume();
                });

                return row;
            }
        });

        // Each column pulls one property of the PortalFileElement held by the row's TreeItem, so
        // property names must match the model's getters.
        projectExplorerFileTSColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, Date>("fileLastModTS"));
        projectExplorerFileTSColumn.setCellFactory(projectExplorerFileTSColumnCallback);

        projectExplorerProjectNameColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, String>("projectName"));
        projectExplorerProjectNameColumn.setCellFactory(textColumnCallback);

        projectExplorerResourceSetNameColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, String>("resourceSetName"));
        projectExplorerResourceSetNameColumn.setCellFactory(textColumnCallback);

        projectExplorerFileNameColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, String>("fileName"));
        projectExplorerFileNameColumn.setCellFactory(textColumnCallback);

        projectExplorerFileSizeColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, Long>("fileSize"));
        projectExplorerFileSizeColumn.setCellFactory(projectExplorerFileSizeColumnCallback);

        projectExplorerFileTypeColumn.setCellValueFactory(new TreeItemPropertyValueFactory<PortalFileElement, PortalFileElement.FileType>("fileType"));
        // Shows the enum constant's name, the same string used as the key in filteredFileTypeMap
        // and the checkbox labels.
        projectExplorerFileTypeColumn.setCellFactory(column -> {
            TreeTableCell<Object, PortalFileElement.FileType> cell = new TreeTableCell<>() {
                @Override
                protected void updateItem(PortalFileElement.FileType item, boolean empty) {
                    super.updateItem(item, empty);
                    if (empty || item == null) {
                        setText(null);
                    } else {
                        setText(item.name());
                    }
                }
            };
            return cell;
        });
    }

    /**
     * Resets the type filter on every selection of the tab and rebuilds the tree as a first load,
     * collapsing every node.
     */
    public void projectsTabSelected(Tab projectsTab, TreeTableView projectsTable,
                                    FlowPane projectElementFileTypesFlowPane) {
        if (projectsTab.isSelected()) { // If "Projects" tab is selected
            try {
                // enable every file type filter except lt_results
                for (PortalFileElement.FileType fileType : PortalFileElement.FileType.values()) {
                    // Opening the tab hides lt_results files by default, unlike the constructor,
                    // which enables every type.
                    if (fileType == PortalFileElement.FileType.lt_results) {
                        filteredFileTypeMap.put(fileType.name(), false);
                    } else {
                        filteredFileTypeMap.put(fileType.name(), true);
                    }
                }

                // The checkboxes are rebuilt from the map just reset, so they match the new
                // filter.
                populateProjectElementFileTypesFlowPane(projectsTable, projectElementFileTypesFlowPane);
                // Passing true clears the saved expansion state, so every node starts collapsed.
                projectsTable.getRoot().getChildren().setAll(populateProjects(getFilteredProjects(), true));
                projectsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
                projectsTable.getSelectionModel().clearSelection();
            } catch(RuntimeException e) {
                logger.error("An unexpected error occurs while retrieving AWS AMIs", e);
            }
        }
    }

    /**
     * When forceScreenRefresh is false, the tree is rebuilt only if project, resource set or file
     * names changed; otherwise the current nodes and their expansion are left alone.
     * isFirstLoading is passed through to populateProjects.
     */
    public void refreshProjectExplorer(TreeTableView projectsTable, FlowPane projectElementFileTypesFlowPane, boolean forceScreenRefresh, boolean isFirstLoading) {
        // A user ultimately wants to refresh project tree if a new project/file is added or a project/file is removed;
        // if not, then project tree refresh can be simply skipped - i.e. show project tree as is, keeping the
        // current tree expansion status.

        // Let's retrieve the current project tree cache, refetch a new project tree,
        // compare both; then display it to the user if needed.

        List<Project> currentProjectTree = realLoadCompanionProjectService.getProjectTree();

        // Drop the cached project tree so that the next call fetches it again
        realLoadCompanionProjectService.removeProjectListCache();

        // Compare the new one with the current one

        List<Project> newProjectTree = new ArrayList<>();

        try {
            // If this fetch fails, newProjectTree stays an empty list, and isScreenRefreshNeeded
            // then returns false, so a failed fetch leaves the screen unchanged unless forced.
            newProjectTree = realLoadCompanionProjectService.getProjectTree();
        } catch (TransportClientException e) {
            logger.error("Error while retrieving project tree from portal", e);
        }

        boolean isScreenRefreshNeeded = false;
        if (forceScreenRefresh) {
            isScreenRefreshNeeded = true;
        } else {
            // A null element found during comparison raises IllegalStateException; it is logged
            // and the flag stays false, so the refresh is skipped.
            try {
                isScreenRefreshNeeded = isScreenRefreshNeeded(currentProjectTree, newProjectTree);
            } catch (IllegalStateException e) {
                logger.error("Error while checking if refreshing project tree is needed", e);
            }
        }

        // getFilteredProjects asks the service again, so the rebuilt tree reflects the fetch
        // above, not currentProjectTree.
        if (isScreenRefreshNeeded) {
            // we refreshed the screen. Then we must remove the current selection
            populateProjectElementFileTypesFlowPane(projectsTable, projectElementFileTypesFlowPane);
            projectsTable.getRoot().getChildren().setAll(populateProjects(getFilteredProjects(), isFirstLoading));
            projectsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            projectsTable.getSelectionModel().clearSelection();
        }
    }

    /**
     * Forces a rebuild and treats it as a first load, so expansion state from the previous
     * environment is discarded.
     */
    public void switchEnvironments(TreeTableView projectsTable, FlowPane projectElementFileTypesFlowPane) {
        // What we want is to refetch a newly created project/resource object from a newly-selected environment.
        // We don't need to compare here;
        // just take them and populate them through calling refreshProjectExplorer()

        refreshProjectExplorer(projectsTable, projectElementFileTypesFlowPane, true, true);
    }

    // The following items can affect whether project tree refresh is needed:
    // 1) project name, 2) resource set name, 3) file name
    private boolean isScreenRefreshNeeded(List<Project> currentProjectTree, List<Project> newProjectTree) {
        // An empty or null new tree never triggers a refresh. For example, a current tree of 3
        // projects and an empty new one returns false.
        if (newProjectTree != null && !newProjectTree.isEmpty()) {
            if (currentProjectTree != null && !currentProjectTree.isEmpty()) {
                // Sort lists by project name in alphabetical order (ascending)
                Collections.sort(currentProjectTree, comparatorByProjectName);
                Collections.sort(newProjectTree, comparatorByProjectName);
                // Both lists were just sorted in place by project name, so a size match lets the
                // element-by-element walk below compare projects with the same rank. For example,
                // 3 current and 4 new projects return true here.
                if (currentProjectTree.size() != newProjectTree.size()) {
                    return true;
                }

                return !areProjectListsSame(currentProjectTree, newProjectTree);

            } else {
                return true;
            }
        } else { // This is the case that the new project list is null or empty. Just ignore the refresh event
            return false;
        }
    }

    // We assume the list size is the same
    private boolean areProjectListsSame(List<Project> currentProjectTree, List<Project> newProjectTree) {
        // Precondition: both lists have equal size and are sorted by project name, as
        // isScreenRefreshNeeded ensures. The walk returns false at the first mismatching name or
        // child count.
        for (int i = 0; i < currentProjectTree.size(); i++) {
            Project projectInCurrentList = currentProjectTree.get(i);
            Project projectInNewList = newProjectTree.get(i);
            if (projectInCurrentList == null || projectInNewList == null) {
                // This is the case that the project is null.
                // Then throw exception for now
                String errorMessage = "An unexpected error occurs that at least one of the projects in either current or new list is null. " +
                        "Skip the refresh for now";
                throw new IllegalStateException(errorMessage);
            }
            // compare project name
            if (!projectInCurrentList.getProjectName().equals(projectInNewList.getProjectName())) {
                return false;
            }
            // These resource set lists belong to the project objects themselves, so the sort below
            // reorders them in place.
            List<PortalResourceSetElement> resourceSetElementListInCurrentList = projectInCurrentList.getPortalResourceSetElements();
            List<PortalResourceSetElement> resourceSetElementListInNewList = projectInNewList.getPortalResourceSetElements();
            // A different resource set count means a change without looking at names.
            if (resourceSetElementListInCurrentList.size() != resourceSetElementListInNewList.size()) {
                return false;
            }
            // Sort lists by resource set name in alphabetical order
            Collections.sort(resourceSetElementListInCurrentList, comparatorByResourceSetName);
            Collections.sort(resourceSetElementListInNewList, comparatorByResourceSetName);

            // Stops at the first project whose resource sets differ.
            if (!areResourceSetListsSame(resourceSetElementListInCurrentList, resourceSetElementListInNewList))
                return false;
        }

        return true;
    }

    /**
     * Same pattern one level down: equal sizes are assumed, and names are compared pairwise after
     * sorting.
     */
    private boolean areResourceSetListsSame(List<PortalResourceSetElement> resourceSetElementListInCurrentList, List<PortalResourceSetElement> resourceSetElementListInNewList) {
        for (int i = 0; i < resourceSetElementListInCurrentList.size(); i++) {
            PortalResourceSetElement resourceSetElementInCurrentList = resourceSetElementListInCurrentList.get(i);
            PortalResourceSetElement resourceSetInNewList = resourceSetElementListInNewList.get(i);
            if (resourceSetElementInCurrentList == null || resourceSetInNewList == null) {
                String errorMessage = "An unexpected error occurs that at least one of the resource set elements in either current or new list is null. " +
                        "Skip the refresh for now";
                throw new IllegalStateException(errorMessage);
            }
            // compare resource set name
            if (!resourceSetElementInCurrentList.getResourceSetName().equals(resourceSetInNewList.getResourceSetName())) {
                return false;
            }
            // Only the count and the sorted names of files matter here; sizes and timestamps are
            // not compared, so a file replaced with new content alone does not force a refresh.
            List<PortalFileElement> fileElementListInCurrentList = resourceSetElementInCurrentList.getPortalFileElements();
            List<PortalFileElement> fileElementListInNewList = resourceSetInNewList.getPortalFileElements();
            if (fileElementListInCurrentList.size() != fileElementListInNewList.size()) {
                return false;
            }
            // Sort lists by file name in alphabetical order
            Collections.sort(fileElementListInCurrentList, comparatorByFileName);
            Collections.sort(fileElementListInNewList, comparatorByFileName);

            // Stops at the first resource set whose files differ.
            if (!areFileListsSame(fileElementListInCurrentList, fileElementListInNewList))
                return false;
        }

        return true;
    }

    /**
     * Precondition: both lists have equal size and are sorted by file name.
     */
    private boolean areFileListsSame(List<PortalFileElement> fileElementListInCurrentList, List<PortalFileElement> fileElementListInNewList) {
        for (int i = 0; i < fileElementListInCurrentList.size(); i++) {
            PortalFileElement fileElementInCurrentList = fileElementListInCurrentList.get(i);
            PortalFileElement fileElementInNewList = fileElementListInNewList.get(i);
            if (fileElementInCurrentList == null || fileElementInNewList == null) {
                // This is the case that the file is null.
                // Then let's throw an exception and don't refresh the screen for now
                String errorMessage = "An unexpected error occurs that at least one of the file elements in either current or new list is null. " +
                        "Skip the refresh for now";
                throw new IllegalStateException(errorMessage);
            }
            // compare file name. Comparing file name would suffice for now.
            if (!fileElementInCurrentList.getFileName().equals(fileElementInNewList.getFileName())) {
                return false;
            }
        }
        // Reached only when every file name matched pairwise.
        return true;
    }

    /**
     * Builds detached project nodes, each with resource set and file children; the caller installs
     * them under the root with setAll. With isFirstLoading true, all expansion state is reset;
     * otherwise saved state is reapplied by project and resource set ID.
     */
    private ObservableList<TreeItem<PortalFileElement>> populateProjects(List<Project> projects, boolean isFirstLoading) {
        if (isFirstLoading) {
            // Only the project map is cleared; each project's inner resource set map is replaced
            // below, so stale entries for removed projects remain only in
            // resourceSetExpansionStatusMap.
            projectExpansionStatusMap.clear();
        }
        // The list is returned detached and handed to setAll, so the visible tree changes in one
        // step.
        ObservableList<TreeItem<PortalFileElement>> projectNodeList = FXCollections.observableArrayList(new ArrayList<>());

        // loop projects
        for (int i = 0; i < projects.size(); i++) {
            Project newProject = projects.get(i);
            // A first load records every project as collapsed and gives it a fresh inner map. A
            // later load adds entries only for projects not seen before, keeping the recorded
            // state of existing ones.
            if (isFirstLoading) {
                projectExpansionStatusMap.put(newProject.getProjectId(), false);
                resourceSetExpansionStatusMap.put(newProject.getProjectId(), new HashMap<>());
            } else {
                if (!projectExpansionStatusMap.containsKey(newProject.getProjectId())) {
                    projectExpansionStatusMap.put(newProject.getProjectId(), false);
                }
                if (!resourceSetExpansionStatusMap.containsKey(newProject.getProjectId())) {
                    resourceSetExpansionStatusMap.put(newProject.getProjectId(), new HashMap<>());
                }
            }

            // A project node carries only the project name and size -1; with no IDs or file name,
            // it is skipped by dragging, dropping and the context menu.
            TreeItem<PortalFileElement> newProjectTreeNode = new TreeItem<>();
            PortalFileElement projectForTreeItem = new PortalFileElement(null, null, null,
                    newProject.getProjectName(), null, -1L, null);

            newProjectTreeNode.setValue(projectForTreeItem);
            // The listener keeps projectExpansionStatusMap in step with the user's clicks, so the
            // next non-first rebuild can restore the state.
            newProjectTreeNode.expandedProperty().addListener((observable, oldValue, newValue) ->
                    projectExpansionStatusMap.put(newProject.getProjectId(), newValue));
            if (isFirstLoading) { // By default, the tree is not expanded
                newProjectTreeNode.setExpanded(false);
            } else { // For refresh (isFirstLoading is false), we keep the current expansion status.
                // The null fallback covers a project ID with no recorded state.
                Boolean isExpanded = projectExpansionStatusMap.get(newProject.getProjectId());
                newProjectTreeNode.setExpanded(Objects.requireNonNullElse(isExpanded, false));
            }

            // populate resource set elements
            populateResourceSet(newProject.getProjectId(), newProject.getPortalResourceSetElements(), newProjectTreeNode, isFirstLoading);

            projectNodeList.add(newProjectTreeNode);
        }

        return projectNodeList;
    }

    /**
     * The boolean carries populateProjects' isFirstLoading: when true, every resource set is
     * recorded and shown collapsed, and when false, the recorded state is reapplied.
     */
    private void populateResourceSet(String projectId, List<PortalResourceSetElement> resourceSets,
                                     TreeItem projectTreeNode, boolean isRefreshing) {

        // Non-null because populateProjects always creates this inner map before calling here.
        Map<String, Boolean> resourceSetExpansionStatusMapForProject = resourceSetExpansionStatusMap.get(projectId);

        // loop resource sets
        for (int j = 0; j < resourceSets.size(); j++) {
            PortalResourceSetElement newResourceSet = resourceSets.get(j);
            // Resets the recorded state so that the listener and the restore below start from
            // collapsed.
            if (isRefreshing) {
                resourceSetExpansionStatusMapForProject.put(newResourceSet.getResourceSetId(), false);
            }

            TreeItem<PortalFileElement> newResourceSetTreeNode = new TreeItem<>();
            PortalFileElement resourceSetForTreeItem = new PortalFileElement(newResourceSet.getResourceSetId(),
                    newResourceSet.getResourceSetName(), newResourceSet.getProjectId(), null, null, -1L, null);

            newResourceSetTreeNode.setValue(resourceSetForTreeItem);
            // Captures the inner map by reference; if populateProjects later replaces it on a
            // first load, this older node's listener writes to the discarded map.
            newResourceSetTreeNode.expandedProperty().addListener((observable, oldValue, newValue) ->
                    resourceSetExpansionStatusMapForProject.put(newResourceSet.getResourceSetId(), newValue));
            if (isRefreshing) { // By default, the tree is not expanded
                newResourceSetTreeNode.setExpanded(false);
            } else { // Otherwise (isRefreshing is false), we keep the current expansion status.
                // A null entry means this resource set has not been seen under this project
                // before, and it starts collapsed.
                Boolean isExpanded = resourceSetExpansionStatusMapForProject.get(newResourceSet.getResourceSetId());
                if (isExpanded == null) { // This is possible when a new set of resource sets is added to an existing project.
                    newResourceSetTreeNode.setExpanded(false);
                } else {
                    newResourceSetTreeNode.setExpanded(isExpanded);
                }

            }

            // populate files
            populateFiles(
                    newResourceSet.getPortalFileElements(), newResourceSetTreeNode);

            // Appended in the order given by the service list, which the comparison helpers may
            // have sorted by name.
            projectTreeNode.getChildren().add(newResourceSetTreeNode);
        }
    }

    /**
     * File nodes are leaves and have no expansion state; each copies the IDs, name, size and
     * timestamp but not the resource set name, so drop highlighting skips them.
     */
    private void populateFiles(List<PortalFileElement> filesArray, TreeItem resourceSetTreeNode) {
        // loop files
        for (int k = 0; k < filesArray.size(); k++) {
            PortalFileElement newFile = filesArray.get(k);
            // A new element is built rather than reusing the service's object; the file type shown
            // must come from the PortalFileElement constructor, since it is not passed here.
            PortalFileElement fileForTreeItem = new PortalFileElement(newFile.getResourceSetId(), null,
                    newFile.getProjectId(), null, newFile.getFileName(), newFile.getFileSize(),
                    newFile.getFileLastModTS());

            TreeItem<PortalFileElement> newFileTreeNode = new TreeItem<>();
            newFileTreeNode.setValue(fileForTreeItem);
            resourceSetTreeNode.getChildren().add(newFileTreeNode);
        }
    }

    /**
     * Rebuilds one checkbox per file type in alphabetical order, each reflecting and updating
     * filteredFileTypeMap. Toggling a box calls filterProjects, which rebuilds both the tree and
     * these boxes.
     */
    private void populateProjectElementFileTypesFlowPane(TreeTableView projectsTable,
                                                         FlowPane projectElementFileTypesFlowPane) {
        // The type names are sorted up front, so the checkboxes keep a stable order whatever the
        // HashMap's iteration order is.
        List<String> filteredTypeList = filteredFileTypeMap.keySet().stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList());
        // The pane is changed on the FX application thread, so this is safe to call from refreshes
        // that do not run on it.
        Platform.runLater(() -> {
            projectElementFileTypesFlowPane.getChildren().clear();
            for (String filteredFileType : filteredTypeList) {
                CheckBox filteredFileTypeCheckBox = new CheckBox(filteredFileType);
                filteredFileTypeCheckBox.setMnemonicParsing(false);
                // Unboxing is safe because every listed key came from this map.
                filteredFileTypeCheckBox.setSelected(filteredFileTypeMap.get(filteredFileType));
                // The handler only flips the map entry; rebuilding the tree with the filter
                // applied is left to filterProjects.
                filteredFileTypeCheckBox.setOnAction(event -> {
                    if (filteredFileTypeCheckBox.isSelected()) {
                        filteredFileTypeMap.put(filteredFileType, true);
                    } else {
                        filteredFileTypeMap.put(filteredFileType, false);
                    }
                    filterProjects(projectsTable, projectElementFileTypesFlowPane);
                });
                projectElementFileTypesFlowPane.getChildren().add(filteredFileTypeCheckBox);
            }
        });
    }

    /**
     * Rebuilds with isFirstLoading false, so nodes the user expanded stay expanded after a filter
     * change.
     */
    private void filterProjects(TreeTableView projectsTable, FlowPane projectElementFileTypesFlowPane) {
        try {
            populateProjectElementFileTypesFlowPane(projectsTable, projectElementFileTypesFlowPane);
            projectsTable.getRoot().getChildren().setAll(populateProjects(getFilteredProjects(), false));
            projectsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            projectsTable.getSelectionModel().clearSelection();
        } catch (RuntimeException e) {
            logger.error("An unexpected error occurs while retrieving AWS AMIs", e);
        }

    }

    /**
     * Removes files whose type is switched off in filteredFileTypeMap. The removal is done in
     * place on the file lists returned by getProjectTree, then the same project list is returned.
     */
    private List<Project> getFilteredProjects() {
        List<Project> projectTree = realLoadCompanionProjectService.getProjectTree();
        // Resource sets are processed concurrently, but each iterator only modifies its own
        // resource set's file list.
        projectTree.parallelStream().forEach(
                project -> project.getPortalResourceSetElements().parallelStream().forEach(
                        resourceSetElement -> {
                            List<PortalFileElement> files = resourceSetElement.getPortalFileElements();

                            Iterator<PortalFileElement> filesIterator = files.iterator();
                            while (filesIterator.hasNext()) {
                                PortalFileElement file = filesIterator.next();

                                // Files without a type are never filtered out.
                                if (file.getFileType() != null && file.getFileType().name() != null && !file.getFileType().name().isBlank()) {
                                    // Unboxing cannot hit null here because every FileType
                                    // constant name is a key in the map.
                                    if (filteredFileTypeMap.get(file.getFileType().name()) == false) {
                                        filesIterator.remove();
                                    }
                                }
                            }
                        }
                ));

        return projectTree;
    }

    /**
     * Uploads dropped local files into the resource set of the target row, asking before replacing
     * a file that already exists, and uploads only when the content differs. It finishes by asking
     * the scheduler to refresh the tree.
     */
    private void processDropEvent(DragEvent event, TreeTableRow<PortalFileElement> row) {
        TreeItem<PortalFileElement> treeitem = row.getTreeItem();

        if (treeitem != null) {
            PortalFileElement portalFileElement = treeitem.getValue();

            // Only resource set nodes have a resource set name, so drops on project or file rows
            // do nothing beyond consuming the event.
            if (portalFileElement != null && portalFileElement.getResourceSetName() != null && !portalFileElement.getResourceSetName().isBlank()) {

                // Resource set nodes carry numeric project and resource set IDs as strings, as the
                // service calls below require ints.
                int projectId = Integer.valueOf(portalFileElement.getProjectId());
                int resourceSetId = Integer.valueOf(portalFileElement.getResourceSetId());

                Dragboard dragboard = event.getDragboard();
                boolean isProcessedSuccessfully = false;
                if (dragboard.hasFiles()) {

                    List<File> files = dragboard.getFiles();

                    // Compare the content of those files with portal files.
                    // For any files that contain different contents, we upload them to the portal files.
                    boolean isAnyFileUploaded = false;

                    // Each file is handled on its own: skipping, replacing and uploading one does
                    // not affect the others.
                    for (File file: files) {
                        // Dropped folders are ignored, not walked.
                        if (file.isDirectory()) {
                            continue;
                        }
                        // compare content to decide if we upload it or not
                        String existingEncodedFileContent = "";
                        try {
                            // A successful load means the file exists under that name, so the user
                            // is asked before it is replaced.
                            existingEncodedFileContent = realLoadCompanionProjectService.loadFile(projectId, resourceSetId, file.getName());

                            // confirmation - if users want to replace
                            ButtonType proceedButton = new ButtonType("Proceed", ButtonBar.ButtonData.OK_DONE);
                            ButtonType skipButton = new ButtonType("Skip", ButtonBar.ButtonData.CANCEL_CLOSE);
                            Alert alert = new Alert(Alert.AlertType.CONFIRMATION,
                                    "The file '" + file.getName() + "' already exists in the portal. Do you want to replace?", proceedButton, skipButton);
                            alert.setTitle("Upload Confirmation");

                            // The dialog blocks until answered; only an explicit Skip result skips
                            // the file, and any other outcome carries on to the content check.
                            Optional<ButtonType> result = alert.showAndWait();
                            if (result.isPresent() && result.get() == skipButton) {
                                continue;
                            }
                        } catch (TransportClientException e) {
                            // A transport failure is treated as the file not existing yet, so no
                            // confirmation is shown and the content check always finds a
                            // difference.
                            if (logger.isDebugEnabled()) {
                                logger.debug("The file '" + file.getName() + "' does not exist in the portal.");
                            }
                        }

                        // The local file is read from its parent folder by name through FileUtil.
                        String absolutePath = file.getParentFile().getAbsolutePath();
                        byte[] fileContent = FileUtil.readContentAsByteArray(absolutePath, file.getName());

                        // The portal returns file content Base64-encoded, so it is decoded before
                        // the byte comparison.
                        byte[] existingFileContent = Base64.getDecoder().decode(existingEncodedFileContent);

                        // Identical bytes mean no upload, even after the user chose Proceed.
                        if (!Arrays.equals(existingFileContent, fileContent)) {
                            realLoadCompanionProjectService.insertOrReplaceResourceFile(projectId, resourceSetId, file.getName(), fileContent);
                            isAnyFileUploaded = true;
                        }
                    }

                    // Refreshes through the scheduler only if something was sent; with nothing
                    // uploaded, the tree is left as is.
                    if (isAnyFileUploaded) {
                        // Refresh the project tree through the scheduler
                        realLoadCompanionScheduler.executeRefreshProjectTree(false, false);
                    }

                    // Set whenever the dragboard had files, whether or not anything was uploaded.
                    isProcessedSuccessfully = true;
                }

                // Reported only for drops on resource set rows.
                event.setDropCompleted(isProcessedSuccessfully);
            }
        }

        event.consume();
    }

    /**
     * Downloads each selected file into the temporary general directory and starts a drag carrying
     * those local copies, so they can be dropped into other applications. Any failure on any file
     * aborts the whole drag.
     */
    private void processDragDetectedEvent(MouseEvent event, TreeTableRow<PortalFileElement> row, TreeTableView projectTable) {
        // The whole selection is used, so several files can be dragged out at once; the row passed
        // in only serves as the drag source.
        ObservableList<TreeItem<PortalFileElement>> selectedRows = projectTable.getSelectionModel().getSelectedItems();

        List<File> fileList = new ArrayList<>();
        for (TreeItem<PortalFileElement> treeItem : selectedRows) {
            PortalFileElement portalFileElement = treeItem.getValue();
            byte[] fileContent;

            // Project and resource set nodes have no file name and are left out of the drag.
            if (portalFileElement.getFileName() == null) {
                continue;
            }

            // An ID that is not numeric ends the whole method with no drag started, even if
            // earlier files were already written.
            String projectIdText = portalFileElement.getProjectId();
            int projectId = 0;
            try {
                projectId = Integer.parseInt(projectIdText);
            } catch (NumberFormatException e) {
                logger.error("The project ID is not number: " + e);
                return;
            }
            String resourceSetIdText = portalFileElement.getResourceSetId();
            int resourceSetId = 0;
            try {
                resourceSetId = Integer.parseInt(resourceSetIdText);
            } catch (NumberFormatException e) {
                logger.error("The resource set ID is not number: " + e);
                return;
            }
            // The portal sends the content Base64-encoded; a load failure also ends the drag.
            String encodedFileContent = "";
            try {
                encodedFileContent = realLoadCompanionProjectService.loadFile(
                        projectId, resourceSetId, portalFileElement.getFileName());
            } catch (TransportClientException e) {
                logger.error("The file '" + portalFileElement.getFileName() + "' does not exist in the portal.");
                return;
            }
            fileContent = Base64.getDecoder().decode(encodedFileContent);

            // The temporary file keeps the portal file name, so the drop target receives a file
            // with that name.
            String tempGeneralDir = realLoadCompanionContext.getTempGeneralDir();
            Path path = Paths.get(tempGeneralDir + File.separator + portalFileElement.getFileName());
            // Both paths are made absolute and normalized, so segments such as ".." are resolved
            // before the containment test.
            Path baseDir = Paths.get(tempGeneralDir + File.separator).toAbsolutePath().normalize();
            Path normalizedPath = path.toAbsolutePath().normalize();
            // Requires the file to sit strictly inside the base directory. For example, with base
            // /tmp/x and name ../y, the normalized path /tmp/y does not start with /tmp/x and is
            // rejected, and a name resolving to the base itself is rejected as well.
            if (!normalizedPath.startsWith(baseDir) || normalizedPath.equals(baseDir)) {
                logger.error("The file name '" + portalFileElement.getFileName() + "' does not resolve to a location inside the temporary generic directory.");
                return;
            }

            // Files.write creates or overwrites the temporary copy, so dragging the same file
            // twice replaces the earlier copy.
            try {
                Files.write(path, fileContent);
            } catch (IOException e) {
                logger.error("An unexpected error occurs while writing the file '" + portalFileElement.getFileName() + "' to the temporary generic directory.");
                return;
            }

            // The path passed the containment check above, so only copies inside the temporary
            // directory are offered to the drag.
            fileList.add(path.toFile());
        }

        // The drag starts only if at least one file was prepared; otherwise the gesture is just
        // consumed.
        if (!fileList.isEmpty()) {
            ClipboardContent clipboardContent = new ClipboardContent();
            clipboardContent.putFiles(fileList);
            // TransferMode.ANY lets the drop target choose copy, move or link for the temporary
            // files.
            Dragboard dragboard = row.startDragAndDrop((TransferMode.ANY));
            dragboard.setContent(clipboardContent);
        }

        event.consume();
    }

    /**
     * Context menu for file rows: Edit opens the file in the configured text editor, and Delete
     * removes the selected files from the portal.
     */
    private class ProjectTreeTableMenu extends ContextMenu {

        ProjectTreeTableMenu(TreeTableView projectsTable, boolean editable) {
            // The row factory passes true only for txt and csv files.
            if (editable) {
                MenuItem editItem = new MenuItem("Edit");
                editItem.setOnAction(event -> processEditEvent(projectsTable));
                this.getItems().add(editItem);
            }
            MenuItem deleteItem = new MenuItem("Delete");
            deleteItem.setOnAction(event -> processDeleteEvent(projectsTable));
            this.getItems().add(deleteItem);
        }

        /**
         * Edits only the item at the selection model's selected index, even when several rows are
         * selected.
         */
        private void processEditEvent(TreeTableView projectsTable) {
            TreeTableView.TreeTableViewSelectionModel selectionModel = projectsTable.getSelectionModel();
            int rowIndex = selectionModel.getSelectedIndex();
            TreeItem selectedItem = selectionModel.getModelItem(rowIndex);
            // The row factory shows this menu only on file rows, so the value is a file element
            // with a file name and numeric IDs.
            PortalFileElement rowToBeEdit = (PortalFileElement) selectedItem.getValue();

            // Let's download the file under the temp resource upload directory
            // Make sure that the project and resource set IDs are numbers
            String projectIdText = rowToBeEdit.getProjectId();
            int projectId = 0;
            try {
                projectId = Integer.parseInt(projectIdText);
            } catch (NumberFormatException e) {
                logger.error("The project ID is not number: " + e);
                return;
            }
            String resourceSetIdText = rowToBeEdit.getResourceSetId();
            int resourceSetId = 0;
            try {
                resourceSetId = Integer.parseInt(resourceSetIdText);
            } catch (NumberFormatException e) {
                logger.error("The resource set ID is not number: " + e);
                return;
            }
            String fileName = rowToBeEdit.getFileName();
            // The file is downloaded into the temporary resource upload directory, and the service
            // returns the path that gets opened.
            String tempResourceUploadDir = realLoadCompanionContext.getTempResourceUploadDir();
            Path pathToTextFile = null;
            try {
                // Any runtime failure during download is logged, and the editor is not launched.
                pathToTextFile = realLoadCompanionProjectService.downloadTextFile(projectId, resourceSetId, fileName, tempResourceUploadDir);
            } catch (RuntimeException e) {
                logger.error("An error occurs while downloading a text file: " + e);
                return;
            }

            // The editor command comes from the user's TEXT_EDITOR setting, and the file path is
            // appended after a single space.
            String textEditor = realLoadCompanionService.getSetting(SettingsName.TEXT_EDITOR);
            try {
                // Runtime.exec(String) splits this string on whitespace into the program and its
                // arguments.
                String command = textEditor + " " + pathToTextFile.toString();
                Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                logger.error("An error occurs while opening a file via the text editor: " + textEditor, e);
            }
        }

        /**
         * Deletes only the selected file rows after confirmation, then asks the scheduler to
         * refresh the tree.
         */
        private void processDeleteEvent(TreeTableView projectsTable) {
            TreeTableView.TreeTableViewSelectionModel selectionModel = projectsTable.getSelectionModel();

            ObservableList<TreeItem<PortalFileElement>> selectedItems = selectionModel.getSelectedItems();
            // Project and resource set rows in the selection are filtered out, since they have no
            // file name.
            List<PortalFileElement> selectedFiles = selectedItems.parallelStream().filter(
                    selectedItem -> {
                        return (selectedItem.getValue().getFileName() != null) && !selectedItem.getValue().getFileName().isBlank();
                    }
            ).map(selectedItem -> selectedItem.getValue()).collect(Collectors.toList());
            // The check is on the raw selection, so the prompt is reached whenever any row is
            // selected.
            if (selectedItems != null && !selectedItems.isEmpty()) {
                String alertText;
                // More than one file gives a count message, for example "You are deleting 3
                // files", and otherwise the single file is named.
                if (selectedFiles.size() > 1) {
                    alertText = "You are deleting " + selectedFiles.size() + " files. Are you sure to proceed?";
                } else {
                    alertText = "Are you sure you would like to delete '" + selectedFiles.get(0).getFileName() + "'?";
                }
                // confirmation first
                ButtonType deleteButton = new ButtonType("Delete", ButtonBar.ButtonData.OK_DONE);
                ButtonType cancelButton = new ButtonType("Cancel", ButtonBar.ButtonData.CANCEL_CLOSE);
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION, alertText, deleteButton, cancelButton);
                alert.setTitle("Delete Confirmation");

                // The dialog blocks until answered.
                Optional<ButtonType> result = alert.showAndWait();
                // Only an explicit Cancel aborts the deletion.
                if (result.isPresent() && result.get() == cancelButton) {
                    return;
                }

                // Files are removed concurrently; removeSelectedFile logs and absorbs its own
                // failures, so one failed file does not stop the others.
                selectedFiles.parallelStream().forEach(selectedFile ->  removeSelectedFile(selectedFile));
                // The refresh runs after the parallel stream has finished, so it sees the portal
                // after all removals.
                realLoadCompanionScheduler.executeRefreshProjectTree(false, false);
            }
        }
    }

    /**
     * Removes one file in the portal, logging and returning instead of throwing when an ID is not
     * numeric or the service call fails.
     */
    private void removeSelectedFile(PortalFileElement selectedFile) {
        String projectIdText = selectedFile.getProjectId();
        int projectId = 0;
        try {
            projectId = Integer.parseInt(projectIdText);
        } catch (NumberFormatException e) {
            logger.error("The project ID is not number: " + e);
            return;
        }
        String resourceSetIdText = selectedFile.getResourceSetId();
        int resourceSetId = 0;
        try {
            resourceSetId = Integer.parseInt(resourceSetIdText);
        } catch (NumberFormatException e) {
            logger.error("The resource set ID is not number: " + e);
            return;
        }
        // The name comes from the row's element, and processDeleteEvent passes only rows with a
        // non-blank name.
        String fileName = selectedFile.getFileName();

        // Only RuntimeException is caught here, matching the unchecked failures of the service
        // calls.
        try {
            realLoadCompanionProjectService.removeFile(projectId, resourceSetId, fileName);
        } catch (RuntimeException e) {
            logger.error("An error occurs while removing a file in the portal: " + e);
        }
    }
}
