/*
 * Copies a Streamer's id, name, avatar, follower and favourite counts and online flag into one
 * list entry.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.Streamer;

import lombok.Getter;
import lombok.Setter;

/**
 * A streamer of a top-10 list.
 */
@Setter
@Getter
public class Top10FavouriteResponse {
    private String id;
    private String name;
    private String avatar;
    private long numberFollower;
    private long numberFavorite;
    /**
     * Lombok names the getter isOnline(), so Jackson writes this flag under the key online.
     */
    private boolean isOnline;

    public Top10FavouriteResponse(Streamer streamer) {
        this.id = streamer.getId();
        this.name = streamer.getName();
        this.avatar = streamer.getAvatar();
        this.numberFollower = streamer.getNumberFollower();
        this.numberFavorite = streamer.getNumberFavorite();
        this.isOnline = streamer.isOnline();
    }
}
