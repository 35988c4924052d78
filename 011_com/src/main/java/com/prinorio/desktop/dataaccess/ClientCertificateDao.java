/*
 * Contract for client certificates kept as an ordered collection. Entries are deleted and located
 * by certificate id string, and they are inserted before or after a position. init empties the
 * collection and reset replaces it as a whole.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.ClientCertificate;

import java.util.List;

public interface ClientCertificateDao {

    void init();

    void reset(List<ClientCertificate> clientCertificates);

    ClientCertificate find(int clientCertificateId);

    List<ClientCertificate> findAll();

    void save(ClientCertificate clientCertificate);

    void delete(String certificateId);

    void deleteAll();

    void deleteAll(List<String> clientCertificateIds);

    int getPosition(String certificateId);

    void saveBefore(ClientCertificate clientCertificate, int position);

    void saveAfter(ClientCertificate clientCertificate, int position);

    int count();
}
