/*
 * Every lookup here limits DaleGroup rows to ACTIVE status, either through derived repository
 * queries or, for paging, through an inline Specification. getDaleGroupActive takes the current
 * time through DateUtil.convertToUTC. It then asks for an applied group whose startDate is before
 * that time and whose endDate is after it.
 */
package com.live.service.mysql.dale_group;

import com.live.common.enums.AppStatus;
import com.live.common.util.DateUtil;
import com.live.entity.mysql.DaleGroup;
import com.live.repository.mysql.DaleGroupRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class DaleGroupServiceImpl implements DaleGroupService {
    @Autowired
    private DaleGroupRepository daleGroupRepository;

    @Override
    public List<DaleGroup> findAllByDaleGroup() {
        return daleGroupRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public List<DaleGroup> findByIsAppliedAndEndDateAfterAndIsDefaultFalse(boolean isApplied, Date endDate) {
        // isDefault is fixed to false to match the IsDefaultFalse in the method name.
        return daleGroupRepository.findByIsAppliedAndStatusAndEndDateAfterAndIsDefault(isApplied, AppStatus.ACTIVE, endDate, false);
    }

    @Override
    public Page<DaleGroup> getAllDaleGroup(int pageNumber, int pageSize) {
        // The lambda is a JPA Specification. pageNumber 1 maps to index 0 and rows come newest
        // createdDate first, so page 1 of size 10 holds the ten most recent active groups.
        return daleGroupRepository.findAll((root, query, cb) -> cb.equal(root.get("status"), AppStatus.ACTIVE),
                PageRequest.of(pageNumber - 1, pageSize, Sort.by(Sort.Direction.DESC, "createdDate")));
    }

    @Override
    public DaleGroup getById(String id) {
        return daleGroupRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<DaleGroup> getByIsDefault(boolean isDefault) {
        return daleGroupRepository.findByIsDefaultAndStatus(isDefault, AppStatus.ACTIVE);
    }

    @Override
    public DaleGroup getByName(String name) {
        return daleGroupRepository.findByNameAndStatus(name, AppStatus.ACTIVE);
    }

    @Override
    public DaleGroup getDaleGroupActive() {
        Date now = DateUtil.convertToUTC(new Date());
        // The same instant serves as both bounds, and both comparisons are strict. A group that
        // starts exactly at now is not found yet, and one that ends exactly at now is no longer
        // found.
        return daleGroupRepository.findByIsAppliedAndStartDateBeforeAndEndDateAfterAndStatus(true, now, now, AppStatus.ACTIVE);
    }

    @Override
    public DaleGroup save(DaleGroup daleGroup) {
        return daleGroupRepository.save(daleGroup);
    }
}
