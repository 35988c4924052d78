/*
 * Order address view built from a stored AddressOder and its Country, which copies the prefecture
 * only when the country is Japan by any of its four localized names.
 */
package com.live.controller.model.request;

import com.live.entity.mongo.Country;
import com.live.entity.mysql.AddressOder;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class OrderAddress {
    private String postalCode;
    private String prefecture;
    private String address1;
    private String address2;
    private Country country;

    /**
     * The country and its name must be non-null, and getJa() must be too; each later language is
     * read only while the earlier ones fail to match, so a null there throws NullPointerException.
     */
    public OrderAddress(AddressOder addressOder, Country country) {
        this.postalCode = addressOder.getPostalCode();
        // Prefecture is only kept for addresses in Japan
        if (country.getCountryName().getJa().equals("日本") ||
                country.getCountryName().getEn().equals("Japan") ||
                country.getCountryName().getZh().equals("日本") ||
                country.getCountryName().getKo().equals("일본")) {
            // For any other country the prefecture stays null.
            this.prefecture = addressOder.getPrefecture();
        }
        this.address1 = addressOder.getAddress1();
        this.address2 = addressOder.getAddress2();
        this.country = country;
    }
}
