/*
 * Maps transaction_crypto, a table whose only column is a string primary key of up to 200
 * characters.
 */
package com.live.entity.mysql;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "transaction_crypto")
public class TransactionCrypto implements Serializable {

  /**
   * No generator is declared, so callers must assign the id before persisting, and updates never
   * change it.
   */
  @Id
  @Column(name = "id", nullable = false, updatable = false, length = 200)
  @Getter
  @Setter
  private String id;

  public TransactionCrypto() {}

  public TransactionCrypto(String id) {
    this.id = id;
  }

}
