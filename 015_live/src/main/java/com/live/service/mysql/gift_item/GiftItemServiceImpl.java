/*
 * Reads and writes gift items through the repository. The by-id, by-name and by-group lookups add
 * AppStatus.ACTIVE, so items in other statuses are left out. The multi-group lookup relies only on
 * the specification's filter and returns the whole unpaged result.
 */
package com.live.service.mysql.gift_item;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.entity.mysql.GiftItem;
import com.live.repository.mysql.GiftItemRepository;
import com.live.repository.specification.GiftItemSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GiftItemServiceImpl implements GiftItemService {
    @Autowired
    private GiftItemRepository giftItemRepository;
    @Autowired
    private GiftItemSpecification giftItemSpecification;

    @Override
    public List<GiftItem> getAllByGiftGroupId(String giftGroupId) {
        return giftItemRepository.findAllByGiftGroupIdAndStatus(giftGroupId, AppStatus.ACTIVE);
    }

    @Override
    public List<GiftItem> getAllByGiftGroupIdAndStatusGift(String giftGroupId, StatusGift statusGift) {
        return giftItemRepository.findAllByGiftGroupIdAndStatusGiftAndStatus(giftGroupId, statusGift, AppStatus.ACTIVE);
    }

    @Override
    public List<GiftItem> getAllByGiftGroupIdIn(List<String> giftGroupIds, String giftGroupId, StatusGift statusGift) {
        // No ACTIVE argument is passed here, so whether inactive items appear depends only on
        // doFilterGiftItem. The result is not paged.
        return giftItemRepository.findAll(giftItemSpecification.doFilterGiftItem(giftGroupIds, giftGroupId, statusGift));
    }

    @Override
    public GiftItem getById(String id) {
        return giftItemRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public GiftItem getByNameAndGiftGroupId(String name, String giftGroupId) {
        return giftItemRepository.findByNameAndGiftGroupIdAndStatus(name, giftGroupId, AppStatus.ACTIVE);
    }

    @Override
    public GiftItem save(GiftItem giftItem) {
        return giftItemRepository.save(giftItem);
    }

    @Override
    public List<GiftItem> saveAll(List<GiftItem> giftItems) {
        // The cast requires the repository's saveAll to return a List instance, not just an
        // Iterable.
        return (List<GiftItem>) giftItemRepository.saveAll(giftItems);
    }
}
