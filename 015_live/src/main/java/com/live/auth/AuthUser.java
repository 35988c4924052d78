/*
 * Spring Security UserDetails view of an authenticated admin, streamer or viewer. Each constructor
 * copies the id, name and email from its entity and sets both a role string and a SystemRole. It
 * also stores the zone and FCM token taken from the session. The password is always null, and the
 * single granted authority is built from the role string.
 */
package com.live.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.live.common.enums.SystemRole;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class AuthUser implements UserDetails {
    private final String id;
    private final String name;
    private final String email;
    private final String password;
    private String role;
    private SystemRole systemRole;
    private ZoneId zoneId;
    private final String fcmToken;

    public AuthUser(Admin admin, ZoneId zoneId, String fcmToken) {
        this.id = admin.getId();
        this.email = admin.getEmail();
        this.name = admin.getName();
        this.password = null;
        // Admins take their role from the entity; the streamer and viewer constructors fix the
        // role to STREAMER or VIEWER.
        this.role = admin.getRole().toString();
        this.systemRole = admin.getRole();
        this.zoneId = zoneId;
        this.fcmToken = fcmToken;
    }

    public AuthUser(Streamer streamer, ZoneId zoneId, String fcmToken) {
        this.id = streamer.getId();
        this.name = streamer.getName();
        this.email = streamer.getEmail();
        this.password = null;
        this.role = SystemRole.STREAMER.toString();
        this.systemRole = SystemRole.STREAMER;
        this.zoneId = zoneId;
        this.fcmToken = fcmToken;
    }

    public AuthUser(Viewer viewer, ZoneId zoneId, String fcmToken) {
        this.id = viewer.getId();
        this.name = viewer.getName();
        this.email = viewer.getEmail();
        this.password = null;
        this.role = SystemRole.VIEWER.toString();
        this.systemRole = SystemRole.VIEWER;
        this.zoneId = zoneId;
        this.fcmToken = fcmToken;
    }

    /**
     * Builds a new one-element list on each call, holding the role string with no prefix added.
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        List<GrantedAuthority> authorities = new ArrayList<>();
        authorities.add(new SimpleGrantedAuthority(role));

        return authorities;
    }

    @JsonIgnore
    @Override
    public String getPassword() {
        return this.password;
    }

    @JsonIgnore
    @Override
    public String getUsername() {
        return null;
    }

    @JsonIgnore
    @Override
    public boolean isAccountNonExpired() {
        return false;
    }

    @JsonIgnore
    @Override
    public boolean isAccountNonLocked() {
        return false;
    }

    @JsonIgnore
    @Override
    public boolean isCredentialsNonExpired() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }

    public SystemRole getSystemRole() {
        return systemRole;
    }

    public ZoneId getZoneId() {
        // The session's timezone, for callers that show times in the user's local zone.
        return zoneId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

}
