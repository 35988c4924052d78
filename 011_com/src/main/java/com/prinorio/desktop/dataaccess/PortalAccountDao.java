/*
 * Contract for creating, reading, updating and deleting portal accounts, each identified by a long
 * id.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.PortalAccount;

import java.util.List;

public interface PortalAccountDao {

    List<PortalAccount> getAll();
    PortalAccount getById(long id);

    void create(PortalAccount portalAccount);
    void update(PortalAccount portalAccount);
    void delete(long id);
}
