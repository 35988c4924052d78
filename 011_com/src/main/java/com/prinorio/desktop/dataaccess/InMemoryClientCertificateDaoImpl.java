/*
 * Implements ClientCertificateDao on top of the injected ClientCertificateCache and turns
 * operations by id into predicate calls on the cache. Deleting by one id and by a list of ids uses
 * the two predicates held as fields. getPosition finds the first certificate whose id matches and
 * then asks the cache for its index. Positional methods pass indexes straight to the cache, so
 * saveBefore(c, p) places c at index p and saveAfter(c, p) places it at p + 1.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.ClientCertificate;

import java.util.List;
import java.util.function.BiPredicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clientCertificateDao")
public class InMemoryClientCertificateDaoImpl implements ClientCertificateDao {
    @Autowired
    @Qualifier("clientCertificateCache")
    private ClientCertificateCache clientCertificateCache;

    /**
     * Calls equals on the record's certificate id, with the parameter passed as the argument.
     */
    private BiPredicate<ClientCertificate, Object> certificateIdMatchesCertificate = (clientCertificateRecord, certificateId) -> clientCertificateRecord.getCertificateId().equals(certificateId);

    /**
     * True when the record's id is among the ids given, as decided by List.contains.
     */
    private BiPredicate<ClientCertificate, List<String>> isCertificateContainedInList = (clientCertificateRecord, idsOfClientCertificatesToBeRemoved) -> idsOfClientCertificatesToBeRemoved.contains(clientCertificateRecord.getCertificateId());

    @Override
    public void init() {
        if (clientCertificateCache != null) {
            clientCertificateCache.clear();
        }
    }

    @Override
    public void reset(List<ClientCertificate> clientCertificateList) {
        if (clientCertificateCache != null) {
            clientCertificateCache.clear();
        }
        // Clearing first empties the list held before, which may be one a caller passed to an
        // earlier reset; the cache then adopts the new list, or an empty one for null.
        clientCertificateCache.reset(clientCertificateList);
    }

    @Override
    public ClientCertificate find(int position) {
        // The argument is used as a list index; an index out of range throws
        // IndexOutOfBoundsException.
        return clientCertificateCache.read(position);
    }

    @Override
    public List<ClientCertificate> findAll() {
        return clientCertificateCache.readAll();
    }

    @Override
    public void save(ClientCertificate clientCertificate) {
        clientCertificateCache.add(clientCertificate);
    }

    @Override
    public void delete(String certificateId) {
        clientCertificateCache.removeIf(certificateIdMatchesCertificate, certificateId);
    }

    @Override
    public void deleteAll() {
        clientCertificateCache.clear();
    }

    @Override
    public void deleteAll(List<String> clientCertificateIds) {
        // Removes every certificate whose id appears in the given list in one pass.
        clientCertificateCache.removeIf(isCertificateContainedInList, clientCertificateIds);
    }


    @Override
    public int getPosition(String certificateId) {

        List<ClientCertificate> clientCertificates = clientCertificateCache.readIf(certificateIdMatchesCertificate, certificateId);

        if (clientCertificates == null || clientCertificates.isEmpty()) {
            return -1;
        }

        // Returns -1 when no id matches; otherwise it returns the index of the first match. For
        // example, ids [a, b, b] with "b" give 1.
        return clientCertificateCache.indexOf(clientCertificates.get(0));
    }

    @Override
    public void saveBefore(ClientCertificate clientCertificate, int position) {
        clientCertificateCache.add(clientCertificate, position);
    }

    @Override
    public void saveAfter(ClientCertificate clientCertificate, int position) {
        // For example, saveAfter(c, 2) inserts at index 3, and a position of count() - 1 appends
        // at the end.
        clientCertificateCache.add(clientCertificate, position + 1);
    }


    @Override
    public int count() {
        return clientCertificateCache.size();
    }

}
