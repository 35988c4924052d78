/*
 * Holds a Google account's nickname, its token store and two flags that say whether calendar and
 * contact syncing are on. equals and hashCode use the nickname and both flags but not the tokens,
 * and isDisabled reports whether both flags are off. A custom readObject fills in flags that
 * deserialization leaves null.
 */
package com.nortetix.google;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class GoogleAccount extends Account implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private GoogleTokenStore accessTokens;
    /**
     * Boxed so that deserialization can leave them null, which readObject then fills.
     */
    private Boolean calendar = Boolean.FALSE;
    private Boolean contact = Boolean.FALSE;


    /**
     * Turns calendar on and contact off.
     */
    public GoogleAccount(String nickname, GoogleTokenStore accessTokens) throws IllegalArgumentException {
        this(nickname, accessTokens, true, false);
    }

    public GoogleAccount(String nickName, GoogleTokenStore accessTokens, boolean calendar, boolean contact) {
        super("", "");

        if (nickName == null) {
            throw new IllegalArgumentException("nickName must not be null.");
        }
        // The nickname is lower-cased here, while setNickname stores its value as given.
        this.nickName = nickName.toLowerCase();
        this.accessTokens = accessTokens;
        this.calendar = calendar;
        this.contact = contact;
    }

    /**
     * Field initializers do not run for deserialized objects, so a stream without either flag
     * leaves it null. Calendar then becomes true and contact false.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (calendar == null) {
            this.calendar = Boolean.TRUE;
        }
        if (contact == null) {
            this.contact = Boolean.FALSE;
        }
    }

    @Override
    public String toString() {
        return "Account{" +
                "nickname='" + getNickname() + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoogleAccount account = (GoogleAccount) o;

        if (!calendar.equals(account.calendar)) return false;
        if (!contact.equals(account.contact)) return false;
        if (!nickName.equals(account.nickName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // must use only the fields compared in equals
        int result = nickName.hashCode();
        result = 31 * result + calendar.hashCode();
        result = 31 * result + contact.hashCode();
        return result;
    }

    public String getNickname() {
        return nickName;
    }

    @Override
    public GoogleTokenStore getAccessTokens() {
        return accessTokens;
    }

    public void setNickname(String username) {
        this.nickName = username;
    }

    /**
     * A null store is replaced by a GoogleTokenStore built from two empty strings, so
     * getAccessTokens does not return null after this call.
     */
    public void setPassword(GoogleTokenStore accessTokens) {
        if (accessTokens == null) {
            accessTokens = new GoogleTokenStore("", "");
        }
        this.accessTokens = accessTokens;
    }

    @Override
    public Boolean getCalendar() {
        return calendar;
    }

    @Override
    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    @Override
    public Boolean getContact() {
        return contact;
    }

    @Override
    public void setContact(boolean contact) {
        this.contact = contact;
    }

    @Override
    public boolean isDisabled() {
        // True only when both flags are false; a null flag counts as enabled here.
        return Boolean.FALSE.equals(calendar) && Boolean.FALSE.equals(contact);
    }
}
