/*
 * Declares the viewer queries used by the service layer. These cover paged and exported listings
 * built from a search key, sort field, purchase flag, page status and calling user. They also
 * cover lookups by email, id, Google, Facebook or Line id and activation code, plus bulk id reads,
 * a creation-date range and a count.
 */
package com.live.service.mysql.viewer;

import com.live.auth.AuthUser;
import com.live.common.enums.StatusPage;
import com.live.entity.mysql.Viewer;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;

public interface ViewerService {

    /**
     * page is one-based, because the implementation subtracts one. isBuy is a boxed Boolean, so
     * callers may pass null.
     */
    Page<Viewer> getPageViewer(String searchKey, int page, int limit, String sortField, boolean asc, Boolean isBuy,
                               StatusPage status, AuthUser authUser);

    Page<Viewer> getPageViewerBlock(String searchKey, int page, int limit, String sortField, boolean asc);

    Viewer getByEmail(String email);

    Viewer getById(String id);

    Viewer save(Viewer viewer);

    void saveAll(List<Viewer> viewerList);

    boolean existsByEmail(String email);

    Viewer getByGoogleId(String googleId);

    Viewer getByFacebookId(String facebookId);

    Viewer getByLineId(String lineId);

    /**
     * getAllByIdIn and getListByIdIn take the same ids, but the implementation restricts only
     * getAllByIdIn to active viewers.
     */
    List<Viewer> getAllByIdIn(List<String> viewerIdList);

    List<Viewer> getListByIdIn(List<String> viewerIdList);

    Viewer getByActivationCode(String activationCode);

    List<Viewer> getAllViewer();

    List<Viewer> getAllViewer(String searchKey, String sortField, boolean asc);


    Viewer getByIdAndIsBlock(String id, boolean isBlock);

    List<Viewer> getListViewer(StatusPage status, AuthUser authUser);

    Page<Viewer> getPageViewer(int page, int size, StatusPage status, AuthUser authUser);

    List<Viewer> getAllViewer(String searchKey);

    List<Viewer> getAllByCreatedDateBetween(Date startDate, Date endDate);

    int numberViewer();
}
