/*
 * Drives the admin actions against one plug-in fixture shared by all tests. The run helper creates
 * an action by its descriptor name and lets the test fill its parameters. It validates the action
 * and executes it only when validation found nothing, then returns it so the test can read ids or
 * errors. Buckets made by one test stay for the others, which is why each test uses its own
 * labels.
 */
package org.evritro.confluence.amazons3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.confluence.core.ConfluenceActionSupport;

import java.util.List;
import java.util.function.Consumer;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.confluence.amazons3.action.AbstractBucketAction;
import org.evritro.confluence.amazons3.action.AddBucketAction;
import org.evritro.confluence.amazons3.action.AddPermissionAction;
import org.evritro.confluence.amazons3.action.DeleteBucketAction;
import org.evritro.confluence.amazons3.action.DeletePermissionAction;
import org.evritro.confluence.amazons3.action.DeselectPermissionsAction;
import org.evritro.confluence.amazons3.action.EditBucketAction;
import org.evritro.confluence.amazons3.action.SelectPermissionsAction;
import org.evritro.confluence.amazons3.action.TogglePermissionAction;
import org.evritro.confluence.amazons3.action.ViewBucketsAction;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The bucket and permission admin actions, built from the descriptor and run as the host runs them:
 * parameters, validate, then execute when validation left no error.
 */
class AdminActionsTest {

    static PluginFixture fixture;

    @BeforeAll
    static void start() throws Exception {
        fixture = new PluginFixture();
        // The group, and the space with id 7 and key "DOC", are what the permission test's GROUP
        // and SPACE rows refer to.
        fixture.host.directory.addGroup("staff", "key-admin");
        fixture.host.directory.addSpace(7L, "DOC", "Documentation", "key-admin");
    }

    @AfterAll
    static void stop() throws Exception {
        fixture.close();
    }

    @SuppressWarnings("unchecked")
    private static <A extends ConfluenceActionSupport> A run(String name, Consumer<A> parameters) throws Exception {
        // Created through the plug-in from the module class registered under the action's name, as
        // the host would. The cast is unchecked, so a wrong type argument fails only when the
        // test's lambda uses the action.
        A action = (A) fixture.host.plugin.createAction(fixture.host.moduleClass("action", name));
        parameters.accept(action);
        action.validate();
        // With validation errors, execute is skipped and the caller inspects field or action
        // errors instead. Without them, the action must report SUCCESS.
        if (!action.hasErrors()) {
            assertEquals(ConfluenceActionSupport.SUCCESS, action.execute());
        }
        return action;
    }

    /**
     * Fills every bucket field with values that reach the fixture's store. Tests then change a
     * single field to provoke one error.
     */
    private static void form(AbstractBucketAction action, String label, String secretKey) {
        action.setLabel(label);
        action.setName("docs");
        action.setEndpoint(fixture.endpoint);
        action.setRegion("us-east-1");
        action.setAccessKey(PluginFixture.ACCESS_KEY);
        action.setSecretKey(secretKey);
    }

    @Test
    void bucketIsAddedListedEditedAndDeleted() throws Exception {
        AddBucketAction add = run("addbucket", (AddBucketAction a) -> form(a, "Team", PluginFixture.SECRET_KEY));
        long id = add.getId();
        assertTrue(this.<ViewBucketsAction>runView().getBuckets().stream().anyMatch(b -> b.getLabel().equals("Team")));

        run("editbucket", (EditBucketAction a) -> { a.setId(id); form(a, "Team 2", PluginFixture.SECRET_KEY); });
        S3Bucket edited = fixture.component(S3BucketService.class).findById(id);
        assertEquals("Team 2", edited.getLabel());
        // updatedBy records the user the fixture runs the actions as.
        assertEquals("admin", edited.getUpdatedBy());

        // Without confirmation, the delete stops at an action error and the bucket survives; only
        // the confirmed run removes it.
        DeleteBucketAction unconfirmed = run("deletebucket", (DeleteBucketAction a) -> a.setId(id));
        assertTrue(unconfirmed.hasActionErrors());
        run("deletebucket", (DeleteBucketAction a) -> { a.setId(id); a.setConfirmed(true); });
        assertNull(fixture.component(S3BucketService.class).findById(id));
    }

    private ViewBucketsAction runView() throws Exception {
        return run("viewbuckets", (ViewBucketsAction a) -> { });
    }

    @Test
    void bucketFormIsRefusedForDuplicateLabelBadFieldsOrFailedConnection() throws Exception {
        run("addbucket", (AddBucketAction a) -> form(a, "Unique", PluginFixture.SECRET_KEY));

        // The label "Unique" was just taken, so the second add is refused with a field error on
        // label.
        AddBucketAction duplicate = run("addbucket", (AddBucketAction a) -> form(a, "Unique", PluginFixture.SECRET_KEY));
        assertTrue(duplicate.getFieldErrors().containsKey("label"));

        // An empty name and an endpoint containing a space are each reported on their own field,
        // and no action error appears alongside them.
        AddBucketAction empty = run("addbucket", (AddBucketAction a) -> { form(a, "Empty", PluginFixture.SECRET_KEY); a.setName(""); a.setEndpoint("http://bad host"); });
        assertTrue(empty.getFieldErrors().containsKey("name"));
        assertTrue(empty.getFieldErrors().containsKey("endpoint"));
        assertFalse(empty.hasActionErrors());

        // A wrong secret passes the field checks but fails the connection test with exactly this
        // one message, and no bucket with that label is stored.
        AddBucketAction wrongKey = run("addbucket", (AddBucketAction a) -> form(a, "Wrong", "wrong-secret"));
        assertEquals(List.of("Unable to connect to the bucket"), List.copyOf(wrongKey.getActionErrors()));
        assertNull(fixture.component(S3BucketService.class).findByLabel("Wrong"));
    }

    @Test
    void permissionsAreAddedToggledSelectedDeselectedAndDeleted() throws Exception {
        long bucketId = this.<AddBucketAction>run("addbucket", a -> form(a, "Perms", PluginFixture.SECRET_KEY)).getId();
        S3BucketPermissionService permissions = fixture.component(S3BucketPermissionService.class);

        // Rows for a user, a group and a space. The user row's kind is given in lower case and is
        // still expected to work, since later steps read that row back.
        long user = this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("user"); a.setValue("key-admin"); }).getPermissionId();
        long group = this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("GROUP"); a.setValue("staff"); }).getPermissionId();
        long space = this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("SPACE"); a.setValue("DOC"); }).getPermissionId();
        // The space row is given the key "DOC" but is expected to store the id 7 set up in
        // start().
        assertEquals("7", permissions.findById(space).getValue());
        // A second row for the same group, an unknown user key and an unknown kind are all
        // refused. The first two fail on the value field, the last as an action error.
        assertTrue(this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("GROUP"); a.setValue("staff"); })
                .getFieldErrors().containsKey("value"));
        assertTrue(this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("USER"); a.setValue("key-nobody"); })
                .getFieldErrors().containsKey("value"));
        assertTrue(this.<AddPermissionAction>run("addpermission", a -> { a.setId(bucketId); a.setPermissionEntity("PLANET"); a.setValue("x"); })
                .hasActionErrors());

        run("togglepermission", (TogglePermissionAction a) -> { a.setPermissionId(group); a.setPermissionType("rename"); });
        S3BucketPermission toggled = permissions.findById(group);
        // After toggling rename on the new group row, rename is on and view is still off.
        assertTrue(toggled.isRename());
        assertFalse(toggled.isView());

        // Selecting turns the rights on and deselecting turns them off; upload is not among the
        // flags checked.
        run("selectpermissions", (SelectPermissionsAction a) -> a.setPermissionId(user));
        S3BucketPermission selected = permissions.findById(user);
        assertTrue(selected.isView() && selected.isCreate() && selected.isRename() && selected.isDelete());
        run("deselectpermissions", (DeselectPermissionsAction a) -> a.setPermissionId(user));
        S3BucketPermission deselected = permissions.findById(user);
        assertFalse(deselected.isView() || deselected.isCreate() || deselected.isRename() || deselected.isDelete());

        run("deletepermission", (DeletePermissionAction a) -> a.setPermissionId(user));
        assertNull(permissions.findById(user));
        // Built directly by class rather than through run, since only its lookup helpers are
        // called. The stored space id maps back to the space name, and only one group row exists,
        // the duplicate having been refused.
        EditBucketAction edit = (EditBucketAction) fixture.host.plugin.createAction(EditBucketAction.class);
        edit.setId(bucketId);
        assertEquals("Documentation", edit.getSpaceName("7"));
        assertEquals(1, edit.getPermissions("group").size());
    }
}
