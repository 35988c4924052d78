/*
 * Spring service that implements StreamerService. Most single-row and list lookups add status
 * ACTIVE, so rows in any other status are invisible to them. Filtered queries are built as JPA
 * Specifications by StreamerSpecification and run through StreamerRepository, with callers'
 * 1-based page numbers shifted to Spring's 0-based index. Top-10 rankings further require the
 * streamer to be unblocked and approval status ACTIVE.
 */
package com.live.service.mysql.streamer;

import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Streamer;
import com.live.repository.mysql.StreamerRepository;
import com.live.repository.specification.StreamerSpecification;

import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class StreamerServiceImp implements StreamerService {

    @Autowired
    StreamerRepository streamerRepository;
    @Autowired
    StreamerSpecification streamerSpecification;

    @Override
    public Streamer getByEmail(String email) {
        // Returns whatever the repository gives when no ACTIVE streamer has this email. Callers
        // such as registration should use existsByEmail for a yes-or-no check.
        return streamerRepository.findByEmailAndStatus(email, AppStatus.ACTIVE);
    }

    @Override
    public Streamer getById(String id) {
        return streamerRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public Streamer save(Streamer streamer) {
        // save is not filtered by status, so it can write a streamer that the ACTIVE-only getters
        // will then not find.
        return streamerRepository.save(streamer);
    }

    @Override
    public boolean existsByEmail(String email) {
        return streamerRepository.existsByEmailAndStatus(email, AppStatus.ACTIVE);
    }

    @Override
    public Streamer getByGoogleId(String googleId) {
        return streamerRepository.findByGoogleIdAndStatus(googleId, AppStatus.ACTIVE);
    }

    @Override
    public Streamer getByFacebookId(String facebookId) {
        return streamerRepository.findByFacebookIdAndStatus(facebookId, AppStatus.ACTIVE);
    }

    @Override
    public Streamer getByLineId(String lineId) {
        return streamerRepository.findByLineIdAndStatus(lineId, AppStatus.ACTIVE);
    }

    @Override
    public Page<Streamer> getStreamerPage(String searchKey, int page, int size, String sortField, boolean asc, ApprovalStatus approvalStatus) {
        // Sorting is passed into the specification rather than into the PageRequest. page 1 maps
        // to index 0, and page 0 would give -1, which PageRequest.of rejects.
        Specification<Streamer> specification = streamerSpecification.doFilterStreamer(searchKey, sortField, asc, approvalStatus);
        Pageable pageable = PageRequest.of(page - 1, size);
        return streamerRepository.findAll(specification, pageable);
    }

    @Override
    public List<Streamer> getAllByIdIn(List<String> ids) {
        return streamerRepository.findAllByIdInAndStatus(ids, AppStatus.ACTIVE);
    }

    @Override
    public List<Streamer> getTop10Follower() {
        // Ranking ignores streamers that are blocked, not ACTIVE, or not approved. It returns up
        // to 10 rows ordered by numberFollower descending, and fewer when fewer qualify.
        return streamerRepository.findTop10ByStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(AppStatus.ACTIVE, false, ApprovalStatus.ACTIVE);
    }

    @Override
    public List<Streamer> getTop10Favorite() {
        return streamerRepository.findTop10ByStatusAndIsBlockAndApprovalStatusOrderByNumberFavoriteDesc(AppStatus.ACTIVE, false, ApprovalStatus.ACTIVE);
    }

    @Override
    public Page<Streamer> findStreamerByViewer(String searchKey, int page, int size, Boolean isOnline, List<String> followerSet, List<String> favoriteList) {
        // Unlike the admin page, no sortField or direction is taken here, so the order of rows
        // within each page comes from the specification alone.
        Specification<Streamer> specification = streamerSpecification.doFilterViewerStreamer(searchKey, isOnline,followerSet, favoriteList);
        Pageable pageable = PageRequest.of(page - 1, size);
        return streamerRepository.findAll(specification, pageable);
    }

    @Override
    public Page<Streamer> findAllStreamer(String searchKey, int page, int size, Boolean isOnline, List<String> favoriteList) {
        // The last argument, named ids in the interface, goes to the three-argument
        // doFilterStreamer overload together with the search key and online flag.
        Specification<Streamer> specification = streamerSpecification.doFilterStreamer(searchKey, isOnline, favoriteList);
        Pageable pageable = PageRequest.of(page - 1, size);
        return streamerRepository.findAll(specification, pageable);
    }

    @Override
    public Streamer getByActivationCode(String activationLink) {
        // The parameter holds the activation code itself, and only an ACTIVE streamer with that
        // code is matched.
        return streamerRepository.findByActivationCodeAndStatus(activationLink, AppStatus.ACTIVE);
    }

    @Override
    public List<Streamer> getAllByStreamer(ApprovalStatus approvalStatus, String searchKey, String sortField, boolean asc) {
        // Returns every match as a list with no paging, and ordering is taken care of by the
        // specification that sortField and asc go into.
        Specification<Streamer> specification = streamerSpecification.getAllStreamer(approvalStatus, searchKey, sortField, asc);
        return streamerRepository.findAll(specification);
    }

    @Override
    public List<Streamer> getTop10ByStreamer(List<String> ids) {
        // With a non-empty list, those ids are excluded through NotIn. An empty list falls back to
        // the plain top-10 query, which gives the same ranking without building a NOT IN over an
        // empty collection. ids must not be null, because isEmpty is called on it.
        if (!ids.isEmpty()) {
          return streamerRepository.findTop10ByIdNotInAndStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(ids, AppStatus.ACTIVE, false, ApprovalStatus.ACTIVE);
        } else {
          return streamerRepository.findTop10ByStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(AppStatus.ACTIVE, false, ApprovalStatus.ACTIVE);
        }
    }

    @Override
    public Streamer getByIdAndIsBlock(String id, boolean isBlock) {
        // isBlock is the only flag the caller chooses, and status and approval status are both
        // fixed to ACTIVE.
        return streamerRepository.findByIdAndStatusAndIsBlockAndApprovalStatus(id, AppStatus.ACTIVE, isBlock, ApprovalStatus.ACTIVE);
    }

    @Override
    public List<Streamer> getAllByStreamer(String searchKey) {
        // This overload takes only a search key, with no approval filter or sort arguments.
        Specification<Streamer> specification = streamerSpecification.getAllStreamer(searchKey);
        return streamerRepository.findAll(specification);
    }

    /**
     * Each get() builds a new ApplicationException with NOT_FOUND and a fixed message, ready for
     * an Optional's orElseThrow.
     */
    Supplier<ApplicationException> notFoundStreamer = () ->
            new ApplicationException(APIStatus.NOT_FOUND, "Streamer is not found");
}
