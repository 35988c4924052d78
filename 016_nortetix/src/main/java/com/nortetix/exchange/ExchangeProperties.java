/*
 * Settings for one Exchange calendar source: database type, optional unique id, nickname and
 * ExchangeAccount, with JSON writing and reading through Jackson. ExchangeCalendarInfo and
 * ExchangeDatabase read the account to build the EWS connection, so setAccount must run before
 * connecting. readFields restores id, account and nickname, while type stays as the constructor
 * set it.
 */
package com.nortetix.exchange;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.core.FeedbackException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.IDatabaseType;

import java.io.IOException;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class ExchangeProperties implements DatabaseProperties, Cloneable, java.io.Serializable {

    @Nullable
    private UUID uniqueId;

    /**
     * The shared default type for the no-arg constructor, which also leaves uniqueId null.
     */
    private static final IDatabaseType databaseType = new ExchangeCalendar();
    private ExchangeAccount account;

    @Nullable
    private String nickname;

    private IDatabaseType type;

    public ExchangeProperties() {
        this(databaseType, null);
    }

    public ExchangeProperties( IDatabaseType type, @Nullable UUID uniqueId ) {
        this.uniqueId = uniqueId;
        this.type = type;
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public void validate() throws FeedbackException {
        // Only the nickname is checked; the account and its fields are not validated here.
        if ( nickname == null )
            throw new FeedbackException( "Exchange Account must have a nickname." );
    }

    @Override
    public IDatabaseType getType() {
        return type;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        if ( !super.equals( o ) )
            return false;

        ExchangeProperties that = (ExchangeProperties) o;
        if ( uniqueId != that.uniqueId )
            return false;
        return true;
    }

    @Override
    public ExchangeProperties clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the same ExchangeAccount
        // instance.
        return (ExchangeProperties) super.clone();
    }

    @Override
    public String getDescription() {
        return type.toString() + " on Exchange";
    }

    @Override
    @Nullable
    public UUID getUniqueId() {
        return this.uniqueId;
    }

    @Override
    @Nullable
    public String getSyncStoreIdentifier() {
        return null;
    }

    @Override
    public void writeFields( JsonGenerator gen ) throws IOException {
        // readFields does not read type2ClassName back.
        gen.writeStringField( "type2ClassName", getType().getClass().getName() );
        if ( uniqueId != null )
            gen.writeStringField( "uniqueId", uniqueId.toString() );
        // Serialized with the generator's codec; readFields rebuilds it with a new ObjectMapper.
        gen.writeObjectField( "account", account );
        gen.writeStringField( "nickname", nickname );
    }

    @Override
    public void readFields( JsonNode node, JsonParser p ) {
        uniqueId = Optional.ofNullable( node.get( "uniqueId" ) ).map( JsonNode::textValue ).map( UUID::fromString ).orElse( null );
        account = new ObjectMapper().convertValue( node.at( "/account" ), ExchangeAccount.class );
        // A missing key gives an empty string and a JSON null gives the text "null", never a Java
        // null, so validate passes after either.
        nickname = node.at( "/nickname" ).asText();
    }

    public void setNickname( String nick ) {
        this.nickname = nick;
        // Setting the nickname also overwrites the account's username when an account exists, so
        // set the account first if both should change.
        if ( account != null )
            account.setUsername( nick );
    }

    public String getNickname() {
        return nickname;
    }

    public void setAccount( ExchangeAccount newAccount ) {
        this.account = newAccount;
    }

    public ExchangeAccount getAccount() {
        return this.account;
    }
}
