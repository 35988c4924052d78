/*
 * REST endpoints under /api/vote-candidate that create, edit, read, soft-delete and list vote
 * candidates. Create and update check that the referenced event and group exist through
 * VoteEventService and VoteGroupService, and a group is looked up together with its event id. A
 * base64 thumbnail is turned into a file by UploadHelper, and the candidate stores the name that
 * the upload returns. Deleting a candidate sets its status to INACTIVE and keeps the record. Each
 * lookup is checked with Validator.notNull against a not-found status before later steps
 * dereference it.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddCandidate;
import com.live.controller.model.request.UpdateCandidate;
import com.live.controller.model.response.VoteCandidateResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.VoteCandidate;
import com.live.entity.mongo.VoteEvent;
import com.live.entity.mongo.VoteGroup;
import com.live.helper.UploadHelper;
import com.live.service.mongo.vote_candidate.VoteCandidateService;
import com.live.service.mongo.vote_event.VoteEventService;
import com.live.service.mongo.vote_group.VoteGroupService;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@RestController
@RequestMapping(value = "/api/vote-candidate")
public class VoteCandidateController extends AbstractBaseController {

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private VoteGroupService voteGroupService;

    @Autowired
    private VoteEventService voteEventService;

    @Autowired
    private VoteCandidateService voteCandidateService;

    @Autowired
    private UploadHelper uploadHelper;

    /**
     * The event is resolved first because the group lookup needs the event's id. The thumbnail is
     * uploaded before the entity is built, so the candidate can hold the returned image name
     * rather than the base64 text.
     */
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addCandidate(HttpServletRequest request,
                                                        @RequestBody @Valid AddCandidate addCandidate) {
        // Check VoteEvent = DB
        VoteEvent voteEvent = voteEventService.getById(addCandidate.getVoteEventId().trim());
        // The check must come before the next line, which reads voteEvent.getId().
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        // Check VoteGroup = DB
        VoteGroup voteGroup = voteGroupService.getByIdAndVoteEventId(addCandidate.getVoteGroupId().trim(),
                voteEvent.getId());
        // The lookup takes both the group id and the event id, so a group that exists under a
        // different event is reported as not found.
        Validator.notNull(voteGroup, APIStatus.ERR_VOTE_GROUP_NOT_FOUND);
        // Upload thumbnail
        MultipartFile image = uploadHelper.convertBase64ToFile(addCandidate.getThumbnail().trim());
        // The target directory is the UPLOAD and THUMB_NAI values joined as they are, with no
        // separator added here.
        String pathDirectory = appConfig.UPLOAD + appConfig.THUMB_NAI;
        String imageName = uploadHelper.uploadFile(pathDirectory, image, request);
        VoteCandidate voteCandidate = new VoteCandidate();
        voteCandidate.setCandidateName(addCandidate.getCandidateName().trim());
        voteCandidate.setStatusVote(addCandidate.getStatusVote());
        voteCandidate.setThumbnail(imageName);
        // The ids come from the loaded entities, not from the request strings, so the stored ids
        // are the ones the database confirmed.
        voteCandidate.setVoteGroupId(voteGroup.getId());
        voteCandidate.setVoteEventId(voteEvent.getId());
        voteCandidate.setDescription(addCandidate.getDescription());
        // New candidates start ACTIVE; deleteCandidate later switches them to INACTIVE.
        voteCandidate.setStatus(AppStatus.ACTIVE);
        voteCandidate.setCreatedDate(DateUtil.convertToUTC(new Date()));
        voteCandidateService.save(voteCandidate);
        return responseUtil.successResponse(voteCandidate);
    }

    /**
     * Partial update: a null or blank field keeps the stored value. Changing the event also
     * requires a non-blank group id, because the group check below is scoped to the candidate's
     * current event id.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateCandidate(@PathVariable("id") String id,
                                                           HttpServletRequest request,
                                                           @RequestBody @Valid UpdateCandidate updateCandidate) {
        // Check VoteCandidate = DB
        VoteCandidate voteCandidate = voteCandidateService.getById(id);
        // Every later step changes this loaded object, so a missing candidate must stop the
        // request here.
        Validator.notNull(voteCandidate, APIStatus.ERR_VOTE_CANDIDATE_NOT_FOUND);
        // Change VoteEventId
        if ((updateCandidate.getVoteEventId() != null) // không được gửi null lên controller
                && !updateCandidate.getVoteEventId().trim().isEmpty()
                && !updateCandidate.getVoteEventId().trim().equals(voteCandidate.getVoteEventId())) {
            // Check VoteEventId = DB
            VoteEvent voteEvent = voteEventService.getById(updateCandidate.getVoteEventId().trim());
            Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
            // Bắt buộc gửi lên voteGroup
            if (updateCandidate.getVoteGroupId() == null || updateCandidate.getVoteGroupId().trim().isEmpty()) {
                // A new event without a group id is rejected before anything changes, so the
                // candidate is never left pointing at the new event with a group from the old one.
                throw new ApplicationException(APIStatus.BAD_REQUEST, "VoteGroupId is null");
            }
            // This is set before the group block on purpose. For example, a candidate in event A
            // and group G1 receives event B and group G2. B is checked and stored here, and then
            // G2 is looked up with (G2, B).
            voteCandidate.setVoteEventId(voteEvent.getId());
        }
        // Change VoteGroupId
        if ((updateCandidate.getVoteGroupId() != null) // không được gửi null lên controller
                && !updateCandidate.getVoteGroupId().trim().isEmpty()
                && !updateCandidate.getVoteGroupId().trim().equals(voteCandidate.getVoteGroupId())) {
            // Check VoteGroupId = DB
            VoteGroup voteGroup = voteGroupService.getByIdAndVoteEventId(updateCandidate.getVoteGroupId().trim(),
                    voteCandidate.getVoteEventId());
            // The group has to belong to the candidate's event as it stands after the event block
            // above.
            Validator.notNull(voteGroup, APIStatus.ERR_VOTE_GROUP_NOT_FOUND);
            voteCandidate.setVoteGroupId(voteGroup.getId());
        }
        // Change Thumbnail
        if ((updateCandidate.getThumbnail() != null) // không được gửi null lên controller
                && !updateCandidate.getThumbnail().trim().isEmpty()) { // nếu có gửi ảnh, khi gửi lên phải có ảnh
            // The image is uploaded only when the request carries a non-blank thumbnail. Otherwise
            // the existing thumbnail name is kept.
            MultipartFile image = uploadHelper.convertBase64ToFile(updateCandidate.getThumbnail().trim());
            String pathDirectory = appConfig.UPLOAD + appConfig.THUMB_NAI;
            String imageName = uploadHelper.uploadFile(pathDirectory, image, request);
            voteCandidate.setThumbnail(imageName);
        }
        if ((updateCandidate.getCandidateName() != null) // nếu có gửi tên chạy vào
                && !updateCandidate.getCandidateName().trim().isEmpty()) {
            // Unlike the description, a blank name is ignored, so the name can never be cleared.
            voteCandidate.setCandidateName(updateCandidate.getCandidateName().trim());
        }
        // Any non-null description is stored after trimming, so an empty string clears it.
        if (updateCandidate.getDescription() != null)
            voteCandidate.setDescription(updateCandidate.getDescription().trim());
        // statusVote is replaced whenever it is present in the body.
        if (updateCandidate.getStatusVote() != null) // Vì đây là ENUM, khai báo ENUM là gửi lên 1 trong các ENUM
            voteCandidate.setStatusVote(updateCandidate.getStatusVote());
        // Everything is persisted in a single save after all the checks, so a failed lookup above
        // leaves the stored candidate unchanged.
        voteCandidateService.save(voteCandidate);
        return responseUtil.successResponse(voteCandidate);
    }

    /**
     * Loads the candidate, then its event and group, only to add their names to
     * VoteCandidateResponse. The group is fetched by id alone here, not together with the event.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCandidateDetail(@PathVariable("id") String id) {
        // Check VoteCandidate = DB
        VoteCandidate voteCandidate = voteCandidateService.getById(id);
        Validator.notNull(voteCandidate, APIStatus.ERR_VOTE_CANDIDATE_NOT_FOUND);
        // Check VoteEvent = DB
        VoteEvent voteEvent = voteEventService.getById(voteCandidate.getVoteEventId().trim());
        // If the stored event is missing, the detail call fails even though the candidate exists.
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        // Check VoteGroup = DB
        VoteGroup voteGroup = voteGroupService.getById(voteCandidate.getVoteGroupId());
        Validator.notNull(voteGroup, APIStatus.ERR_VOTE_GROUP_NOT_FOUND);
        // Res
        return responseUtil.successResponse(new VoteCandidateResponse(voteCandidate, voteEvent.getEventName(),
                voteGroup.getGroupName()));
    }

    /**
     * Soft delete: the record remains with status INACTIVE. An already inactive candidate passes
     * the check and is saved again.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteCandidate(@PathVariable("id") String id) {
        // Check VoteCandidate = DB
        VoteCandidate voteCandidate = voteCandidateService.getById(id);
        Validator.notNull(voteCandidate, APIStatus.ERR_VOTE_CANDIDATE_NOT_FOUND);
        // The status is the only field changed. The event and group links are kept.
        voteCandidate.setStatus(AppStatus.INACTIVE);
        voteCandidateService.save(voteCandidate);
        return responseUtil.successResponse("OK");
    }

    @RequestMapping(path = "/public", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVoteGroup(@RequestParam(name = "vote_event_id", required = false, defaultValue = "") String voteEventId,
                                                        @RequestParam(name = "vote_group_id", required = false, defaultValue = "") String voteGroupId) {
        // Both filters are trimmed and passed on. They are empty strings when the query parameters
        // are omitted, so they are never null here.
        List<VoteCandidate> voteCandidates = voteCandidateService.getAllByVoteEventIdAndVoteGroupId(voteEventId.trim(),
                voteGroupId.trim());
        return responseUtil.successResponse(voteCandidates);
    }

}
