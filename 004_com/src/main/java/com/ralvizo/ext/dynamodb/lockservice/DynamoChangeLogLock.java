/*
 * Adapts a DBCLLockBean to Liquibase's DatabaseChangeLogLock by copying id, grant time and holder
 * into the parent while keeping the bean and its locked flag. buildDynamoChangeLogLock creates the
 * item for id 1, stamped with the current time and this host's identity.
 */
package com.ralvizo.ext.dynamodb.lockservice;

import java.util.Date;

import liquibase.lockservice.DatabaseChangeLogLock;
import liquibase.util.NetUtil;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode
public class DynamoChangeLogLock extends DatabaseChangeLogLock {

    public static final Integer ID = 1;

    @Getter
    private final DBCLLockBean dbclLockBean;
    @Getter
    private final boolean locked;

    public DynamoChangeLogLock(DBCLLockBean dbclLockBean){
        super(dbclLockBean.getId(), dbclLockBean.getLockGranted(), dbclLockBean.getLockedBy());
        this.dbclLockBean = dbclLockBean;
        // Unboxes the bean's Boolean, so the bean must carry a locked value.
        this.locked = dbclLockBean.getLocked();
    }

    public static DynamoChangeLogLock buildDynamoChangeLogLock(boolean locked){
        return new DynamoChangeLogLock(
                DBCLLockBean.builder()
                        .id(ID)
                        .lockGranted(new Date())
                        .lockedBy(formLockedBy())
                        .locked(locked)
                        .build()
        );
    }

    public static String formLockedBy() {
        String hostname = NetUtil.getLocalHostName();
        String hostAddress = NetUtil.getLocalHostAddress();
        // With liquibase.hostDescription set to ci the result reads hostname#ci (address); when it
        // is unset the result is hostname (address).
        String hostDescription = System.getProperty("liquibase.hostDescription") == null ? "" : ("#" + System.getProperty("liquibase.hostDescription"));
        return hostname + hostDescription + " (" + hostAddress + ")";
    }

}
