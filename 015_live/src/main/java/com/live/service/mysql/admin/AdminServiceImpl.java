/*
 * Implements admin storage and lookup over the AdminRepository passed to the constructor; every
 * lookup and the paged search return only admins with status AppStatus.ACTIVE, while save stores
 * the admin as given.
 */
package com.live.service.mysql.admin;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Admin;
import com.live.repository.mysql.AdminRepository;

import java.util.List;
import java.util.function.Supplier;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class AdminServiceImpl implements AdminService {

    private final AdminRepository adminRepository;

    public AdminServiceImpl(AdminRepository adminRepository) {
        this.adminRepository = adminRepository;
    }

    @Override
    public void save(final Admin admin) {
        adminRepository.save(admin);
    }

    @Override
    public Admin getById(final String adminId) {
        return adminRepository.findByIdAndStatus(adminId, AppStatus.ACTIVE);
    }

    @Override
    public Admin getByEmail(final String email) {
        return adminRepository.findByEmailAndStatus(email, AppStatus.ACTIVE);
    }

    @Override
    public Admin getByActivationCode(final String activationCode) {
        return adminRepository.findByActivationCodeAndStatus(activationCode, AppStatus.ACTIVE);
    }

    @Override
    public List<Admin> getAll() {
        return adminRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public Page<Admin> getAdminPaging(String searchKey, int page, int size, String sortField, boolean ascSort) {
        String properties;
        // Only email and name are accepted as sort fields; anything else sorts by createdDate. A
        // null sortField throws NullPointerException, as any switch on a null String does.
        switch (sortField) {
            case "email":
                properties = "email";
                break;
            case "name":
                properties = "name";
                break;
            default:
                properties = "createdDate";
        }
        Sort.Direction direction = ascSort ? Sort.Direction.ASC : Sort.Direction.DESC;
        // The page number is 1-based: page 1 with size 10 becomes index 0, the first ten rows;
        // page 0 gives index -1, which PageRequest rejects.
        PageRequest pageReq = PageRequest.of(page - 1, size, direction, properties);
        // The search key is trimmed and wrapped in % wildcards, the SQL LIKE pattern form, so "
        // bob " becomes "%bob%"; a null key throws NullPointerException here.
        return adminRepository.getAdminPaging(AppStatus.ACTIVE, "%" + searchKey.trim() + "%", pageReq);
    }

    @Override
    public Admin getByLine(final String lineId) {
        return adminRepository.findByLineAndStatus(lineId,AppStatus.ACTIVE);
    }

    /**
     * Creates a fresh exception on each get, so every throw carries its own stack trace.
     */
    Supplier<ApplicationException> notFoundAdmin = () ->
            new ApplicationException(APIStatus.NOT_FOUND, "Admin is not found");

}
