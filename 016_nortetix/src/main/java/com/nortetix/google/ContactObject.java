/*
 * Wraps a Google contacts ContactEntry together with a primary key, a photo, group node ids and a
 * set of mapped ContactField values that records which fields have been set. Each setter writes
 * into the wrapped entry (or, for the photo, into this object) and then registers its field
 * through addMappedField, which never keeps both a field and its subset relative.
 * generateValueBasedEtag hashes the values of the mapped fields, and equals compares those hashes.
 * Primary-value setters swap a single list element in place through replacePrimaryValue.
 */
package com.nortetix.google;

import com.google.gdata.data.Extension;
import com.google.gdata.data.PlainTextConstruct;
import com.google.gdata.data.contacts.Birthday;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.Nickname;
import com.google.gdata.data.contacts.Website;
import com.google.gdata.data.extensions.AdditionalName;
import com.google.gdata.data.extensions.Email;
import com.google.gdata.data.extensions.FamilyName;
import com.google.gdata.data.extensions.GivenName;
import com.google.gdata.data.extensions.Name;
import com.google.gdata.data.extensions.NamePrefix;
import com.google.gdata.data.extensions.NameSuffix;
import com.google.gdata.data.extensions.Organization;
import com.google.gdata.data.extensions.PhoneNumber;
import com.google.gdata.data.extensions.StructuredPostalAddress;
import com.nortetix.model.InvalidDataException;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * This object wraps the {@link ContactEntry} object in order to
 * 1) Provide a way to keep track of the contact primary key
 * 2) Separate the Mirror Sync data from the mapping of which fields are relevant and importable via mapping and field maps
 */
public final class ContactObject {
    private static final Logger log = Logger.getLogger(ContactObject.class.getName());

    /**
     * All getters and setters read and write this entry; the list getters return its live lists,
     * so callers who edit them change the entry directly.
     */
    private final ContactEntry googleContactEntry;
    /**
     * Starts empty; setGroupNodeIds replaces this reference with the caller's collection.
     */
    private Collection<String> groupNodeIds = new LinkedList<>();
    /**
     * Fields registered as set; this set drives both generateValueBasedEtag and equals. It starts
     * empty unless the full-mapping constructor is used.
     */
    private EnumSet<ContactField> mappedFields = EnumSet.noneOf(ContactField.class);
    /**
     * Held only on this wrapper, not in the Google entry, but setPhoto still registers it as a
     * mapped field.
     */
    private Photo photo;
    private final String primaryKey;

    /**
     * Blank contact with no primary key and no mapped fields.
     */
    public ContactObject() {
        this(new ContactEntry(), null, false);
    }

    /**
     * With useFullMapping, every ContactField is mapped up front, so the etag covers all of them;
     * otherwise only fields later set through setters are mapped.
     */
    public ContactObject(ContactEntry googleContactEntry, String primaryKey, boolean useFullMapping) {
        this.primaryKey = primaryKey;
        this.googleContactEntry = googleContactEntry;
        if (useFullMapping) {
            this.mappedFields = EnumSet.allOf(ContactField.class);
        }
    }


    /**
     * Mapping starts empty, then setName maps Name with only the given and family parts filled.
     */
    public ContactObject(String first, String last) {
        this(new ContactEntry(), null, false);
        setName(null, first, null, last, null);
    }

    public ContactEntry getGoogleContactEntry() {
        return googleContactEntry;
    }

    @Override
    public String toString() {
        // Reading the name goes through getNameNotNull, which attaches an empty Name to the entry
        // when it has none.
        return "ContactObject: " + getFirstName() + " " + getLastName();
    }

    /**
     * Combines each mapped field's value hash with the multiply-by-31 scheme, using only the
     * fields returned by contactFieldsWithoutSubsets. For hashes 5 then 7: 31*0+5 = 5, then 31*5+7
     * = 162, returned as "162". The order of the fields changes the result, and int overflow wraps
     * around.
     */
    public String generateValueBasedEtag() {
        int result = 0;
        for (ContactField eachMappedField : ContactField.contactFieldsWithoutSubsets(this.mappedFields)) {
            result = 31 * result + eachMappedField.hashCodeForContactValue(this);
        }
        return String.valueOf(result);
    }

    public Collection<String> getGroupNodeIds() {
        return groupNodeIds;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setGroupNodeIds(Collection<String> groupNodeIds) {
        this.groupNodeIds = groupNodeIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactObject)) {
            return false;
        }
        // Only the value-based etags are compared; the primary key and group ids take no part
        // beyond what each etag includes.
        return this.generateValueBasedEtag().equals(((ContactObject) obj).generateValueBasedEtag());
    }

    /**
     * Returns the live set, so changes made by the caller alter the mapping and the etag.
     */
    public EnumSet<ContactField> getMappedFields() {
        return mappedFields;
    }

    /**
     * Keeps a field and its subset relatives from both being mapped. Adding A drops the field A is
     * a subset of, and drops every field whose subsetOf is A. If A is a subset of B, mapping A and
     * then B leaves only B.
     */
    private void addMappedField(ContactField field) {
        mappedFields.add(field);
        if (field.subsetOf != null) {
            mappedFields.remove(field.subsetOf);
        }
        for (ContactField eachField : ContactField.values()) {
            if (eachField.subsetOf == field) {
                mappedFields.remove(eachField);
            }
        }
    }

    public boolean isMapped(ContactField field) {
        return mappedFields.contains(field);
    }


    public String getBirthday() {
        return googleContactEntry.getBirthday() == null ? null : googleContactEntry.getBirthday().getValue();
    }

    public void setBirthday(String birthday) {
        addMappedField(ContactField.Birthday);
        googleContactEntry.setBirthday(new Birthday(birthday));
    }

    public String getNotes() {
        // Returns null unless the entry has content, text content and inner text, checked in that
        // order.
        if (googleContactEntry.getContent() != null && googleContactEntry.getTextContent() != null && googleContactEntry.getTextContent().getContent() != null) {
            // content type 1 is plain text
            return googleContactEntry.getContent().getType() == 1 ? googleContactEntry.getTextContent().getContent().getPlainText() : null;
        } else {
            return null;
        }
    }

    public void setNotes(String notes) {
        // A null argument clears the entry content, yet Notes still becomes mapped.
        googleContactEntry.setContent(notes == null ? null : new PlainTextConstruct(notes));
        addMappedField(ContactField.Notes);
    }

    public Name getName() {
        return googleContactEntry.getName();
    }

    public void setName(Name name) {
        googleContactEntry.setName(name);
        addMappedField(ContactField.Name);
    }

    /**
     * Convenience method to set the contact name.
     *
     * @param namePrefix     The contact's name prefix (Mr., Mrs., etc.)
     * @param firstName      The contact's first name.
     * @param additionalName The contact's middle name.
     * @param lastName       The contact's last name.
     * @param suffix         The contact's name suffix (Jr., Esquire, etc.)
     */
    public void setName(String namePrefix, String firstName, String additionalName, String lastName, String suffix) {
        Name name = new Name();
        String yomi = null;      // null = not specified

        // Each part is set only when it is given, so a null argument leaves that part absent
        // rather than empty. The new Name then replaces the old one as a whole through
        // setName(Name), which also maps Name.
        if (namePrefix != null) {
            name.setNamePrefix(new NamePrefix(namePrefix));
        }
        if (firstName != null) {
            name.setGivenName(new GivenName(firstName, yomi));
        }
        if (additionalName != null) {
            name.setAdditionalName(new AdditionalName(additionalName, yomi));
        }
        if (lastName != null) {
            name.setFamilyName(new FamilyName(lastName, yomi));
        }
        if (suffix != null) {
            name.setNameSuffix(new NameSuffix(suffix));
        }
        setName(name);
    }


    /**
     * Like the other name getters, this reads through getNameNotNull, so a read can add an empty
     * Name to the entry without marking Name as mapped.
     */
    public String getFirstName() {
        return getNameNotNull().getGivenName() == null ? null : getNameNotNull().getGivenName().getValue();
    }

    public String getLastName() {
        return getNameNotNull().getFamilyName() == null ? null : getNameNotNull().getFamilyName().getValue();
    }

    public String getFullName() {
        return getNameNotNull().getFullName() == null ? null : getNameNotNull().getFullName().getValue();
    }

    public String getNamePrefix() {
        return getNameNotNull().hasNamePrefix() ? getNameNotNull().getNamePrefix().getValue() : null;
    }

    public String getMiddleName() {
        return getNameNotNull().getAdditionalName() == null ? null : getNameNotNull().getAdditionalName().getValue();
    }

    public String getNameSuffix() {
        return getNameNotNull().getNameSuffix() == null ? null : getNameNotNull().getNameSuffix().getValue();
    }

    public String getNickname() {
        return googleContactEntry.getNickname() == null ? null : googleContactEntry.getNickname().getValue();
    }

    public void setNickname(String nickname) {
        // Null clears the nickname; the field is mapped either way.
        googleContactEntry.setNickname(nickname == null ? null : new Nickname(nickname));
        addMappedField(ContactField.Nickname);
    }

    /**
     * Lazily creates and stores an empty Name so callers can chain getters without null checks;
     * this changes the entry.
     */
    @NotNull
    private Name getNameNotNull() {
        if (googleContactEntry.getName() == null) {
            googleContactEntry.setName(new Name());
        }
        Name name = googleContactEntry.getName();
        return name;
    }

    /**
     * Prefers the first organization flagged primary (a null flag counts as not primary) and
     * otherwise falls back to the first organization, so it returns null only when the list is
     * empty.
     */
    public Organization getOrganizationPrimary() {
        for (Organization eachOrg : googleContactEntry.getOrganizations()) {
            if (Boolean.TRUE.equals(eachOrg.getPrimary())) {
                return eachOrg;
            }
        }
        return googleContactEntry.getOrganizations().size() > 0 ? googleContactEntry.getOrganizations().get(0) : null;
    }

    /**
     * Because of the fallback above, when no organization is flagged primary the first one is
     * replaced. The new value is not required to be flagged primary.
     */
    public void setOrganizationPrimary(Organization newPrimary) {
        Organization oldPrimary = getOrganizationPrimary();
        replacePrimaryValue(googleContactEntry.getOrganizations(), oldPrimary, newPrimary);
        addMappedField(ContactField.OrganizationPrimary);
    }


    public Email getEmailPrimary() {
        for (Email eachEmail : googleContactEntry.getEmailAddresses()) {
            if (eachEmail.getPrimary()) {
                return eachEmail;
            }
        }
        return null;
    }

    public void setEmailPrimary(Email newPrimaryEmail) {
        // A null argument passes this check and only removes the current primary; a non-null one
        // must carry the primary flag.
        if (newPrimaryEmail != null && (!newPrimaryEmail.getPrimary())) {
            throw new IllegalArgumentException("email must be primary");
        }
        replacePrimaryValue(googleContactEntry.getEmailAddresses(), getEmailPrimary(), newPrimaryEmail);
        addMappedField(ContactField.EmailPrimary);
    }

    public List<Email> getEmailsAll() {
        return googleContactEntry.getEmailAddresses();
    }

    /**
     * Replaces the entry's list contents in place; emails must be non-null.
     */
    public void setEmailsAll(List<Email> emails) {
        googleContactEntry.getEmailAddresses().clear();
        googleContactEntry.getEmailAddresses().addAll(emails);
        addMappedField(ContactField.EmailsAll);
    }


    /**
     * Returns null when no phone is flagged primary; unlike organizations, there is no fallback to
     * the first phone.
     */
    public PhoneNumber getPhonePrimary() {
        // first we search for a Primary number
        for (PhoneNumber eachPhone : googleContactEntry.getPhoneNumbers()) {
            if (eachPhone.getPrimary()) {
                return eachPhone;
            }
        }
        return null;
    }


    public void setPhonePrimary(PhoneNumber newPrimaryPhone) {
        if (newPrimaryPhone != null && (!newPrimaryPhone.getPrimary())) {
            throw new IllegalArgumentException("phone must be primary");
        }
        replacePrimaryValue(googleContactEntry.getPhoneNumbers(), getPhonePrimary(), newPrimaryPhone);
        addMappedField(ContactField.PhonePrimary);
    }

    public List<PhoneNumber> getPhonesAll() {
        return googleContactEntry.getPhoneNumbers();
    }


    public void setPhonesAll(List<PhoneNumber> phoneNumbers) {
        googleContactEntry.getPhoneNumbers().clear();
        googleContactEntry.getPhoneNumbers().addAll(phoneNumbers);
        addMappedField(ContactField.PhonesAll);
    }

    public void setAddressPrimary(StructuredPostalAddress newPrimaryAddress) {
        // The flag is read through Boolean.TRUE.equals, so a null flag fails the check just as
        // false does.
        if (newPrimaryAddress != null && (!Boolean.TRUE.equals(newPrimaryAddress.getPrimary()))) {
            throw new IllegalArgumentException("address must be primary");
        }
        replacePrimaryValue(googleContactEntry.getStructuredPostalAddresses(), getAddressPrimary(), newPrimaryAddress);
        addMappedField(ContactField.AddressPrimary);
    }

    public StructuredPostalAddress getAddressPrimary() {
        for (StructuredPostalAddress eachAddress : googleContactEntry.getStructuredPostalAddresses()) {
            if (Boolean.TRUE.equals(eachAddress.getPrimary())) {
                return eachAddress;
            }
        }
        return null;
    }

    public List<StructuredPostalAddress> getAddressesAll() {
        return googleContactEntry.getStructuredPostalAddresses();
    }

    public void setAddressesAll(List<StructuredPostalAddress> addressesAll) {
        googleContactEntry.getStructuredPostalAddresses().clear();
        googleContactEntry.getStructuredPostalAddresses().addAll(addressesAll);
        addMappedField(ContactField.AddressesAll);
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
        addMappedField(ContactField.Photo);
    }

    /**
     * Swaps oldPrimary for newPrimary in values. When both exist, the new value takes the old
     * one's index: for [a, b, c] with old b and new x, the index is 1, then [a, c], then [a, x,
     * c]. With no old value the new one goes to index 0; with no new value the old one is only
     * removed. The callers take oldPrimary from the same list, so it is present when given.
     */
    private <E extends Extension> void replacePrimaryValue(List<E> values, E oldPrimary, E newPrimary) {
        int insertIndex = ((oldPrimary != null) && (newPrimary != null)) ? values.indexOf(oldPrimary) : 0;
        if (oldPrimary != null) {
            values.remove(oldPrimary);
        }
        if (newPrimary != null) {
            values.add(insertIndex, newPrimary);
        }
    }

    /**
     * Null when no website is flagged primary; setWebsitePrimary then inserts the new one at index
     * 0.
     */
    public Website getWebsitePrimary() {
        for (Website eachSite : googleContactEntry.getWebsites()) {
            if (Boolean.TRUE.equals(eachSite.getPrimary())) {
                return eachSite;
            }
        }
        return null;
    }

    /**
     * Unlike the email, phone and address setters, this one does not check the new website's
     * primary flag.
     */
    public void setWebsitePrimary(Website newPrimary) {
        Website oldPrimary = getWebsitePrimary();
        replacePrimaryValue(googleContactEntry.getWebsites(), oldPrimary, newPrimary);
        addMappedField(ContactField.WebsitePrimary);
    }

    /**
     * Validate everything or throw an exception
     */
    public void validate() throws InvalidDataException {
        // Checking stops at the first bad phone, which surfaces as an IllegalStateException from
        // the nested validator.
        new ContactObjectValidator().validate(this);
    }

    /**
     * Only the entry's phone numbers are checked.
     */
    private final static class ContactObjectValidator {
        public void validate(ContactObject contactObject) {
            for (PhoneNumber eachPhone : contactObject.googleContactEntry.getPhoneNumbers()) {
                validatePhone(eachPhone);
            }
        }

        private void validatePhone(PhoneNumber eachPhone) {
            // Together with the next check, this requires exactly one of label and rel: both null
            // or both set fails.
            if (eachPhone.getLabel() == null && eachPhone.getRel() == null) {
                throw new IllegalStateException("Only one of label, rel should be set");
            }
            if (eachPhone.getLabel() != null && eachPhone.getRel() != null) {
                throw new IllegalStateException("Only one of label, rel should be set");
            }
            // An empty string is rejected as well as null.
            if (eachPhone.getPhoneNumber() == null || eachPhone.getPhoneNumber().length() == 0) {
                throw new IllegalStateException("phoneNumber cannot be null/empty");
            }
        }

    }


}
