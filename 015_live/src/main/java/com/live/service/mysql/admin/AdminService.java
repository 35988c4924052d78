/*
 * Declares save, lookup and paged search operations for admins, with lookups by id, email,
 * activation code or line id.
 */
package com.live.service.mysql.admin;

import com.live.entity.mysql.Admin;

import java.util.List;

import org.springframework.data.domain.Page;

public interface AdminService {

    void save(final Admin admin);

    Admin getById(final String adminId);

    Admin getByEmail(final String email);

    Admin getByActivationCode(final String activationCode);

    List<Admin> getAll();

    Page<Admin> getAdminPaging(String searchKey, int page, int size, String sortField, boolean ascSort);

    Admin getByLine(final String lineId);

}
