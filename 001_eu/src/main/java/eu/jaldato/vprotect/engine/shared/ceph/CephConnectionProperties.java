package eu.jaldato.vprotect.engine.shared.ceph;

import lombok.Builder;
import lombok.Getter;

/** How the node signs in to a Ceph cluster of a storage provider: user, keyring text and ceph.conf text. */
@Getter
@Builder
public class CephConnectionProperties {
    private final String storageProviderGuid;
    private final String user;
    private final String storageConfiguration;
    private final String storageAuthKey;
}
