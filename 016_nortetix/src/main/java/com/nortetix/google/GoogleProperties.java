/*
 * Holds the settings of one Google Calendar account for the mirror layer: a database type, an
 * optional unique id, a nickname and an Account carrying a username and OAuth tokens. writeFields
 * and readFields map these to and from JSON. readFields builds a new GoogleTokenStore and Account
 * from the stored strings. validate only requires a nickname, and clone always throws.
 */
package com.nortetix.google;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.nortetix.core.FeedbackException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.IDatabaseType;

import java.io.IOException;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class GoogleProperties implements DatabaseProperties,Cloneable,java.io.Serializable {
	@Nullable
	private UUID uniqueId;
	private static final IDatabaseType databaseType = new GoogleCalendar();

	private Account account;

	@Nullable
	private String nickname;

	private final IDatabaseType type2;

	public GoogleProperties(){
		// The no-argument form uses the single shared GoogleCalendar type and no unique id.
		this(databaseType,null);
	}

	public GoogleProperties(IDatabaseType type, @Nullable UUID uniqueId){
		this.uniqueId = uniqueId;
		this.type2 = type;
	}
	public String getName() {
		return type2.getName();
	}
	public void validate() throws FeedbackException {
		if (nickname == null)
			throw new FeedbackException("Google Account must have a nickname.");
	}
	public IDatabaseType getType() {
		return type2;
	}
	/**
	 * Two properties match when type and name are equal and the nicknames are both null or equal.
	 * Accounts are compared only when both are set; a null account on either side is skipped.
	 */
	public boolean equals(Object o){
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GoogleProperties props = (GoogleProperties)o;
		if (!getType().equals(props.getType())) return false;
		if (!getName().equals(props.getName())) return false;
		if (getNickname() != props.getNickname())
			if (getNickname() == null || !getNickname().equals(props.getNickname())) return false;
		if ( props.getAccount() != null && getAccount() != null) {
			if (!props.getAccount().equals(getAccount()))
				return false;
		}
		return true;
	}
	public DatabaseProperties clone() throws CloneNotSupportedException{
		throw new CloneNotSupportedException("Cloning is not supported for GoogleProperties.");
	}
	public String getDescription() {
		return (type2.toString()+" on Google");
	}

	@Nullable
	public UUID getUniqueId() {
		return uniqueId;
	}

	public void setNickname(String nick){
		this.nickname = nick;
		// The nickname is also copied into the current account's username, so an account set after
		// the nickname does not get this copy.
		if (account != null)
			account.setUsername(nick);
	}

	@Nullable
	public String getNickname(){
		return this.nickname;
	}
	
	public void setAccount(Account newAccount){
		this.account = newAccount;
	}
	public Account getAccount(){
		return account;
	}

	@Nullable
	public String getSyncStoreIdentifier() {
		return "Google";
	}

	public void writeFields(JsonGenerator gen) throws IOException{
		gen.writeStringField("type2ClassName", getType().getClass().getName());
		// Requires an account with a token store, since both are dereferenced without a null
		// check. type2ClassName is written, but readFields does not read it back, so the type
		// stays whatever the constructor set.
		String username = account.getUsername();
		gen.writeStringField("username",username);
		String accessToken = account.getAccessTokens().getAccessToken();
		gen.writeStringField("accessToken",accessToken);
		String refreshToken = account.getAccessTokens().getRefreshToken();
		gen.writeStringField("refreshToken",refreshToken);
		gen.writeStringField("nickname",nickname);
		gen.writeStringField("uniqueId",uniqueId != null ? uniqueId.toString() : null);
	}

	public void readFields(JsonNode node, JsonParser p){
		// asText(null) yields null for missing or null fields, so absent entries come back as null
		// strings and a missing uniqueId leaves uniqueId null.
		String username = node.at("/username").asText(null);
		String accessToken = node.at("/accessToken").asText(null);
		String refreshToken = node.at("/refreshToken").asText(null);
		nickname = node.at("/nickname").asText(null);
		String uuid = node.at("/uniqueId").asText(null);
		// A malformed uuid string makes UUID.fromString throw IllegalArgumentException.
		uniqueId = uuid == null ? null : UUID.fromString(uuid);
		GoogleTokenStore tokenStore = new GoogleTokenStore(accessToken,refreshToken);
		Account account = new Account(username,tokenStore);
		setAccount(account);
	}
}
