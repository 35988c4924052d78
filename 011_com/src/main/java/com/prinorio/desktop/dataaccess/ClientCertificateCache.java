/*
 * Spring repository bean that keeps client certificates in one ordered in-memory list. Callers
 * reach entries by position or by a two-argument predicate plus a parameter. reset adopts a
 * caller-supplied list, or a fresh empty one for null, so later adds and removals act directly on
 * that caller's list. readAll returns a read-only view, while readIf returns a new filtered copy.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.ClientCertificate;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository("clientCertificateCache")
public class ClientCertificateCache {
    /**
     * Insertion order is kept, so the indexes that indexOf returns are the ones read and
     * add(certificate, index) use.
     */
    private List<ClientCertificate> clientCertificates = new LinkedList<ClientCertificate>();

    public void reset(List<ClientCertificate> clientCertificates) {
        if (clientCertificates == null) {
            this.clientCertificates = new LinkedList<ClientCertificate>();
        } else {
            // The list is stored, not copied, and it must be modifiable; otherwise add, clear and
            // removeIf throw UnsupportedOperationException.
            this.clientCertificates = clientCertificates;
        }
    }

    public int size() {
        return clientCertificates.size();
    }

    public boolean isEmpty() {
        return clientCertificates.size() == 0;
    }

    public void clear() {
        clientCertificates.clear();
    }

    public void add(ClientCertificate clientCertificate) {
        clientCertificates.add(clientCertificate);
    }

    public void add(ClientCertificate clientCertificate, int index) {
        // The index may run from 0 to size(); outside that range LinkedList throws
        // IndexOutOfBoundsException.
        clientCertificates.add(index, clientCertificate);
    }

    public int indexOf(ClientCertificate clientCertificate) {
        // Matches with ClientCertificate.equals and returns -1 when there is no match.
        return clientCertificates.indexOf(clientCertificate);
    }

    public boolean removeIf(BiPredicate condition, Object parameter) {
        // The condition is raw-typed. Each stored certificate goes in as its first argument, with
        // the same parameter as the second, and every entry for which it is true is removed.
        return clientCertificates.removeIf(clientCertificateRecord -> condition.test(clientCertificateRecord, parameter));
    }

    public List<ClientCertificate> readAll() {
        // A live read-only view, so later changes to the cache show through it.
        return Collections.unmodifiableList(this.clientCertificates);
    }

    public ClientCertificate read(int index) {
        return clientCertificates.get(index);
    }

    public List<ClientCertificate> readIf(BiPredicate<ClientCertificate, Object> condition, Object param) {

        // Builds a new LinkedList in cache order, which is empty when nothing matches.
        return clientCertificates.stream()
                .filter(clientCertificate -> condition.test(clientCertificate, param))
                .collect(Collectors.toCollection(LinkedList::new));

    }

}
