/*
 * Jackson deserializer that reads TableConfig JSON as a ZuluTableConfig and returns it under the
 * TableConfig type. Fields declared as TableConfig therefore receive the Zulu subclass, which must
 * extend TableConfig for the assignment to compile.
 */
package com.nortetix.zulu.shared;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nortetix.mirror.model.TableConfig;

import java.io.IOException;

public class TableConfigDeserializer extends JsonDeserializer<TableConfig> {
    public TableConfigDeserializer() {
    }

    public TableConfig deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        ZuluTableConfig zuluTableConfig = (ZuluTableConfig)p.readValueAs(ZuluTableConfig.class);
        TableConfig tableConfig = zuluTableConfig;
        return tableConfig;
    }
}
