/*
 * Maps one row of the grand_dale table, tying a dale value to a viewer id together with a
 * free-text reason and memo, a DaleType, an optional amount in a CurrencyType and a transaction
 * id. With @DynamicInsert and @DynamicUpdate, Hibernate writes only non-null columns on insert and
 * only changed columns on update.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.CurrencyType;
import com.live.common.enums.DaleType;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Setter
@Getter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "grand_dale")
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class GrandDale extends AuditableDomain implements Serializable {

    @Column(name = "viewer_id", nullable = false)
    private String viewerId;

    /**
     * Primitive double, so it is never null and is always included in inserts, as 0.0 when unset.
     */
    @Column(name = "dale", nullable = false)
    private double dale;

    @Column(name = "reason_for_grand", columnDefinition = "TEXT")
    private String reasonForGrand;

    @Column(name = "administrator_memo", columnDefinition = "TEXT")
    private String administratorMemo;

    @Column(name = "dale_type")
    @Enumerated(EnumType.STRING)
    private DaleType daleType;

    @Column(name = "amount")
    private Double amount;

    @Enumerated(EnumType.STRING)
    @Column(name = "currency_type")
    private CurrencyType currencyType;


    @Column(name = "transaction_id")
    private String transactionId;

}
