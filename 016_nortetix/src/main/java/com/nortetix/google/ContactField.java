/*
 * Each constant copies one group of contact data from one ContactObject to another and computes a
 * hash of that group's value, so callers can copy or compare contacts field by field. copyValues
 * picks the fields to copy, and contactFieldsWithoutSubsets drops any "primary" field whose "all"
 * field is also chosen. The hashes build up with a multiplier of 31, and a null value adds 0. An
 * absent single value hashes to 0 rather than throwing. List-based fields fold their elements in
 * list order, so reordering a list changes its hash.
 */
package com.nortetix.google;

import com.google.gdata.data.contacts.Website;
import com.google.gdata.data.extensions.Email;
import com.google.gdata.data.extensions.Organization;
import com.google.gdata.data.extensions.PhoneNumber;
import com.google.gdata.data.extensions.StructuredPostalAddress;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * To make it easier to select contact fields
 */
public enum ContactField {
	/**
	 * Name broken into pre-name titles, first name, middle name, last name and
	 * post-name suffixes
	 */
	Name {
		// Copies the name as a single value through getName/setName instead of part by part.
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setName(source.getName());
		}

		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			contactObject.getName();
			// Folds the five name parts in the order prefix, first, middle, last, suffix, with a
			// null part adding 0. Example: only first name "A" (hash 65) gives 0, then 65, then
			// 2015, then 62465, then 1936415.
			int result = 0;
			result = 31*result + hashcodeForValue(contactObject.getNamePrefix());
			result = 31*result + hashcodeForValue(contactObject.getFirstName());
			result = 31*result + hashcodeForValue(contactObject.getMiddleName());
			result = 31*result + hashcodeForValue(contactObject.getLastName());
			result = 31*result + hashcodeForValue(contactObject.getNameSuffix());
			return result;
		}
	},
	
	/**
	 * All e-mails associated with the contact
	 */
	EmailsAll {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setEmailsAll(source.getEmailsAll());
		}

		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// An empty email list gives 0, and each email is folded into the running result.
			int result = 0;
			for (Email email : contactObject.getEmailsAll()) {
				result = appendEmailHashCode(result, email);
			}
			return result;
		}
	},
	
	/**
	 * The primary email is a subset of "All e-mails" 
	 */
	EmailPrimary(EmailsAll) {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setEmailPrimary(source.getEmailPrimary());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// A null primary gives 0. Otherwise this is the same formula as one element of
			// EmailsAll seeded with 0, so a contact whose only email is the primary one hashes the
			// same under both fields.
			Email email = contactObject.getEmailPrimary();
			return email==null?0:appendEmailHashCode(0, email);
		}
	},
	
	PhonesAll {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setPhonesAll(source.getPhonesAll());
		}
		
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// Same order-dependent fold as EmailsAll, using the phone formula.
			int result = 0;
			for (PhoneNumber phoneNumber : contactObject.getPhonesAll()) {
				result = appendPhoneHashCode(result, phoneNumber);
			}
			return result;
		}
	},
	
	/**
	 * The primary phone is a subset of "all phones".
	 */
	PhonePrimary(PhonesAll) {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setPhonePrimary(source.getPhonePrimary());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			PhoneNumber phone = contactObject.getPhonePrimary();
			// As with EmailPrimary, the value is one phone's hash seeded with 0, or 0 when absent.
			return phone==null?0:appendPhoneHashCode(0, phone);
		}
	},
	
	OrganizationPrimary {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setOrganizationPrimary(source.getOrganizationPrimary());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			Organization primaryOrg = contactObject.getOrganizationPrimary();
			// Hashes only the primary organization, with 0 when absent.
			return primaryOrg==null?0:appendOrganizationHashCode(0, primaryOrg);
		}
	},
	
	/**
	 * All addresses of this contact
	 */
	AddressesAll{
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setAddressesAll(source.getAddressesAll());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// Addresses are folded in list order, and an empty list gives 0.
			int result = 0;
			for (StructuredPostalAddress address : contactObject.getAddressesAll()) {
				result = appendAddressHashCode(result, address);
			}
			return result;
		}
	},
	
	/**
	 * The primary address is a subset of "all addresses".
	 */
	AddressPrimary(AddressesAll){
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setAddressPrimary(source.getAddressPrimary());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			StructuredPostalAddress address = contactObject.getAddressPrimary();
			// One address hashed from seed 0, or 0 when there is no primary address.
			return address==null?0:appendAddressHashCode(0, address);
		}
	},
	
	WebsitePrimary{
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setWebsitePrimary(source.getWebsitePrimary());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			Website site = contactObject.getWebsitePrimary();
			if (site==null) {
				return 0;
			}
			else {
				// Unlike the other helpers, this uses 37 and skips null parts instead of adding 0
				// for them. So a site with only href "h" and a site with only label "h" both hash
				// to "h".hashCode().
				int result = 0;
				if (site.getHref()!=null)
					result = 37*result + site.getHref().hashCode();
				if (site.getLabel()!=null)
					result = 37*result + site.getLabel().hashCode();
				if (site.getPrimary()!=null)
					result = 37*result + site.getPrimary().hashCode();
				if (site.getRel()!=null && site.getRel().toValue()!=null)
					result = 37*result + site.getRel().toValue().hashCode();
				return result;
			}
		}
	},
	
	Birthday {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setBirthday(source.getBirthday());
		}
		
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			return hashcodeForValue(contactObject.getBirthday());
		}
	},
	
	Nickname {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setNickname(source.getNickname());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			return hashcodeForValue(contactObject.getNickname());
		}
	},
	
	Notes {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setNotes(source.getNotes());
		}
		
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			return hashcodeForValue(contactObject.getNotes());
		}
	},
	
	Group {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			// Clearing first makes dest end up with exactly the source's group memberships, with
			// no leftovers or duplicates.
			dest.getGoogleContactEntry().getGroupMembershipInfos().clear();
			dest.getGoogleContactEntry().getGroupMembershipInfos().addAll(
					source.getGoogleContactEntry().getGroupMembershipInfos());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// Relies on the list's own hashCode, so the result depends on element order and on
			// each membership's hashCode.
			return contactObject.getGoogleContactEntry().getGroupMembershipInfos().hashCode();
		}
	},
	
	Photo {
		@Override
		void copy(ContactObject source, ContactObject dest) {
			dest.setPhoto(source.getPhoto());
		}
		@Override
		int hashCodeForContactValue(ContactObject contactObject) {
			// A null photo gives 0; otherwise the photo supplies its own value-based hash.
			return contactObject.getPhoto() == null ? 0 : contactObject.getPhoto().getValueBasedHash();
		}
	}
	
	/**
	 * Ends the constant list. Declaration order is also the order in which EnumSet iterates and
	 * copies fields.
	 */
	;
	
	/**
	 * The broader field that this one is contained in. It is set only through the one-argument
	 * constructor, so it stays null for top-level fields.
	 */
	ContactField subsetOf;
	
	ContactField() {
		
	}
	
	ContactField(ContactField subsetOf) {
		this.subsetOf = subsetOf;
	}
	
	private static int appendEmailHashCode(int result, Email email) {
		result = 31*result + (email.getRel()==null?0:email.getRel().hashCode());
		result = 31*result + (email.getLabel()==null?0:email.getLabel().hashCode());
		result = 31*result + (email.getAddress()==null?0:email.getAddress().hashCode());
		// Maps true to 1 and false to 2, so the primary flag always changes the result.
		result = 31*result + (email.getPrimary()?1:2);
		return result;
	}
	
	private static int appendPhoneHashCode(int result, PhoneNumber phone) {
		result = 31*result + (phone.getLabel()==null?0:phone.getLabel().hashCode());
		result = 31*result + (phone.getRel()==null?0:phone.getRel().hashCode());
		result = 31*result + (phone.getPhoneNumber()==null?0:phone.getPhoneNumber().hashCode());
		return result;
	}
	
	private static int appendOrganizationHashCode(int result, Organization organizationPrimary) {
		result = 31*result + (organizationPrimary.getLabel()==null?0:organizationPrimary.getLabel().hashCode());
		result = 31*result + (organizationPrimary.getPrimary()==null?0:organizationPrimary.getPrimary().hashCode());
		// A null holder and a holder with a null value both add 0, so the two cases hash alike.
		result = 31*result + (organizationPrimary.getOrgDepartment()==null || organizationPrimary.getOrgDepartment().getValue()==null?0:organizationPrimary.getOrgDepartment().getValue().hashCode());
		result = 31*result + (organizationPrimary.getOrgJobDescription()==null || organizationPrimary.getOrgJobDescription().getValue()==null?0:organizationPrimary.getOrgJobDescription().getValue().hashCode());
		result = 31*result + (organizationPrimary.getOrgName()==null || organizationPrimary.getOrgName().getValue()==null?0:organizationPrimary.getOrgName().getValue().hashCode());
		result = 31*result + (organizationPrimary.getOrgSymbol()==null || organizationPrimary.getOrgSymbol().getValue()==null?0:organizationPrimary.getOrgSymbol().getValue().hashCode());
		result = 31*result + (organizationPrimary.getOrgTitle()==null || organizationPrimary.getOrgTitle().getValue()==null?0:organizationPrimary.getOrgTitle().getValue().hashCode());
		// The three location steps run only when a location is present. Without one, the result is
		// not multiplied further.
		if (organizationPrimary.getWhere()!=null) {
			result = 31*result + (organizationPrimary.getWhere().getLabel()==null?0:organizationPrimary.getWhere().getLabel().hashCode());
			result = 31*result + (organizationPrimary.getWhere().getRel()==null?0:organizationPrimary.getWhere().getRel().hashCode());
			result = 31*result + (organizationPrimary.getWhere().getValueString()==null?0:organizationPrimary.getWhere().getValueString().hashCode());
		}
		return result;
	}
	
	private static int appendAddressHashCode(int result, StructuredPostalAddress address) {
		// Seventeen parts are folded in a fixed order. Swapping two lines changes every address
		// hash, including list hashes built from them.
		result = 31*result + (address.getLabel()!=null?address.getLabel().hashCode():0);
		result = 31*result + (address.getMailClass()!=null?address.getMailClass().hashCode():0);
		result = 31*result + (address.getPrimary()!=null?address.getPrimary().hashCode():0);
		result = 31*result + (address.getRel()!=null?address.getRel().hashCode():0);
		result = 31*result + (address.getUsage()!=null?address.getUsage().hashCode():0);
		result = 31*result + (address.getAgent()==null || address.getAgent().getValue()==null?0:address.getAgent().getValue().hashCode());
		result = 31*result + (address.getCity()==null || address.getCity().getValue()==null?0:address.getCity().getValue().hashCode());
		result = 31*result + (address.getCountry()==null || address.getCountry().getValue()==null?0:address.getCountry().getValue().hashCode());
		result = 31*result + (address.getFormattedAddress()==null || address.getFormattedAddress().getValue()==null?0:address.getFormattedAddress().getValue().hashCode());
		result = 31*result + (address.getHousename()==null || address.getHousename().getValue()==null?0:address.getHousename().getValue().hashCode());
		result = 31*result + (address.getNeighborhood()==null || address.getNeighborhood().getValue()==null?0:address.getNeighborhood().getValue().hashCode());
		result = 31*result + (address.getPobox()==null || address.getPobox().getValue()==null?0:address.getPobox().getValue().hashCode());
		result = 31*result + (address.getPostcode()==null || address.getPostcode().getValue()==null?0:address.getPostcode().getValue().hashCode());
		result = 31*result + (address.getRegion()==null || address.getRegion().getValue()==null?0:address.getRegion().getValue().hashCode());
		result = 31*result + (address.getStreet()==null || address.getStreet().getValue()==null?0:address.getStreet().getValue().hashCode());
		result = 31*result + (address.getSubregion()==null || address.getSubregion().getValue()==null?0:address.getSubregion().getValue().hashCode());
		return result;
	}
	
	/**
	 * Shared null-to-0 rule for plain string values.
	 */
	private static int hashcodeForValue(String s) {
		return s==null?0:s.hashCode(); 
	}

	/**
	 * Every constant must supply this; copyValues dispatches to it.
	 */
	abstract void copy(ContactObject source,ContactObject dest);
	
	/**
	 * This is a helper function to copy from a source Contact Object to a destination Contact Object 
	 * any (supported) field listed in the provided "which" contact field list.
	 * @param whichFields Thee fields of the contact objct which the caller wants copied.
	 * @param source The contact object whose fields are to be read
	 * @param dest The contact object whose fields are to be written. Note that they will be fully overwritten.
	 */
	public static void copyValues(EnumSet<ContactField> whichFields, ContactObject source, ContactObject dest) {
		EnumSet<ContactField> tmpFields = null;
		// An empty set means all fields. Subsets are not removed here, so EmailsAll is copied and
		// then EmailPrimary after it, following declaration order.
		if (whichFields.size()==0) {
			tmpFields = EnumSet.allOf(ContactField.class);
		}
		else {
			tmpFields = contactFieldsWithoutSubsets(whichFields);
		}
		// EnumSet iterates in declaration order, so fields that share storage are written in a
		// predictable sequence.
		for (ContactField eachField : tmpFields) {
			eachField.copy(source, dest);
		}
	}
	
	
	
	/**
	 * Returns a new set, and the caller's set is left unchanged. Example: {EmailsAll,
	 * EmailPrimary, Notes} becomes {EmailsAll, Notes}, while {EmailPrimary} alone is kept.
	 * Membership is checked against the original argument, not the copy being trimmed.
	 */
	public static EnumSet<ContactField> contactFieldsWithoutSubsets(EnumSet<ContactField> whichFields) {
		EnumSet<ContactField> tmpFields;
		tmpFields = EnumSet.copyOf(whichFields);
		for (Iterator iterator = tmpFields.iterator(); iterator.hasNext();) {
			// A raw Iterator is used, hence the cast; iterator.remove is the only safe way to drop
			// elements during this loop.
			ContactField eachField = (ContactField) iterator.next();
			if (eachField.subsetOf!=null && whichFields.contains(eachField.subsetOf)) {
				iterator.remove();
			}
		}
		return tmpFields;
	}
	
	/**
	 * Gives a per-field hash so two contacts can be compared on just the chosen fields.
	 */
	abstract int hashCodeForContactValue(ContactObject contactObject);

	/**
	 * Yields every field except EmailPrimary, PhonePrimary and AddressPrimary, because their "all"
	 * fields are always present in the full set.
	 */
	public static EnumSet<ContactField> valuesExcludingSubsets() {
		return contactFieldsWithoutSubsets(EnumSet.allOf(ContactField.class));
	}
}
