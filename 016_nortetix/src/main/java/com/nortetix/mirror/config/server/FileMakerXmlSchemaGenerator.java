/*
 * Builds the text of a FileMaker XML snippet that defines one base table, with its fields, for
 * each mirror table configuration. generateSchema walks each TableConfig and adds its fields in a
 * fixed order: primary keys first, then the modification and creation timestamp columns, then the
 * remaining data columns. Each field is built by _createField and then given validation and
 * auto-enter objects from small factory helpers. JAXB writes each BaseTable as a fragment into one
 * shared StringWriter, inside a root element written by hand. The wrapping FieldCatalog tags are
 * removed from the finished text.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.ddr.model.database.AutoEnter;
import com.nortetix.ddr.model.database.BaseTable;
import com.nortetix.ddr.model.database.Calculation;
import com.nortetix.ddr.model.database.Field;
import com.nortetix.ddr.model.database.FieldCatalog;
import com.nortetix.ddr.model.database.NotEmpty;
import com.nortetix.ddr.model.database.Serial;
import com.nortetix.ddr.model.database.Storage;
import com.nortetix.ddr.model.database.StrictValidation;
import com.nortetix.ddr.model.database.Unique;
import com.nortetix.ddr.model.database.Validation;
import com.nortetix.fmpjdbc.util.StringUtils;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.TableConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.jetbrains.annotations.Nullable;

/**
 * FileMaker XML Snippet schema generator.
 */
public class FileMakerXmlSchemaGenerator {
    /**
     * Used only by dataTypeFor, to warn when a column has no recognised type.
     */
    private static final Logger log = Logger.getLogger(FileMakerXmlSchemaGenerator.class.getName());

    /**
     * Generate a FileMaker-compatible XML Snippet containing base table and field definitions for all tables.
     *
     * @param configurations     used to determine which tables to include.
     * @param sourceProperties the properties from the source server giving us data about the origin of the database. This is used to determine how to guess column nullability.
     * @throws JAXBException
     * @throws IOException
     */
    public String generateSchema(List<TableConfig> configurations, @Nullable DatabaseProperties sourceProperties) throws JAXBException, IOException {
        // The context is built from a package name on every call, so no marshalling state is
        // carried between calls.
        final JAXBContext context = JAXBContext.newInstance("com.nortetix.ddr.model.database");
        final Marshaller marshaller = context.createMarshaller();
        // Fragment mode leaves out the XML declaration, so each marshalled table can be appended
        // inside the hand-written root element.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        final Writer writer = new StringWriter(4096);

        writer.write("<fmxmlsnippet type=\"FMObjectList\">");

        for (TableConfig tableDetail : configurations) {
            // Tracks columns across all four groups, so a column that appears in more than one
            // group becomes only one field. What counts as a duplicate depends on ColumnInfo
            // equality; the initial size is only a hint.
            Set<ColumnInfo> addedColumns = new HashSet<>(tableDetail.getDataColumns().size() + 4);
            // Ids restart at 1 for each table and rise only when a field is created. For example,
            // two keys and a modification column get ids 1, 2 and 3.
            int fieldId = 1;
            BaseTable baseTable = new BaseTable();
            baseTable.setName(cleanupTableName(tableDetail.getTableOccurrenceName()));
            baseTable.setFieldCatalog(new FieldCatalog());

            for (ColumnInfo eachPrimaryKey : tableDetail.getPrimaryKeys()) {
                if (!addedColumns.add(eachPrimaryKey))
                    continue;
                Field field = _createField(fieldId++, eachPrimaryKey);
                // Replaces the "None" index set by _createField, so key fields are fully indexed.
                field.getStorage().setIndex("All");
                Validation validation = _createStrictNotEmptyValidation();
                field.setValidation(validation);

                // If there is only a single primary key; let's configure some auto-enter settings...
                if (tableDetail.getPrimaryKeys().size() == 1) {
                    // We need primary keys to be unique...
                    validation.setUnique(_createUniqueTrue());
                    // Auto-enter settings so that the primary key is automatically assigned a value on creation...
                    AutoEnter autoEnter = _createAutoEnter();

                    // A single key that auto-increments gets a serial number starting at 1. Any
                    // other single key gets a UUID calculation instead.
                    boolean autoIncrement = eachPrimaryKey.isAutoIncrement();
                    if (autoIncrement) {
                        field.setComment("Auto-generated serial primary key from MirrorSync");
                        // The value comes from the serial, not from a calculation.
                        autoEnter.setXcalculation("False");
                        Serial serial = new Serial();
                        serial.setIncrement(1);
                        serial.setNextValue("1");
                        serial.setGenerate("OnCreation");
                        autoEnter.setSerial(serial);
                    } else {
                        field.setComment("Auto-generated UUID primary key from MirrorSync");
                        // Overrides the type chosen by dataTypeFor, because Get(UUID) produces
                        // text even when the source key is numeric.
                        field.setDataType("Text"); // Make sure it is text.
                        autoEnter.setXcalculation("True");
                        // The UUID is reapplied over any existing value.
                        autoEnter.setOverwriteExistingValue("True");
                        Calculation calculation = new Calculation();
                        // The auto-enter calculation is evaluated in the context of this base
                        // table's name.
                        calculation.setTable(baseTable.getName());
                        calculation.setContent("Get(UUID)");
                        autoEnter.setCalculation(calculation);
                    }
                    field.setAutoEnter(autoEnter);
                }
                // Keys of a composite key reach here with only indexing and strict not-empty
                // validation, without uniqueness or auto-enter.
                baseTable.getFieldCatalog().getField().add(field);
            }

            if (tableDetail.getModTimeColumn() != null) {
                if (!addedColumns.add(tableDetail.getModTimeColumn()))
                    continue;
                // Indexed and required. It is stamped on every modification, but editing is
                // allowed, so an imported value can be written to it.
                Field field = _createField(fieldId++, tableDetail.getModTimeColumn());
                field.getStorage().setIndex("All");
                field.setComment("Auto-generated modification timestamp field from MirrorSync");
                AutoEnter autoEnter = _createAutoEnter();
                autoEnter.setAllowEditing("True");
                autoEnter.setValue("ModificationTimeStamp");
                field.setAutoEnter(autoEnter);
                field.setValidation(_createStrictNotEmptyValidation());
                baseTable.getFieldCatalog().getField().add(field);
            }

            if (tableDetail.getCreationTimestampColumn() != null) {
                if (!addedColumns.add(tableDetail.getCreationTimestampColumn()))
                    continue;
                // Unlike the modification column, this field keeps the "None" index and gets no
                // validation.
                Field field = _createField(fieldId++, tableDetail.getCreationTimestampColumn());
                field.setComment("Auto-generated creation timestamp field from MirrorSync");
                AutoEnter autoEnter = _createAutoEnter();
                autoEnter.setAllowEditing("True");
                autoEnter.setValue("CreationTimeStamp");
                field.setAutoEnter(autoEnter);
                baseTable.getFieldCatalog().getField().add(field);
            }

            for (ColumnInfo columnInfo : tableDetail.getDataColumns()) {
                if (!addedColumns.add(columnInfo))
                    continue;

                // These identity checks skip key and modification columns. A creation timestamp
                // column is not listed here; it is excluded only through addedColumns.
                if (columnInfo == tableDetail.getPrimaryKey1() || columnInfo == tableDetail.getPrimaryKey2()
                        || columnInfo == tableDetail.getModTimeColumn())
                    continue;
                Field field = _createField(fieldId++, columnInfo);

                // Nullability is acted on only when the source is unknown (null) or is a FileMaker
                // server. For example, a NOT NULL column from a null source gets not-empty
                // validation, while the same column from another kind of server gets none.
                if (!columnInfo.isNullable() && (sourceProperties == null || (sourceProperties.getType().getDatabaseClassification() == DatabaseClassification.fmServer))) {
                    field.setValidation(_createStrictNotEmptyValidation());
                    // Relaxes the helper's strict setting, so during data entry the not-empty
                    // check can be overridden rather than enforced.
                    field.getValidation().getStrictValidation().setValue("False");
                }
                baseTable.getFieldCatalog().getField().add(field);
            }
            // Appends this table's XML to the writer, inside the root element opened before the
            // loop.
            marshaller.marshal(baseTable, writer);
        }

        writer.write("</fmxmlsnippet>");
        // Remove the FieldCatalog tags from the generated snippet
        return writer.toString().replaceAll("</?FieldCatalog>", "");
    }

    private Unique _createUniqueTrue() {
        Unique unique;
        unique = new Unique();
        unique.setValue("True");
        return unique;
    }

    private Field _createField(int newId, ColumnInfo column) {
        Field field = new Field();
        field.setName(cleanupFieldName(column));
        field.setDataType(dataTypeFor(column));
        Storage storage = new Storage();
        // JAXB model flags are strings, so booleans are written as "True" or "False".
        storage.setGlobal(column.isGlobal() ? "True" : "False");
        storage.setMaxRepetition(column.getMaxRepetitions());
        storage.setIndex(column.isIndexed() ? "None" : "None");
        storage.setAutoIndex("True");
        storage.setIndexLanguage("English");
        field.setStorage(storage);
        // For calculated fields, the column's default value is used as the formula. A null default
        // becomes the empty-string literal, and results are stored.
        if (column.isCalculation()) {
            field.setFieldType("Calculated");
            Calculation calc = new Calculation();
            String calcString = column.getDefaultValue();
            if (calcString == null) calcString = "\"\"";
            calc.setContent(calcString);
            field.setCalculation(calc);
            field.getStorage().setStoreCalculationResults("True");
        } else {
            field.setFieldType("Normal");
        }

        // Columns without comment text get a generic comment, so every field carries one.
        if (StringUtils.isEmpty(column.getComment()))
            field.setComment("Auto-generated field from MirrorSync");
        else
            field.setComment(column.getComment());
        // The id comes from the caller, which keeps it unique within the table.
        field.setId(newId);
        return field;
    }

    /**
     * Validates only during data entry, with not-empty and strict both on and every other check
     * off. Callers may change these values on the returned object.
     */
    private Validation _createStrictNotEmptyValidation() {
        Validation validation = new Validation();
        validation.setMessage("False");
        validation.setMaxLength("False");
        validation.setValuelist("False");
        validation.setAlwaysValidateCalculation("False");
        validation.setType("OnlyDuringDataEntry");
        NotEmpty notEmpty = new NotEmpty();
        notEmpty.setValue("True");
        validation.setNotEmpty(notEmpty);
        StrictValidation strictValidation = new StrictValidation();
        strictValidation.setValue("True");
        validation.setStrictValidation(strictValidation);
        return validation;
    }

    /**
     * Base auto-enter with all options off and editing blocked. Callers then add a serial, a
     * calculation or a timestamp value and may allow editing.
     */
    private AutoEnter _createAutoEnter() {
        AutoEnter autoEnter = new AutoEnter();
        autoEnter.setAllowEditing("False");
        autoEnter.setConstant("False");
        autoEnter.setFurigana("False");
        autoEnter.setXlookup("False");
        autoEnter.setConstantData("");
        return autoEnter;
    }

    private String dataTypeFor(ColumnInfo columnInfo) {
        // The first matching flag wins, so a column flagged as both number and date maps to
        // Number.
        if (columnInfo.isNumber())
            return "Number";
        else if (columnInfo.isDate())
            return "Date";
        else if (columnInfo.isTime())
            return "Time";
        else if (columnInfo.isTimestamp())
            return "TimeStamp";
        else if (columnInfo.isBinary())
            return "Binary";

        // Both text columns and unrecognised columns become Text, but only unrecognised ones are
        // logged.
        if (!columnInfo.isText()) {
            log.warning("Column is not any known datatype; will treat as text: " + columnInfo);
        }

        return "Text";
    }

    private String cleanupTableName(String tableName) {
        // TODO:  Should I trim anything from the table name? Not for now...
        return tableName;
    }

    private String cleanupFieldName(ColumnInfo columnInfo) {
        // TODO:  Should I trim anything from the field name? Not for now...
        return columnInfo.getName();
    }
}
