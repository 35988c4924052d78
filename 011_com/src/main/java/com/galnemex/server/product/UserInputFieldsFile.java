/*
 * Holds an ordered list of UserInputField entries and converts it to and from JSON, read from or
 * written to a file whose name must start with FILE_NAME_PREFIX and end with FILE_NAME_EXTENSION.
 * Loading goes through fromJsonObject, which checks a magic pattern under one of two key sets
 * chosen by the stored useShortNames flag and then replaces the whole list. toJsonObject writes
 * that flag, so both forms read back. Index-based methods edit, reorder and remove entries in
 * place. The project, test plan and file name context lives only in memory and never enters the
 * JSON.
 */
package com.galnemex.server.product;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

import org.apache.commons.io.FileUtils;

public class UserInputFieldsFile {


        public final static String FILE_NAME_PREFIX    = "InputFields_";
        public final static String FILE_NAME_EXTENSION = ".json";

        private static final String MAGIC_PATTERN      = "UserInputFields";


        /**
         * Order matters: it is the order written to JSON, the order isEqualTo compares, and the
         * index space for every index-based method.
         */
        private final ArrayList<UserInputField> userInputFieldList = new ArrayList<>();

        // Transient fields (not stored in any file)
        long projectId     = -1;
        /**
         * Like projectId above, these keep -1 or an empty string, meaning no context, until
         * setTransientContext sets them.
         */
        String projectName = "";
        long testplanId    = -1;
        String testplanName= "";

        String fileName    = "";

        // ---------------------------------------

        public UserInputFieldsFile() {
        }

        /**
         * The name check runs before any read, so a wrongly named file is rejected without
         * touching the disk. The content is read as UTF-8 and must parse to a JSON object,
         * otherwise asObject throws.
         */
        public UserInputFieldsFile(File file) throws IOException {
            if (!file.getName().startsWith(FILE_NAME_PREFIX) || !file.getName().endsWith(FILE_NAME_EXTENSION)) {
                throw new IllegalArgumentException("Invalid file name");
            }

            String fileContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);

            JsonValue jsonValue = Json.parse(fileContent);
            fromJsonObject(jsonValue.asObject());
        }

        // ---------------------------------------

        public void addUserInputField(UserInputField userInputField) {
            userInputFieldList.add(userInputField);
        }

        public void removeUserInputField(int index) {
            userInputFieldList.remove(index);
        }

        /**
         * Swaps the entry with its predecessor, e.g. [A, B, C] with index 2 becomes [A, C, B].
         * Index 0 is already first and is left as is, while an index outside the list makes
         * Collections.swap throw.
         */
        public void moveUserInputFieldUp(int index) {
            if (index == 0) {
                return;
            }
            Collections.swap(userInputFieldList, index, index-1);
        }

        /**
         * Mirror of moveUserInputFieldUp: [A, B, C] with index 0 becomes [B, A, C], and the last
         * index is left alone.
         */
        public void moveUserInputFieldDown(int index) {
            if (index == userInputFieldList.size() - 1) {
                return;
            }
            Collections.swap(userInputFieldList, index, index+1);
        }

        public UserInputField getUserInputField(int index) {
            return userInputFieldList.get(index);
        }

        /**
         * Any value the user had entered as currentValue is discarded, so after an edit the field
         * starts again from its new default.
         */
        public void modifyUserInputField(int index, String label, String variableName, String inputType, String defaultValue) {
            UserInputField userInputField = userInputFieldList.get(index);

            userInputField.setLabel(label);
            userInputField.setVariableName(variableName);
            userInputField.setInputType(inputType);
            userInputField.setDefaultValue(defaultValue);

            // Also copy defaultValue to currentValue
            userInputField.setCurrentValue(defaultValue);
        }

        /**
         * Returns the internal list itself, not a copy, so callers that add, remove or reorder
         * through it change this object directly.
         */
        public List<UserInputField> getUserInputFieldList() {
            return userInputFieldList;
        }

        public void clearAllUserInputFields() {
            userInputFieldList.clear();
        }

        // ---------------------------------------

        public void fromJsonObject(JsonObject jsonObject) {

            JsonArray userInputFieldsArray;

            // A missing flag defaults to false, so objects without it are expected to use the long
            // key names.
            boolean useShortNames = jsonObject.getBoolean("useShortNames", false);
            if (!useShortNames) {
                String magicPattern = jsonObject.getString("magicPattern", "");
                // A missing magic key reads as an empty string and fails this check too.
                if (magicPattern.compareTo(UserInputFieldsFile.MAGIC_PATTERN) != 0) {
                    throw new IllegalArgumentException("Invalid magic pattern");
                }
                jsonObject.getString("productVersion", "");
                userInputFieldsArray = jsonObject.get("userInputFieldsArray").asArray();
            } else {
                String magicPattern2 = jsonObject.getString("mP", "");
                if (magicPattern2.compareTo(UserInputFieldsFile.MAGIC_PATTERN) != 0) {
                    throw new IllegalArgumentException("Invalid magic pattern");
                }
                jsonObject.getString("pV", "");
                userInputFieldsArray = jsonObject.get("uifArray").asArray();
            }

            // Clearing comes only after the magic check, so a rejected object leaves the current
            // entries untouched. If an item later fails to convert, the list keeps only the items
            // added before it.
            userInputFieldList.clear();

            for (JsonValue jsonValue : userInputFieldsArray) {
                JsonObject itemObject = jsonValue.asObject();

                UserInputField userInputField = new UserInputField(itemObject);  // Add to userInputFieldList -----------
                userInputFieldList.add(userInputField);
            }
        }

        /**
         * Example: true gives the keys useShortNames, mP, pV and uifArray, while false gives
         * useShortNames, magicPattern, productVersion and userInputFieldsArray. Each entry is
         * converted with the same flag.
         */
        public JsonObject toJsonObject(boolean useShortNames) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.add("useShortNames", useShortNames);

            JsonArray userInputFieldsArray = new JsonArray();
            for (UserInputField userInputField : userInputFieldList) {
                userInputFieldsArray.add(userInputField.toJsonObject(useShortNames));
            }

            if (!useShortNames) {
                jsonObject.add("magicPattern",  UserInputFieldsFile.MAGIC_PATTERN);
                jsonObject.add("productVersion","4.7.4");
                jsonObject.add("userInputFieldsArray", userInputFieldsArray);
            } else {
                jsonObject.add("mP", UserInputFieldsFile.MAGIC_PATTERN);
                jsonObject.add("pV", "4.7.4");
                jsonObject.add("uifArray", userInputFieldsArray);
            }

            return jsonObject;
        }

        /**
         * Applies the same name rule as the file constructor and always writes the long key form,
         * so a written file reads back through that constructor.
         */
        public void writeToFile(File file) throws IOException {
            if (!file.getName().startsWith(FILE_NAME_PREFIX) || !file.getName().endsWith(FILE_NAME_EXTENSION)) {
                throw new IllegalArgumentException("Invalid file name");
            }

            FileUtils.write(file, toJsonObject(false).toString(), StandardCharsets.UTF_8);
        }

        // -----------------------------------------------------

        public boolean isEqualTo(UserInputFieldsFile otherUserInputFieldsFile) {
            // Entries are compared pairwise by position, so the same fields in another order, e.g.
            // [A, B] against [B, A], count as different. Transient context is not compared.
            if (this.userInputFieldList.size() != otherUserInputFieldsFile.userInputFieldList.size()) {
                return false;
            }
            for (int x = 0; x < this.userInputFieldList.size(); x++) {
                UserInputField thisField  = this.userInputFieldList.get(x);
                UserInputField otherFiled = otherUserInputFieldsFile.userInputFieldList.get(x);
                if (!thisField.isEqualTo(otherFiled)) {
                    return false;    // Difference detected -----------------------
                }
            }

            return true;
        }


        // ------------------------------------------------------------------

        public void setTransientContext(
                long projectId,
                String projectName,
                long testplanId,
                String testplanName,
                String fileName) {
            // Null strings become empty ones so the getters and getTransientContextObject return
            // empty text rather than null.
            if (projectName == null) {  // Prevent NPE
                projectName = "";
            }
            if (testplanName == null) {
                testplanName = "";
            }
            if (fileName == null) {
                fileName = "";
            }

            this.projectId    = projectId;
            this.projectName  = projectName;
            this.testplanId   = testplanId;
            this.testplanName = testplanName;
            this.fileName     = fileName;
        }

        public long getTransientProjectId() {
            return projectId;
        }

        public String getTransientProjectName() {
            return projectName;
        }

        public long getTransientTestplanId() {
            return testplanId;
        }

        public String getTransientTestplanName() {
            return testplanName;
        }

        public String getTransientFileName() {
            return this.fileName;
        }

        public JsonObject getTransientContextObject() {
            // Builds a fresh object from the in-memory context on each call, separate from the
            // persisted form made by toJsonObject.
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("projectId",    this.projectId);
            jsonObject.add("projectName",  this.projectName);
            jsonObject.add("testplanId",   this.testplanId);
            jsonObject.add("testplanName", this.testplanName);
            jsonObject.add("fileName",     this.fileName);
            return jsonObject;
        }
    }
