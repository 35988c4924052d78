/*
 * Exposes REST endpoints that create, rename, list and soft-delete vote groups belonging to a vote
 * event. Creation checks that the event exists and that the group name is free, uploads each
 * candidate's base64 thumbnail, saves the group, and then saves its candidates tagged with the new
 * group id. Deletion never removes documents: it sets the group and every candidate found by its
 * id to INACTIVE. All handlers reply through the inherited responseUtil, and failed checks surface
 * as exceptions raised by Validator or ApplicationException.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddEventGroup;
import com.live.controller.model.request.AddVoteCandidate;
import com.live.controller.model.request.UpdateEventGroup;
import com.live.controller.model.response.VoteCandidateResponse;
import com.live.controller.model.response.VoteGroupResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.VoteCandidate;
import com.live.entity.mongo.VoteEvent;
import com.live.entity.mongo.VoteGroup;
import com.live.helper.UploadHelper;
import com.live.service.mongo.vote_candidate.VoteCandidateService;
import com.live.service.mongo.vote_event.VoteEventService;
import com.live.service.mongo.vote_group.VoteGroupService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/api/vote-group")
public class VoteGroupController extends AbstractBaseController {

    private static final Logger log = LoggerFactory.getLogger(VoteGroupController.class);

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
     * The event id and group name are trimmed for the lookups. A missing event or a name already
     * in use stops the request before anything is uploaded or saved.
     */
    @RequestMapping(path = "/api/vote-group", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addEventGroup(HttpServletRequest request,
            @RequestBody @Valid AddEventGroup addEventGroup) {
        VoteEvent voteEvent = voteEventService.getById(addEventGroup.getVoteEventId().trim());
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        VoteGroup voteGroup = voteGroupService.getByGroupName(addEventGroup.getGroupName().trim());
        Validator.mustNull(voteGroup, APIStatus.NAME_EXISTED);
        VoteGroup newVoteGroup = new VoteGroup();
        newVoteGroup.setGroupName(addEventGroup.getGroupName());
        newVoteGroup.setVoteEventId(voteEvent.getId());
        newVoteGroup.setStatus(AppStatus.ACTIVE);
        newVoteGroup.setCreatedDate(DateUtil.convertToUTC(new Date()));

        // Candidates are built in memory first because the group has no id yet. Each thumbnail is
        // decoded from base64 and written under UPLOAD + THUMB_NAI, and the candidate stores the
        // name that the upload returns.
        List<VoteCandidate> voteCandidateList = new ArrayList<>();
        if (addEventGroup.getVoteCandidates() != null && !addEventGroup.getVoteCandidates().isEmpty()) {
            for (AddVoteCandidate addVoteCandidate : addEventGroup.getVoteCandidates()) {
                // Each thumbnail file is written to disk as the loop runs. If a later step of this
                // request fails, the earlier files stay uploaded.
                MultipartFile image = uploadHelper.convertBase64ToFile(addVoteCandidate.getThumbnail().trim());
                String pathDirectory = appConfig.UPLOAD + appConfig.THUMB_NAI;
                String imageName = uploadHelper.uploadFile(pathDirectory, image, request);

                VoteCandidate voteCandidate = new VoteCandidate();
                voteCandidate.setCandidateName(addVoteCandidate.getCandidateName().trim());
                voteCandidate.setStatusVote(addVoteCandidate.getStatusVote());
                voteCandidate.setThumbnail(imageName);
                voteCandidate.setVoteEventId(voteEvent.getId());
                voteCandidate.setDescription(addVoteCandidate.getDescription());
                voteCandidate.setStatus(AppStatus.ACTIVE);
                voteCandidate.setCreatedDate(DateUtil.convertToUTC(new Date()));
                voteCandidateList.add(voteCandidate);
            }
        }
        // The group is saved before the candidates so that the returned entity carries the id each
        // candidate needs in voteGroupId.
        newVoteGroup = voteGroupService.save(newVoteGroup);

        List<VoteCandidateResponse> voteCandidates = new ArrayList<>();
        // With no candidates, the response lists none and saveAll is not called. The response
        // objects are built from the same instances that saveAll receives.
        if (!voteCandidateList.isEmpty()) {
            for (VoteCandidate voteCandidate : voteCandidateList) {
                voteCandidate.setVoteGroupId(newVoteGroup.getId());
                voteCandidates.add(new VoteCandidateResponse(voteCandidate, null));
            }
            voteCandidateService.saveAll(voteCandidateList);
        }
        return responseUtil.successResponse(new VoteGroupResponse(newVoteGroup, voteCandidates));
    }

    /**
     * Only a non-blank name that differs from the stored one causes a change; otherwise nothing is
     * saved and the group is returned as stored. A name held by another group is rejected with
     * NAME_EXISTED, while a match on this group's own id is allowed.
     */
    @RequestMapping(path = "/api/vote-group/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateEventGroup(@PathVariable("id") String id,
            @RequestBody @Valid UpdateEventGroup updateEventGroup) {

        VoteGroup voteGroup = voteGroupService.getById(id);
        Validator.notNull(voteGroup, APIStatus.NOT_FOUND, "Vote Group Not Found");

        if (updateEventGroup.getGroupName() != null && !updateEventGroup.getGroupName().trim().isEmpty() && !updateEventGroup.getGroupName().trim().equals(voteGroup.getGroupName())) {
            VoteGroup voteGroupName = voteGroupService.getByGroupName(updateEventGroup.getGroupName().trim());
            if (voteGroupName != null) {
                if (!voteGroup.getId().equals(voteGroupName.getId())) {
                    throw new ApplicationException(APIStatus.NAME_EXISTED);
                }
            }
            voteGroup.setGroupName(updateEventGroup.getGroupName().trim());
            voteGroupService.save(voteGroup);
        }

        return responseUtil.successResponse(voteGroup);
    }

    /**
     * Returns whatever the service finds for the given event id. No check is made here that the
     * event exists.
     */
    @RequestMapping(path = "/api/vote-group/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventGroup(@RequestParam("vote_event_id") String voteEventId) {
        List<VoteGroup> voteGroups = voteGroupService.getAllByVoteEventId(voteEventId);
        return responseUtil.successResponse(voteGroups);
    }

    /**
     * Soft delete: the group and its candidates are kept but marked INACTIVE. Candidates are saved
     * before the group, and the group's new status is persisted only by the final save.
     */
    @RequestMapping(path = "/api/vote-group/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteEventGroup(@PathVariable("id") String id) {

        VoteGroup voteGroup = voteGroupService.getById(id);
        Validator.notNull(voteGroup, APIStatus.NOT_FOUND, "Vote Group Not Found");

        voteGroup.setStatus(AppStatus.INACTIVE);

        List<VoteCandidate> voteCandidates = voteCandidateService.getAllByVoteGroupId(voteGroup.getId());
        if (!voteCandidates.isEmpty()) {
            voteCandidates.forEach(voteCandidate -> {
                voteCandidate.setStatus(AppStatus.INACTIVE);
            });
            voteCandidateService.saveAll(voteCandidates);
        }
        voteGroupService.save(voteGroup);

        return responseUtil.successResponse("OK");
    }
}
