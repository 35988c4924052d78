/*
 * Implements ViewerService on top of ViewerRepository and ViewerSpecification. Filtered listings
 * first ask ViewerSpecification to build a JPA Specification from the search, sort, status and
 * user arguments. The repository then runs that Specification either whole or one page at a time.
 * Most direct lookups add AppStatus.ACTIVE as a condition, so non-active viewers are invisible to
 * them. getListByIdIn, getAllByCreatedDateBetween, save and saveAll apply no status condition.
 */
package com.live.service.mysql.viewer;

import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusPage;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Viewer;
import com.live.repository.mysql.ViewerRepository;
import com.live.repository.specification.ViewerSpecification;

import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ViewerServiceImp implements ViewerService {

    @Autowired
    ViewerRepository viewerRepository;

    @Autowired
    ViewerSpecification viewerSpecification;

    @Override
    public Page<Viewer> getPageViewer(String searchKey, int page, int limit, String sortField, boolean asc, Boolean isBuy,
                                      StatusPage status, AuthUser authUser) {
        // The sort field and direction go into the specification rather than the PageRequest, so
        // any ordering of the page comes from the specification.
        Specification<Viewer> specification = viewerSpecification.doFilterViewer(searchKey, sortField, asc, isBuy,
                status, authUser);
        // PageRequest is zero-based, so page 1 becomes index 0. A page of 0 or less, or a limit
        // below 1, makes PageRequest.of throw IllegalArgumentException.
        Pageable pageable = PageRequest.of(page - 1, limit);
        return viewerRepository.findAll(specification, pageable);
    }

    @Override
    public Page<Viewer> getPageViewerBlock(String searchKey, int page, int limit, String sortField, boolean asc) {
        // Pages the same way as getPageViewer, but uses the block-list specification, which takes
        // no purchase flag, status or user.
        Specification<Viewer> specification = viewerSpecification.doFilterViewerBlock(searchKey, sortField, asc);
        Pageable pageable = PageRequest.of(page - 1, limit);
        return viewerRepository.findAll(specification, pageable);
    }

    @Override
    public Viewer getByEmail(String email) {
        // Only ACTIVE viewers match, so a viewer with another status returns null, just like a
        // missing one.
        return viewerRepository.findByEmailAndStatus(email, AppStatus.ACTIVE);
    }

    @Override
    public Viewer getById(String id) {
        return viewerRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public Viewer save(Viewer viewer) {
        return viewerRepository.save(viewer);
    }

    @Override
    public void saveAll(List<Viewer> viewerList) {
        viewerRepository.saveAll(viewerList);
    }

    @Override
    public boolean existsByEmail(String email) {
        // Checks ACTIVE viewers only, so an email held only by a non-active viewer reports false.
        return viewerRepository.existsByEmailAndStatus(email, AppStatus.ACTIVE);
    }

    @Override
    public Viewer getByGoogleId(String googleId) {
        return viewerRepository.findByGoogleIdAndStatus(googleId, AppStatus.ACTIVE);
    }

    @Override
    public Viewer getByFacebookId(String facebookId) {
        return viewerRepository.findByFacebookIdAndStatus(facebookId, AppStatus.ACTIVE);
    }

    @Override
    public Viewer getByLineId(String lineId) {
        return viewerRepository.findByLineIdAndStatus(lineId, AppStatus.ACTIVE);
    }

    @Override
    public List<Viewer> getAllByIdIn(List<String> viewerIdList) {
        // Filters to ACTIVE viewers, so the result can be shorter than the id list. Ids with no
        // match are simply absent.
        return viewerRepository.findAllByIdInAndStatus(viewerIdList, AppStatus.ACTIVE);
    }

    @Override
    public List<Viewer> getListByIdIn(List<String> viewerIdList) {
        // Applies no status condition, so non-active viewers with these ids are included.
        return viewerRepository.findAllByIdIn(viewerIdList);
    }

    @Override
    public Viewer getByActivationCode(String activationCode) {
        return viewerRepository.findByActivationCodeAndStatus(activationCode, AppStatus.ACTIVE);
    }

    @Override
    public List<Viewer> getAllViewer() {
        // Returns ACTIVE viewers only, newest createdDate first, with no paging.
        return viewerRepository.findAllByStatusOrderByCreatedDateDesc(AppStatus.ACTIVE);
    }

    @Override
    public List<Viewer> getAllViewer(String searchKey, String sortField, boolean asc) {
        // Returns every match of the export specification at once, with no paging.
        Specification<Viewer> specification = viewerSpecification.doFilterViewerExport(searchKey, sortField, asc);
        return viewerRepository.findAll(specification);
    }


    @Override
    public Viewer getByIdAndIsBlock(String id, boolean isBlock) {
        // Matches id, block flag and ACTIVE status together. A viewer whose isBlock differs from
        // the argument yields null.
        return viewerRepository.findByIdAndIsBlockAndStatus(id, isBlock, AppStatus.ACTIVE);
    }

    @Override
    public List<Viewer> getListViewer(StatusPage status, AuthUser authUser) {
        // doFilter receives only the status and the user, with no search key or sort.
        Specification<Viewer> specification = viewerSpecification.doFilter(status, authUser);
        return viewerRepository.findAll(specification);
    }

    @Override
    public Page<Viewer> getPageViewer(int page, int size, StatusPage status, AuthUser authUser) {
        Specification<Viewer> spec = viewerSpecification.doFilter(status, authUser);
        // Converts the one-based page the same way as the other paged methods, so page 2 with size
        // 10 becomes index 1 and covers rows 11 to 20.
        Pageable pageable = PageRequest.of(page - 1, size);
        return viewerRepository.findAll(spec, pageable);
    }

    @Override
    public List<Viewer> getAllViewer(String searchKey) {
        // All filtering comes from the specification's getAllViewer, and every match is returned
        // without paging.
        Specification<Viewer> specification = viewerSpecification.getAllViewer(searchKey);
        return viewerRepository.findAll(specification);
    }

    @Override
    public List<Viewer> getAllByCreatedDateBetween(Date startDate, Date endDate) {
        // Applies no status condition, so viewers of any status created in the range are returned.
        // The derived Between query includes both endpoints.
        return viewerRepository.findAllByCreatedDateBetween(startDate, endDate);
    }

    @Override
    public int numberViewer() {
        // Counts only ACTIVE viewers, not every stored viewer.
        return viewerRepository.countByStatus(AppStatus.ACTIVE);
    }

    Supplier<ApplicationException> notFoundViewer = () -> new ApplicationException(APIStatus.NOT_FOUND, "Viewer is not found");
}
