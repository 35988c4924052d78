package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.live.common.util.DateUtil;

import java.util.Date;

/**
 * Created/updated dates of the Mongo documents, in UTC, set by the code that makes or changes a
 * document.
 */
public abstract class AuditableDomain {
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd HH:mm:ss")
    protected Date createdDate;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd HH:mm:ss")
    protected Date updatedDate;

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
