/*
 * Builds a fixed registry of enable/disable feature toggles when the class loads and serves it
 * through the FeatureToggleDefinitionsProvider port. Each public FeatureId constant is created
 * from a string. The static initializer then builds one toggle per id with FeatureToggleFactory's
 * enable/disable builder and stores it in a private map keyed by that same id. The instance method
 * get reads one toggle by id, and the static getFeatureToggles lists every stored toggle. The map
 * is filled once during class initialization and only read afterwards, so both methods always see
 * the same contents.
 */
package featuretoggle;

import eu.jaldato.vprotect.featuretoggle.client.core.FeatureToggleFactory;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureDescription;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureName;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureSettings;
import eu.jaldato.vprotect.featuretoggle.client.ports.FeatureToggleDefinitionsProvider;
import eu.jaldato.vprotect.featuretoggle.client.usecase.FeatureToggle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static eu.jaldato.vprotect.featuretoggle.client.core.EnableDisableFeatureToggle.Types.DISABLED;
import static eu.jaldato.vprotect.featuretoggle.client.core.EnableDisableFeatureToggle.Types.ENABLED;

public final class FeatureToggleDefinitions implements FeatureToggleDefinitionsProvider {

    /**
     * Each id string is the constant's name in lower case with underscores turned into hyphens;
     * for example AFS_CHANGED_FILES_API becomes "afs-changed-files-api", and odd names such as
     * AFS_VVVV_API keep their letters unchanged. A new constant should follow the same form. Every
     * constant here is created once at class initialization and gets exactly one put in the static
     * block below, where it serves as the map key.
     */
    public static final FeatureId AFS_CHANGED_FILES_API = FeatureId.create("afs-changed-files-api");
    public static final FeatureId AFS_VVVV_API = FeatureId.create("afs-vvvv-api");
    public static final FeatureId AGENTS_PRE_POST_SCRIPTS = FeatureId.create("agents-pre-post-scripts");
    public static final FeatureId BACKUP_CLEANUP_PERFORMANCE_PROBLEMS = FeatureId.create("backup-cleanup-performance-problems");
    public static final FeatureId BACKUP_DESTINATION_SYNC_TASK = FeatureId.create("backup-destination-sync-task");
    public static final FeatureId BACKUP_FILE_OWNER_CHANGE_FOR_VMWARE = FeatureId.create("backup-file-owner-change-for-vmware");
    public static final FeatureId CBT_DATABASE_KEEP_ALIVE = FeatureId.create("cbt-database-keep-alive");
    public static final FeatureId CEPH_MODULARIZATION = FeatureId.create("ceph-modularization");
    public static final FeatureId CEPH_OPTIMISTIC_OVERRIDE = FeatureId.create("ceph-optimistic-override");
    public static final FeatureId CEPH_STORAGE_OVERWRITE = FeatureId.create("ceph-storage-overwrite");
    public static final FeatureId CLOUD_EWS_DISABLE = FeatureId.create("cloud-ews-disable");
    public static final FeatureId CONNECTIVITY_TASK_MODULARIZED = FeatureId.create("connectivity-task-modularized");
    public static final FeatureId DIRECT_TRANSFER = FeatureId.create("direct-transfer");
    public static final FeatureId EXPORT_TASK_NETWORK_SYNC = FeatureId.create("export-task-network-sync");
    public static final FeatureId FAKE_HVM = FeatureId.create("fake-hvm");
    public static final FeatureId FEATURE_NEW_NODE_PATH = FeatureId.create("feature-new-node-path");
    public static final FeatureId FIX_OPENSTACK_BLOCK_DEVICE_MAPPING = FeatureId.create("fix-openstack-block-device-mapping");
    public static final FeatureId GENERIC_INCREMENTAL_NEW_HASH_ALGORITHM = FeatureId.create("generic-incremental-new-hash-algorithm");
    public static final FeatureId HTTP_CLIENT_MIGRATION = FeatureId.create("http-client-migration");
    public static final FeatureId NATIVE_REMOTE_WINDOWS_OPERATIONS = FeatureId.create("native-remote-windows-operations");
    public static final FeatureId NETBACKUP_NEW_GET_FILE_VERSION = FeatureId.create("netbackup-new-get-file-version");
    public static final FeatureId NETBACKUP_VVV_BACKUP = FeatureId.create("netbackup-vvv-backup");
    public static final FeatureId NEW_BACKUP_PROVIDER_FACTORY = FeatureId.create("new-backup-provider-factory");
    public static final FeatureId NEW_CEPH_API_FETCHER = FeatureId.create("new-ceph-api-fetcher");
    public static final FeatureId NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS = FeatureId.create("new-certificate-handling-configuration-remaining-platforms");
    public static final FeatureId NEW_TASK_FACTORY = FeatureId.create("new-task-factory");
    public static final FeatureId NEW_TASK_MANAGER_IMPLEMENTATION = FeatureId.create("new-task-manager-implementation");
    public static final FeatureId NIO_MIGRATION = FeatureId.create("nio-migration");
    public static final FeatureId NUTANIX_FILES_STORAGE_DELETE = FeatureId.create("nutanix-files-storage-delete");
    public static final FeatureId NUTANIX_FILES_STORAGE_LIST = FeatureId.create("nutanix-files-storage-list");
    public static final FeatureId NUTANIX_NETWORKS_LIST_API = FeatureId.create("nutanix-networks-list-api");
    public static final FeatureId NUTANIX_USE_CENTRAL_WHEN_AVAILABLE = FeatureId.create("nutanix-use-central-when-available");
    public static final FeatureId NUTANIX_VVVV_SECONDARY_BACKUP_DESTINATION = FeatureId.create("nutanix-vvvv-secondary-backup-destination");
    public static final FeatureId NUTANIX_VOLUME_GROUPS_STORAGE_DELETE = FeatureId.create("nutanix-volume-groups-storage-delete");
    public static final FeatureId NUTANIX_VOLUME_GROUPS_STORAGE_LIST = FeatureId.create("nutanix-volume-groups-storage-list");
    public static final FeatureId OPENSHIFT_JFR_DOWNLOAD = FeatureId.create("openshift-jfr-download");
    public static final FeatureId OPENSHIFT_SSS_GW_IMPLEMENTATION = FeatureId.create("openshift-sss-gw-implementation");
    public static final FeatureId OPENSHIFT_SIDEPOD_ROUTE_FIX = FeatureId.create("openshift-sidepod-route-fix");
    public static final FeatureId OPENSTACK_ADDITIONAL_METADATA = FeatureId.create("openstack-additional-metadata");
    public static final FeatureId OPENSTACK_AUTH_DOMAIN_AUTOSCAN = FeatureId.create("openstack-auth-domain-autoscan");
    public static final FeatureId OPENSTACK_DELETE_ON_TERMINATION_RESTORE = FeatureId.create("openstack-delete-on-termination-restore");
    public static final FeatureId OPENSTACK_DIAGNOSE_HELPER = FeatureId.create("openstack-diagnose-helper");
    public static final FeatureId OPENSTACK_DIRECT_TRANSFER_TO_NETBACKUP = FeatureId.create("openstack-direct-transfer-to-netbackup");
    public static final FeatureId OPENSTACK_FLAVOR_SYNCING_AND_MATCHING_REWORK = FeatureId.create("openstack-flavor-syncing-and-matching-rework");
    public static final FeatureId OPENSTACK_FORCE_DELETE_VOLUMES = FeatureId.create("openstack-force-delete-volumes");
    public static final FeatureId OPENSTACK_INV_SYNC_VM_LISTING_HTTP_ONLY = FeatureId.create("openstack-inv-sync-vm-listing-http-only");
    public static final FeatureId OPENSTACK_MULTIPLE_DOMAIN_SUPPORT = FeatureId.create("openstack-multiple-domain-support");
    public static final FeatureId OPENSTACK_NEW_RESTORE = FeatureId.create("openstack-new-restore");
    public static final FeatureId OPENSTACK_NEW_VOLUME_ATTACHER = FeatureId.create("openstack-new-volume-attacher");
    public static final FeatureId OPENSTACK_NOVA_MICROVERSION_ORCHESTRATION_ROUTER = FeatureId.create("openstack-nova-microversion-orchestration-router");
    public static final FeatureId OPENSTACK_PURE_INTEGRATION = FeatureId.create("openstack-pure-integration");
    public static final FeatureId OPENSTACK_REFRESH_TOKEN = FeatureId.create("openstack-refresh-token");
    public static final FeatureId OPENSTACK_RESTORE_IN_POWERED_OFF_STATE = FeatureId.create("openstack-restore-in-powered-off-state");
    public static final FeatureId OPENSTACK_SKIP_TIMEOUT_FOR_ERROR_REMOVING_VOLUMES = FeatureId.create("openstack-skip-timeout-for-error-removing-volumes");
    public static final FeatureId OPENSTACK_SNAPSHOT_REMOVE_WAITER = FeatureId.create("openstack-snapshot-remove-waiter");
    public static final FeatureId OPENSTACK_SNAPSHOT_REQUIREMENT_CHECKER = FeatureId.create("openstack-snapshot-requirement-checker");
    public static final FeatureId OPENSTACK_SUBNET_RESTORE = FeatureId.create("openstack-subnet-restore");
    public static final FeatureId OPENSTACK_UPDATE_MISSING_PROXYID_IN_EXPORT = FeatureId.create("openstack-update-missing-proxyid-in-export");
    public static final FeatureId OS_AGENT_NUTANIX_FILES = FeatureId.create("os-agent-nutanix-files");
    public static final FeatureId OS_AGENT_SECONDARY_BACKUP_DESTINATION = FeatureId.create("os-agent-secondary-backup-destination");
    public static final FeatureId PARALLEL_CBT_HASH_CALCULATION = FeatureId.create("parallel-cbt-hash-calculation");
    public static final FeatureId PROPAGATE_SOURCE_TASK_GUID_TO_RESTORE_TASK = FeatureId.create("propagate-source-task-guid-to-restore-task");
    public static final FeatureId PROXMOX_CEPH_FALLBACK_PATH_SUPPORT = FeatureId.create("proxmox-ceph-fallback-path-support");
    public static final FeatureId PROXMOX_QM_LOCK_STDERR_TOLERANCE = FeatureId.create("proxmox-qm-lock-stderr-tolerance");
    public static final FeatureId PROXMOX_SSH_TRANSFER_SYNTHETIC_SUPPORT = FeatureId.create("proxmox-ssh-transfer-synthetic-support");
    public static final FeatureId RAW_FILESYSTEM_STORAGE_DELETE = FeatureId.create("raw-filesystem-storage-delete");
    public static final FeatureId RAW_FILESYSTEM_STORAGE_LIST = FeatureId.create("raw-filesystem-storage-list");
    public static final FeatureId RESTORE_DONT_COPY_EXCLUDED_DISKS_TO_STAGING_AREA = FeatureId.create("restore-dont-copy-excluded-disks-to-staging-area");
    public static final FeatureId SSS_BACKUP_PROVIDER_MODULARIZATION = FeatureId.create("sss-backup-provider-modularization");
    public static final FeatureId SECURITY_GROUP_RESTORE = FeatureId.create("security-group-restore");
    public static final FeatureId SYNTHETIC_INCREMENTAL_FILE_PICKER = FeatureId.create("synthetic-incremental-file-picker");
    public static final FeatureId TAPE_NEW_BACKUP_CLEANUP = FeatureId.create("tape-new-backup-cleanup");
    public static final FeatureId TASK_SELECTIVE_DATA_FETCHING = FeatureId.create("task-selective-data-fetching");
    public static final FeatureId TRUNCATE_TAPE_RESTORED_FILES = FeatureId.create("truncate-tape-restored-files");
    public static final FeatureId VM_IMPORT_INVENTORY_SYNC_SCOPED_TASK = FeatureId.create("vm-import-inventory-sync-scoped-task");
    public static final FeatureId VMWARE_FILES_IMPORT_RETRY = FeatureId.create("vmware-files-import-retry");
    public static final FeatureId VMWARE_HARDWARE_VERSION_VALIDATION = FeatureId.create("vmware-hardware-version-validation");
    public static final FeatureId VMWARE_THREAD_COORDINATION = FeatureId.create("vmware-thread-coordination");
    public static final FeatureId ZADARA = FeatureId.create("zadara");

    /**
     * Keyed by the FeatureId constants above, so lookups depend on how FeatureId defines equals
     * and hashCode. Only the static block writes to it, so after initialization it holds one entry
     * per put. Under HashMap rules, a second put with an existing key would silently replace the
     * earlier toggle. HashMap also gives no iteration order, and getFeatureToggles passes that
     * order straight through.
     */
    private static final Map<FeatureId, FeatureToggle> DEFINITIONS = new HashMap<>();

    static {
        // This block runs once when the class is initialized, and that happens before any static
        // access can complete, so callers never see a half-filled map. Every put uses the same
        // chain: default value, description, name, settings, then the same constant as both map
        // key and featureId. Key and featureId must stay identical because get finds a toggle by
        // key while the toggle carries its own id. This entry has default DISABLED and passes the
        // same text as description and name.
        DEFINITIONS.put(AFS_CHANGED_FILES_API, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enable retrieving list of changed files in OSA using Nutanix Files API"))
                .featureName(FeatureName.of("Enable retrieving list of changed files in OSA using Nutanix Files API"))
                .settings(FeatureSettings.uiEditable())
                .featureId(AFS_CHANGED_FILES_API)
                .build());
        // Default DISABLED, with identical name and description text. It is a separate toggle from
        // AFS_CHANGED_FILES_API above, and nothing in this class ties the two together, so each
        // keeps its own default.
        DEFINITIONS.put(AFS_VVVV_API, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enable V4 API for all Nutanix Files requests"))
                .featureName(FeatureName.of("Enable V4 API for all Nutanix Files requests"))
                .settings(FeatureSettings.uiEditable())
                .featureId(AFS_VVVV_API)
                .build());
        // Default ENABLED. Like every entry except FEATURE_NEW_NODE_PATH, it is built with
        // FeatureSettings.uiEditable.
        DEFINITIONS.put(AGENTS_PRE_POST_SCRIPTS, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Pre/Post scripts implementation for agents"))
                .featureName(FeatureName.of("Agents - Pre/Post scripts"))
                .settings(FeatureSettings.uiEditable())
                .featureId(AGENTS_PRE_POST_SCRIPTS)
                .build());
        // Default ENABLED. Name and description share one string, so changing the wording means
        // editing both arguments to keep them matching.
        DEFINITIONS.put(BACKUP_CLEANUP_PERFORMANCE_PROBLEMS, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Optimization fixes for backup cleanup"))
                .featureName(FeatureName.of("Optimization fixes for backup cleanup"))
                .settings(FeatureSettings.uiEditable())
                .featureId(BACKUP_CLEANUP_PERFORMANCE_PROBLEMS)
                .build());
        // Default ENABLED. The description holds the detail about the supported storage kinds,
        // while the name is the shorter form of the same text.
        DEFINITIONS.put(BACKUP_DESTINATION_SYNC_TASK, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Backup destination sync task with CephRBD&Nutanix VG Support"))
                .featureName(FeatureName.of("Backup destination sync task"))
                .settings(FeatureSettings.uiEditable())
                .featureId(BACKUP_DESTINATION_SYNC_TASK)
                .build());
        // Default ENABLED. Its description is the name with "Feature Toggle" appended, a pattern
        // that several later entries repeat.
        DEFINITIONS.put(BACKUP_FILE_OWNER_CHANGE_FOR_VMWARE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Backup File Owner Change For VMware Feature Toggle"))
                .featureName(FeatureName.of("Backup File Owner Change For VMware"))
                .settings(FeatureSettings.uiEditable())
                .featureId(BACKUP_FILE_OWNER_CHANGE_FOR_VMWARE)
                .build());
        // Default DISABLED. Here the description, not the name, states the mechanism (a periodic
        // heartbeat during incremental export). Anyone changing what this id controls should keep
        // that text in step.
        DEFINITIONS.put(CBT_DATABASE_KEEP_ALIVE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Writes a periodic heartbeat to the SQLite CBT database during incremental export to keep the database file handle active"))
                .featureName(FeatureName.of("CBT database keep-alive"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CBT_DATABASE_KEEP_ALIVE)
                .build());
        // Default DISABLED. CEPH_MODULARIZATION, CEPH_OPTIMISTIC_OVERRIDE and
        // CEPH_STORAGE_OVERWRITE are three independent entries with no link in this class, and
        // this is the only one of the three that defaults to off.
        DEFINITIONS.put(CEPH_MODULARIZATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enable ceph package modularization by functionality"))
                .featureName(FeatureName.of("Ceph modularization"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CEPH_MODULARIZATION)
                .build());
        // Default ENABLED, unlike CEPH_MODULARIZATION just above. According to its description it
        // lets storage be overridden without first listing all storages.
        DEFINITIONS.put(CEPH_OPTIMISTIC_OVERRIDE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Enable storage overriding without all storages listing"))
                .featureName(FeatureName.of("Ceph optimistic storage override"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CEPH_OPTIMISTIC_OVERRIDE)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle", and it is a separate
        // entry from CEPH_OPTIMISTIC_OVERRIDE even though both concern overriding storage.
        DEFINITIONS.put(CEPH_STORAGE_OVERWRITE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Ceph Storage Overwrite During Restore Feature Toggle"))
                .featureName(FeatureName.of("Ceph Storage Overwrite During Restore"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CEPH_STORAGE_OVERWRITE)
                .build());
        // Default DISABLED while its own text says "Disable EWS". Going by those strings, turning
        // this toggle on is what switches the disabling on. Name and description are the same
        // string.
        DEFINITIONS.put(CLOUD_EWS_DISABLE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Disable EWS"))
                .featureName(FeatureName.of("Disable EWS"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CLOUD_EWS_DISABLE)
                .build());
        // Default DISABLED. It is a standalone entry; nothing here makes it depend on the other
        // modularization toggles such as CEPH_MODULARIZATION or
        // SSS_BACKUP_PROVIDER_MODULARIZATION.
        DEFINITIONS.put(CONNECTIVITY_TASK_MODULARIZED, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Modularized version of connectivity task"))
                .featureName(FeatureName.of("Connectivity task modularized"))
                .settings(FeatureSettings.uiEditable())
                .featureId(CONNECTIVITY_TASK_MODULARIZED)
                .build());
        // Default DISABLED. The description covers both states: supported export tasks send data
        // straight to the destination, other tasks keep the older flow, and nothing changes when
        // the toggle is off. OPENSTACK_DIRECT_TRANSFER_TO_NETBACKUP and NETBACKUP_VVV_BACKUP are
        // separate toggles that also default to DISABLED, and this class does not link them.
        DEFINITIONS.put(DIRECT_TRANSFER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Allows supported export tasks to send backup data directly to the Backup Destination, skipping the old staging and Store steps. Other export tasks use the old transfer flow. When disabled, direct transfer is not used."))
                .featureName(FeatureName.of("Direct transfer"))
                .settings(FeatureSettings.uiEditable())
                .featureId(DIRECT_TRANSFER)
                .build());
        // Default DISABLED. The network sync it describes runs before the export task. It is a
        // standalone entry, not tied to DIRECT_TRANSFER or any other export-related toggle here.
        DEFINITIONS.put(EXPORT_TASK_NETWORK_SYNC, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Added network sync before export task"))
                .featureName(FeatureName.of("Network sync before export task"))
                .settings(FeatureSettings.uiEditable())
                .featureId(EXPORT_TASK_NETWORK_SYNC)
                .build());
        // Default DISABLED. Its own text marks it as a testing aid, so this is one of the entries
        // whose default is off.
        DEFINITIONS.put(FAKE_HVM, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Implements a fake HVM for testing purposes"))
                .featureName(FeatureName.of("Fake HVM implementation"))
                .settings(FeatureSettings.uiEditable())
                .featureId(FAKE_HVM)
                .build());
        // The only entry built with FeatureSettings.uiNotEditable instead of uiEditable, and its
        // default is ENABLED. Whatever the library does with that setting, this is the one toggle
        // in the block that differs in it.
        DEFINITIONS.put(FEATURE_NEW_NODE_PATH, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("This feature set up node path to /opt/vprotect/node"))
                .featureName(FeatureName.of("New node path feature toggle"))
                .settings(FeatureSettings.uiNotEditable())
                .featureId(FEATURE_NEW_NODE_PATH)
                .build());
        // Default DISABLED. Its name starts with a bracketed prefix that appears only in the
        // display name, never in the id string. Several later entries follow the same pattern.
        DEFINITIONS.put(FIX_OPENSTACK_BLOCK_DEVICE_MAPPING, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Fix boot devices in block device mapping"))
                .featureName(FeatureName.of("[SVP-21614] Fix block device mapping"))
                .settings(FeatureSettings.uiEditable())
                .featureId(FIX_OPENSTACK_BLOCK_DEVICE_MAPPING)
                .build());
        // Default DISABLED. Name and description both state the hashing change from SHA512 to
        // xxhash128 for disk blocks in incremental backup, and the description adds the reason,
        // export performance.
        DEFINITIONS.put(GENERIC_INCREMENTAL_NEW_HASH_ALGORITHM, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Replaced SHA512 with xxhash128 for hashing disk blocks in incremental backup to improve performance of exports"))
                .featureName(FeatureName.of("Replaced SHA512 with xxhash128"))
                .settings(FeatureSettings.uiEditable())
                .featureId(GENERIC_INCREMENTAL_NEW_HASH_ALGORITHM)
                .build());
        // Default DISABLED. The description limits its reach to requests that have already been
        // migrated, so by that text the other requests keep the SDK path even when the toggle is
        // on.
        DEFINITIONS.put(HTTP_CLIENT_MIGRATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Use new HTTP client for migrated OpenStack requests instead of the SDK."))
                .featureName(FeatureName.of("OpenStack HTTP client migration"))
                .settings(FeatureSettings.uiEditable())
                .featureId(HTTP_CLIENT_MIGRATION)
                .build());
        // Default DISABLED. The description lists several areas (remote commands, transfers,
        // database operations and PST export) under this one id, so all of them share a single
        // on/off state.
        DEFINITIONS.put(NATIVE_REMOTE_WINDOWS_OPERATIONS, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Use the native SBR tool instead of the legacy Python implementation for remote Windows commands, transfers, MSSQL operations and PST export"))
                .featureName(FeatureName.of("Native remote Windows operations"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NATIVE_REMOTE_WINDOWS_OPERATIONS)
                .build());
        // Default DISABLED. The description names the lookup approach: file versions resolved with
        // bplist, batched by monthly time range.
        DEFINITIONS.put(NETBACKUP_NEW_GET_FILE_VERSION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Resolves NetBackup file versions using bplist with monthly time range batching"))
                .featureName(FeatureName.of("Batch NetBackup file version lookup"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NETBACKUP_NEW_GET_FILE_VERSION)
                .build());
        // Default DISABLED. The constant keeps the name NETBACKUP_VVV_BACKUP as written. Its
        // description ties it to direct transfer, but it is a separate entry from DIRECT_TRANSFER
        // and OPENSTACK_DIRECT_TRANSFER_TO_NETBACKUP.
        DEFINITIONS.put(NETBACKUP_VVV_BACKUP, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("NetBackup V3 (native implementation) used for direct OpenStack transfer"))
                .featureName(FeatureName.of("NetBackup V3 Backup"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NETBACKUP_VVV_BACKUP)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(NEW_BACKUP_PROVIDER_FACTORY, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("New Backup Provider Factory Feature Toggle"))
                .featureName(FeatureName.of("New Backup Provider Factory"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NEW_BACKUP_PROVIDER_FACTORY)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle", and the entry is
        // independent of CEPH_MODULARIZATION, which defaults to off.
        DEFINITIONS.put(NEW_CEPH_API_FETCHER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("New Ceph API Fetcher Feature Toggle"))
                .featureName(FeatureName.of("New Ceph API Fetcher"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NEW_CEPH_API_FETCHER)
                .build());
        // Default DISABLED. Its text scopes it to the remaining platforms it names.
        DEFINITIONS.put(NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enables improved certificate handling for remaining platforms, including Citrix and Hyper-V"))
                .featureName(FeatureName.of("New Certificate Handling Configuration - Remaining Platforms"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)
                .build());
        // Default DISABLED. Like NEW_TASK_MANAGER_IMPLEMENTATION below it concerns tasks, but no
        // dependency between the two is set up here; each has its own default.
        DEFINITIONS.put(NEW_TASK_FACTORY, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Simplify export task creation"))
                .featureName(FeatureName.of("New task factory"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NEW_TASK_FACTORY)
                .build());
        // Default DISABLED. The description covers the whole task flow (querying, processing and
        // finishing) under this single id.
        DEFINITIONS.put(NEW_TASK_MANAGER_IMPLEMENTATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Created a new flow for task querying, processing and finishing."))
                .featureName(FeatureName.of("New task manager implementation"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NEW_TASK_MANAGER_IMPLEMENTATION)
                .build());
        // Default DISABLED. Name and description are identical.
        DEFINITIONS.put(NIO_MIGRATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Migrate from io to nio"))
                .featureName(FeatureName.of("Migrate from io to nio"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NIO_MIGRATION)
                .build());
        // Default ENABLED. Together with NUTANIX_FILES_STORAGE_LIST below it forms a delete/list
        // pair, and both default to ENABLED. Its strings say "Afs" where the constant says
        // NUTANIX_FILES, and its name equals its description.
        DEFINITIONS.put(NUTANIX_FILES_STORAGE_DELETE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Afs storage delete feature toggle"))
                .featureName(FeatureName.of("Afs storage delete feature toggle"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_FILES_STORAGE_DELETE)
                .build());
        // Default ENABLED, matching the delete entry above. The description is the name plus
        // "Feature Toggle".
        DEFINITIONS.put(NUTANIX_FILES_STORAGE_LIST, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Nutanix Files Storage List Feature Toggle"))
                .featureName(FeatureName.of("Nutanix Files Storage List"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_FILES_STORAGE_LIST)
                .build());
        // Default DISABLED. The description spells out both states: on uses the /networks endpoint
        // and off uses /subnets/list. With the DISABLED default, that text means the /subnets/list
        // path applies.
        DEFINITIONS.put(NUTANIX_NETWORKS_LIST_API, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("When enabled, restore task fetches and validates networks using Nutanix API v2 (/networks). When disabled, v3 (/subnets/list) is used."))
                .featureName(FeatureName.of("Nutanix networks source API"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_NETWORKS_LIST_API)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(NUTANIX_USE_CENTRAL_WHEN_AVAILABLE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Nutanix Use Central When Available Feature Toggle"))
                .featureName(FeatureName.of("Nutanix Use Central When Available"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_USE_CENTRAL_WHEN_AVAILABLE)
                .build());
        // Default DISABLED. The constant keeps its odd middle part as written. Per its description
        // it covers incremental copies to secondary destinations, including unmerge from synthetic
        // backups.
        DEFINITIONS.put(NUTANIX_VVVV_SECONDARY_BACKUP_DESTINATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enables incremental backup copies to secondary backup destinations for Nutanix v4 VMs, including unmerge from synthetic backups"))
                .featureName(FeatureName.of("Nutanix v4 - Secondary backup destination"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_VVVV_SECONDARY_BACKUP_DESTINATION)
                .build());
        // Default ENABLED. With NUTANIX_VOLUME_GROUPS_STORAGE_LIST below it forms a delete/list
        // pair with both entries ENABLED, the same as the files pair above and the raw-filesystem
        // pair further down.
        DEFINITIONS.put(NUTANIX_VOLUME_GROUPS_STORAGE_DELETE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Nutanix Volume Groups Storage Delete Feature Toggle"))
                .featureName(FeatureName.of("Nutanix Volume Groups Storage Delete"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_VOLUME_GROUPS_STORAGE_DELETE)
                .build());
        // Default ENABLED. The name says "Volume Group" in the singular while the id and
        // description use the plural; only the display text differs.
        DEFINITIONS.put(NUTANIX_VOLUME_GROUPS_STORAGE_LIST, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Nutanix Volume Groups Storage List Feature Toggle"))
                .featureName(FeatureName.of("Nutanix Volume Group Storage List"))
                .settings(FeatureSettings.uiEditable())
                .featureId(NUTANIX_VOLUME_GROUPS_STORAGE_LIST)
                .build());
        // Default DISABLED. According to the description, the download happens after the plugin
        // has run.
        DEFINITIONS.put(OPENSHIFT_JFR_DOWNLOAD, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Downloading JFR file after running OpenShift plugin"))
                .featureName(FeatureName.of("OpenShift JFR Download"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSHIFT_JFR_DOWNLOAD)
                .build());
        // Default ENABLED. The id keeps SSS as written.
        DEFINITIONS.put(OPENSHIFT_SSS_GW_IMPLEMENTATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Custom S3 implementation for OpenShift backup/restore"))
                .featureName(FeatureName.of("OpenShift S3 GW Implementation"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSHIFT_SSS_GW_IMPLEMENTATION)
                .build());
        // Default DISABLED. It concerns the sidepod route and is separate from
        // OPENSHIFT_SSS_GW_IMPLEMENTATION, which defaults to ENABLED.
        DEFINITIONS.put(OPENSHIFT_SIDEPOD_ROUTE_FIX, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Fix for creating route for sidepod in OpenShift"))
                .featureName(FeatureName.of("OpenShift Sidepod Route Fix"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSHIFT_SIDEPOD_ROUTE_FIX)
                .build());
        // Default DISABLED. The description links two phases: metadata collected during backup is
        // used during restore.
        DEFINITIONS.put(OPENSTACK_ADDITIONAL_METADATA, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("When enabled, additional OpenStack metadata is collected during backup and used during restore."))
                .featureName(FeatureName.of("OpenStack additional metadata handling"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_ADDITIONAL_METADATA)
                .build());
        // Default DISABLED. Name and description cover different aspects: the name a dropped admin
        // requirement, the description domain-scoped sync, export and import plus token creation.
        // The id itself says autoscan.
        DEFINITIONS.put(OPENSTACK_AUTH_DOMAIN_AUTOSCAN, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Support for domain scope inv sync, export and import. Keystone token creation optimization"))
                .featureName(FeatureName.of("[SVP-22577] disable requirement for system-admin in OpenStack"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_AUTH_DOMAIN_AUTOSCAN)
                .build());
        // Default ENABLED. The name carries a bracketed prefix, and the description says the flag
        // is taken from the original volume.
        DEFINITIONS.put(OPENSTACK_DELETE_ON_TERMINATION_RESTORE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Set delete on termination flag from original volume"))
                .featureName(FeatureName.of("[SVP-20518] OpenStack delete on termination restore"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_DELETE_ON_TERMINATION_RESTORE)
                .build());
        // Default DISABLED. According to its text it only adds more logging in selected areas.
        DEFINITIONS.put(OPENSTACK_DIAGNOSE_HELPER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enables diagnose with more logs in selected areas in openstack"))
                .featureName(FeatureName.of("Openstack diagnose"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_DIAGNOSE_HELPER)
                .build());
        // Default DISABLED. Its text limits it to one incremental strategy. It is separate from
        // DIRECT_TRANSFER and NETBACKUP_VVV_BACKUP, which also default to off.
        DEFINITIONS.put(OPENSTACK_DIRECT_TRANSFER_TO_NETBACKUP, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("OpenStack direct transfer to NetBackup for Generic Incremental strategy"))
                .featureName(FeatureName.of("OpenStack direct transfer to NetBackup"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_DIRECT_TRANSFER_TO_NETBACKUP)
                .build());
        // Default ENABLED. According to the description it covers both restore and cross-restore
        // and picks a flavor from VM size metadata.
        DEFINITIONS.put(OPENSTACK_FLAVOR_SYNCING_AND_MATCHING_REWORK, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Enables new flavor syncing and best-matching flavor selection based on VM size metadata during OpenStack restore and cross-restore operations."))
                .featureName(FeatureName.of("OpenStack Flavor Syncing and Matching Rework"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_FLAVOR_SYNCING_AND_MATCHING_REWORK)
                .build());
        // Default ENABLED. The description lists the volume states (error, error-removing,
        // persistent deleting) in which deletion is still attempted.
        DEFINITIONS.put(OPENSTACK_FORCE_DELETE_VOLUMES, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Force delete volumes when cannot delete them normally in OpenStack, this method should delete volumes even if they are in the error, error-removing or persistent deleting states."))
                .featureName(FeatureName.of("Delete volumes forcefully in OpenStack"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_FORCE_DELETE_VOLUMES)
                .build());
        // Default ENABLED. Its subject overlaps with HTTP_CLIENT_MIGRATION, which defaults to
        // DISABLED, but the two are separate toggles and neither is checked against the other
        // here.
        DEFINITIONS.put(OPENSTACK_INV_SYNC_VM_LISTING_HTTP_ONLY, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("When enabled, inventory sync lists virtual machines using the OpenStack HTTP API only, without enriching data using the OpenStack SDK."))
                .featureName(FeatureName.of("OpenStack Inv Sync VM listing via HTTP only"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_INV_SYNC_VM_LISTING_HTTP_ONLY)
                .build());
        // Default ENABLED. The bracketed prefix is part of the name string only.
        DEFINITIONS.put(OPENSTACK_MULTIPLE_DOMAIN_SUPPORT, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Support of multiple domains in OpenStack"))
                .featureName(FeatureName.of("[SVP-20741] OpenStack multiple domain support"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_MULTIPLE_DOMAIN_SUPPORT)
                .build());
        // Default DISABLED. The name carries a bracketed prefix, and the description calls the
        // restore modularized.
        DEFINITIONS.put(OPENSTACK_NEW_RESTORE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Modularized Openstack New Restore"))
                .featureName(FeatureName.of("[SVP-18246] Openstack New Restore"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_NEW_RESTORE)
                .build());
        // Default DISABLED. The description contrasts attaching disks from several threads with
        // going through one shared operator.
        DEFINITIONS.put(OPENSTACK_NEW_VOLUME_ATTACHER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Attach disk to proxy vm in multiple threads instead by singleton Disk Operator"))
                .featureName(FeatureName.of("[SVP-22348] OpenStack attach disk improvement"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_NEW_VOLUME_ATTACHER)
                .build());
        // Default ENABLED. The description sets a floor of microversion 2.60 that applies only
        // when multiattach is involved.
        DEFINITIONS.put(OPENSTACK_NOVA_MICROVERSION_ORCHESTRATION_ROUTER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Automatically use at least 2.60 Nova version when operating with multiattached"))
                .featureName(FeatureName.of("Openstack Nova Microversion orchestration behavior change"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_NOVA_MICROVERSION_ORCHESTRATION_ROUTER)
                .build());
        // Default DISABLED. According to its description it adds mixed-storage VM support within
        // one strategy.
        DEFINITIONS.put(OPENSTACK_PURE_INTEGRATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("OpenStack Pure integration, add Ceph and Pure mixed VM native support in GI strategy"))
                .featureName(FeatureName.of("[SVP-23129] OpenStack Pure integration and many more"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_PURE_INTEGRATION)
                .build());
        // Default ENABLED. The description fixes an order: the token is refreshed with the target
        // project's scope before volumes are created and the instance is booted.
        DEFINITIONS.put(OPENSTACK_REFRESH_TOKEN, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Add token refresh with scope to target project before creating volumes and booting the instance."))
                .featureName(FeatureName.of("[SVP-21919] Openstack refresh authorization token"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_REFRESH_TOKEN)
                .build());
        // Default DISABLED. When on, per its text, the restored machine is left powered off.
        DEFINITIONS.put(OPENSTACK_RESTORE_IN_POWERED_OFF_STATE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Allows restoring an OpenStack virtual machine without powering it on after restore."))
                .featureName(FeatureName.of("[SVP-23165] OpenStack restore in powered-off-State"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_RESTORE_IN_POWERED_OFF_STATE)
                .build());
        // Default ENABLED. The description gives the reason: the error-removing state can only be
        // cleared by hand, so waiting out the timeout would not help.
        DEFINITIONS.put(OPENSTACK_SKIP_TIMEOUT_FOR_ERROR_REMOVING_VOLUMES, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Skips the timeout for removing volumes in case it is in the error-removing, because this state could be resolved only manually."))
                .featureName(FeatureName.of("Openstack skip removing timeout for error removing volumes"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_SKIP_TIMEOUT_FOR_ERROR_REMOVING_VOLUMES)
                .build());
        // Default ENABLED. It concerns waiting for snapshot removal during cleanup.
        DEFINITIONS.put(OPENSTACK_SNAPSHOT_REMOVE_WAITER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Support for snapshot cleanup in OpenStack"))
                .featureName(FeatureName.of("[SVP-21823] OpenStack snapshot remove waiter"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_SNAPSHOT_REMOVE_WAITER)
                .build());
        // Default ENABLED. According to the description the check needs one REST request.
        DEFINITIONS.put(OPENSTACK_SNAPSHOT_REQUIREMENT_CHECKER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("New optimized snapshot requirement checker, checks via one rest request"))
                .featureName(FeatureName.of("[SVP-21168] OpenStack optimization snapshot requirement checker"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_SNAPSHOT_REQUIREMENT_CHECKER)
                .build());
        // Default DISABLED. One id spans three stages: both kinds of inventory sync, selection in
        // the restore modal, and the restoration itself.
        DEFINITIONS.put(OPENSTACK_SUBNET_RESTORE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Enabled synchronization of Neutron subnets in Default and Scoped inv sync, their selection in restore modal and restoration"))
                .featureName(FeatureName.of("[SVP-23669] Support for Neutron subnets synchronization and restoration"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_SUBNET_RESTORE)
                .build());
        // Default ENABLED. Per the description it acts only when the proxy VM UUID is missing, and
        // it then detects and stores the UUID.
        DEFINITIONS.put(OPENSTACK_UPDATE_MISSING_PROXYID_IN_EXPORT, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("When enabled, disk attachment export attempts to detect and persist the local node proxy VM UUID if it is missing."))
                .featureName(FeatureName.of("[SVP-23619] Update missing OpenStack proxy VM UUID during export"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OPENSTACK_UPDATE_MISSING_PROXYID_IN_EXPORT)
                .build());
        // Default DISABLED. Name and description are identical.
        DEFINITIONS.put(OS_AGENT_NUTANIX_FILES, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Backup / Restore Nutanix Files using OS Agent"))
                .featureName(FeatureName.of("Backup / Restore Nutanix Files using OS Agent"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OS_AGENT_NUTANIX_FILES)
                .build());
        // Default ENABLED. Compare NUTANIX_VVVV_SECONDARY_BACKUP_DESTINATION, which defaults to
        // DISABLED: the two secondary-destination toggles are separate entries with opposite
        // defaults.
        DEFINITIONS.put(OS_AGENT_SECONDARY_BACKUP_DESTINATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Enables secondary backup destination for os-agent"))
                .featureName(FeatureName.of("OS Agent - Secondary backup destination"))
                .settings(FeatureSettings.uiEditable())
                .featureId(OS_AGENT_SECONDARY_BACKUP_DESTINATION)
                .build());
        // Default DISABLED. According to the description it swaps in a multithreaded strategy for
        // CBT hashes; it is separate from GENERIC_INCREMENTAL_NEW_HASH_ALGORITHM.
        DEFINITIONS.put(PARALLEL_CBT_HASH_CALCULATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("New strategy for calculating CBT hashes that uses multithreading"))
                .featureName(FeatureName.of("Parallel CBT Hash Calculation"))
                .settings(FeatureSettings.uiEditable())
                .featureId(PARALLEL_CBT_HASH_CALCULATION)
                .build());
        // Default DISABLED. The source task's GUID is handed to the newly created file restore
        // task.
        DEFINITIONS.put(PROPAGATE_SOURCE_TASK_GUID_TO_RESTORE_TASK, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("GUID of the source task is passed to the newly created file restore task"))
                .featureName(FeatureName.of("Propagate source task guid to restore task"))
                .settings(FeatureSettings.uiEditable())
                .featureId(PROPAGATE_SOURCE_TASK_GUID_TO_RESTORE_TASK)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(PROXMOX_CEPH_FALLBACK_PATH_SUPPORT, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Proxmox Ceph Fallback Path Support Feature Toggle"))
                .featureName(FeatureName.of("Proxmox Ceph Fallback Path Support"))
                .settings(FeatureSettings.uiEditable())
                .featureId(PROXMOX_CEPH_FALLBACK_PATH_SUPPORT)
                .build());
        // Default DISABLED. The description sets two conditions: the qm snapshot command
        // succeeded, and stderr holds nothing but the lock acquisition message.
        DEFINITIONS.put(PROXMOX_QM_LOCK_STDERR_TOLERANCE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Accept a successful qm snapshot command when stderr contains only the Proxmox lock acquisition message"))
                .featureName(FeatureName.of("Proxmox qm lock stderr tolerance"))
                .settings(FeatureSettings.uiEditable())
                .featureId(PROXMOX_QM_LOCK_STDERR_TOLERANCE)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(PROXMOX_SSH_TRANSFER_SYNTHETIC_SUPPORT, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Proxmox SSH Transfer Synthetic Support Feature Toggle"))
                .featureName(FeatureName.of("Proxmox SSH Transfer Synthetic Support"))
                .settings(FeatureSettings.uiEditable())
                .featureId(PROXMOX_SSH_TRANSFER_SYNTHETIC_SUPPORT)
                .build());
        // Default ENABLED. With RAW_FILESYSTEM_STORAGE_LIST below it forms the third delete/list
        // pair, and both entries are ENABLED.
        DEFINITIONS.put(RAW_FILESYSTEM_STORAGE_DELETE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Raw File System Storage Delete Feature Toggle"))
                .featureName(FeatureName.of("Raw File System Storage Delete"))
                .settings(FeatureSettings.uiEditable())
                .featureId(RAW_FILESYSTEM_STORAGE_DELETE)
                .build());
        // Default ENABLED, matching the delete entry above. The description is the name plus
        // "Feature Toggle".
        DEFINITIONS.put(RAW_FILESYSTEM_STORAGE_LIST, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("Raw File System Storage List Feature Toggle"))
                .featureName(FeatureName.of("Raw File System Storage List"))
                .settings(FeatureSettings.uiEditable())
                .featureId(RAW_FILESYSTEM_STORAGE_LIST)
                .build());
        // Default DISABLED. Name and description are identical.
        DEFINITIONS.put(RESTORE_DONT_COPY_EXCLUDED_DISKS_TO_STAGING_AREA, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Don't copy excluded disks to staging area during Restore"))
                .featureName(FeatureName.of("Don't copy excluded disks to staging area during Restore"))
                .settings(FeatureSettings.uiEditable())
                .featureId(RESTORE_DONT_COPY_EXCLUDED_DISKS_TO_STAGING_AREA)
                .build());
        // Default DISABLED. The id keeps the SSS prefix as written, and the entry is independent
        // of OPENSHIFT_SSS_GW_IMPLEMENTATION.
        DEFINITIONS.put(SSS_BACKUP_PROVIDER_MODULARIZATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Finished modularization of S3 backup provider"))
                .featureName(FeatureName.of("S3 Backup Provider Modularization"))
                .settings(FeatureSettings.uiEditable())
                .featureId(SSS_BACKUP_PROVIDER_MODULARIZATION)
                .build());
        // Default ENABLED. The name is in lower case, unlike most other names here.
        DEFINITIONS.put(SECURITY_GROUP_RESTORE, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("This feature enables new security group restore"))
                .featureName(FeatureName.of("security group restore"))
                .settings(FeatureSettings.uiEditable())
                .featureId(SECURITY_GROUP_RESTORE)
                .build());
        // Default ENABLED. One id covers the whole file-selection logic for synthetic
        // incrementals, including matching disk files and format filtering.
        DEFINITIONS.put(SYNTHETIC_INCREMENTAL_FILE_PICKER, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("New implementation of the incremental file selection logic for synthetic backups, including a fix for matching disk files and improved format filtering."))
                .featureName(FeatureName.of("Synthetic Incremental File Picker"))
                .settings(FeatureSettings.uiEditable())
                .featureId(SYNTHETIC_INCREMENTAL_FILE_PICKER)
                .build());
        // Default DISABLED. Compare BACKUP_CLEANUP_PERFORMANCE_PROBLEMS, which is ENABLED: the two
        // cleanup toggles are separate entries.
        DEFINITIONS.put(TAPE_NEW_BACKUP_CLEANUP, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Optimized and fixed backup cleanup for tape backup provider"))
                .featureName(FeatureName.of("New Tape Backup Cleanup"))
                .settings(FeatureSettings.uiEditable())
                .featureId(TAPE_NEW_BACKUP_CLEANUP)
                .build());
        // Default DISABLED. Per the description, only the minimal data current logic needs is
        // fetched instead of the full details.
        DEFINITIONS.put(TASK_SELECTIVE_DATA_FETCHING, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Only the minimal data required by current logic is fetched instead of the full details"))
                .featureName(FeatureName.of("Task selective data fetching"))
                .settings(FeatureSettings.uiEditable())
                .featureId(TASK_SELECTIVE_DATA_FETCHING)
                .build());
        // Default DISABLED. Like TAPE_NEW_BACKUP_CLEANUP it concerns tape, and both default to
        // off, with no link between them here.
        DEFINITIONS.put(TRUNCATE_TAPE_RESTORED_FILES, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("Truncate files restored from tape to the original file size."))
                .featureName(FeatureName.of("Truncate Tape Restored Files"))
                .settings(FeatureSettings.uiEditable())
                .featureId(TRUNCATE_TAPE_RESTORED_FILES)
                .build());
        // Default DISABLED. The description names the two task classes it chooses between:
        // ScopedInventoryTask when on, NewInventoryTask when off.
        DEFINITIONS.put(VM_IMPORT_INVENTORY_SYNC_SCOPED_TASK, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(DISABLED)
                .featureDescription(FeatureDescription.of("When enabled, VM inventory sync during import uses ScopedInventoryTask (WebSocket) instead of the REST-based NewInventoryTask."))
                .featureName(FeatureName.of("VM inventory sync during import using ScopedInventoryTask"))
                .settings(FeatureSettings.uiEditable())
                .featureId(VM_IMPORT_INVENTORY_SYNC_SCOPED_TASK)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(VMWARE_FILES_IMPORT_RETRY, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("VMware File Import Retry Feature Toggle"))
                .featureName(FeatureName.of("VMware File Import Retry"))
                .settings(FeatureSettings.uiEditable())
                .featureId(VMWARE_FILES_IMPORT_RETRY)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(VMWARE_HARDWARE_VERSION_VALIDATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("VMware Hardware Version Validation Feature Toggle"))
                .featureName(FeatureName.of("VMware Hardware Version Validation"))
                .settings(FeatureSettings.uiEditable())
                .featureId(VMWARE_HARDWARE_VERSION_VALIDATION)
                .build());
        // Default ENABLED. The description is the name plus "Feature Toggle".
        DEFINITIONS.put(VMWARE_THREAD_COORDINATION, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("VMware Thread Coordination Feature Toggle"))
                .featureName(FeatureName.of("VMware Thread Coordination"))
                .settings(FeatureSettings.uiEditable())
                .featureId(VMWARE_THREAD_COORDINATION)
                .build());
        // Last put, with default ENABLED. After it the map is complete. Any new toggle needs both
        // a constant above and a put in this block; without the put, get returns null for its id
        // and getFeatureToggles leaves it out.
        DEFINITIONS.put(ZADARA, FeatureToggleFactory.enableDisableBuilder()
                .defaultValue(ENABLED)
                .featureDescription(FeatureDescription.of("This feature enables support for Zadara EC2"))
                .featureName(FeatureName.of("Zadara EC2 support"))
                .settings(FeatureSettings.uiEditable())
                .featureId(ZADARA)
                .build());
    }

    /**
     * Lookup is a plain map read. An id with an entry returns the toggle built above; for example
     * get(ZADARA) returns the entry with default ENABLED. A null or unknown id gets null back from
     * HashMap.get rather than an exception, so callers must handle a null result.
     */
    @Override
    public FeatureToggle get(FeatureId featureId) {
        // No fallback or default toggle is built here. A missing entry simply yields null.
        return DEFINITIONS.get(featureId);
    }

    /**
     * Static, unlike get, so it can be called without an instance.
     */
    public static List<FeatureToggle> getFeatureToggles() {
        // Builds a new list on each call with Stream.toList, which is unmodifiable. Its order
        // follows HashMap iteration, not the declaration order above, so callers who need a stable
        // order must sort it themselves.
        return DEFINITIONS.values().stream().toList();
    }
}
