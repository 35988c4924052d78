/*
 * Persists one row of currency conversion rates in the convert_currency table; each rate is a text
 * field whose column name comes from the configured naming strategy.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Getter
@NoArgsConstructor
@AllArgsConstructor
@Setter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "convert_currency")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@EntityListeners(AuditingEntityListener.class)
public class ConvertCurrency extends AuditableDomain implements Serializable {
	/**
	 * Rates are kept as strings, so nothing here checks their format and readers must parse them;
	 * with dynamic insert, a null rate is left out of the INSERT.
	 */
	private String rateJPY_USD;
	private String rateUSD_DCMC;
	private String rateUSD_RET;
	private String rateUSD_ETH;
	private String rateUSD_TTT;
	private String rateDCMC_JPY;
	private String rateRET_JPY;
	private String rateTTT_JPY;
}
