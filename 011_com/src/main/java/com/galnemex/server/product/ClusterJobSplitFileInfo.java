/*
 * Describes one file that a cluster job splits, with its file name, its split algorithm and an
 * optional line comment. Both constructors reject a bad file name and any algorithm outside the
 * fixed set, so every built object holds a valid pair. toJsonObject writes the same three keys
 * that the JSON constructor reads back.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class ClusterJobSplitFileInfo
{
    /**
     * Allowed algorithms; the lookup is exact, so "Linear" or "loadfactor" is rejected.
     */
    public static final HashSet<String> VALID_SPLIT_ALGORITHM_SET = new HashSet<>(Arrays.asList(
            "linear",
            "loadFactor"));

    private final String fileName;
    private final String splitAlgorithm;
    private final String lineComment;


    public ClusterJobSplitFileInfo(String fileName, String splitAlgorithm, String lineComment)
    {
        if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
        {
            throw new IllegalArgumentException("Illegal file name");
        }
        if(VALID_SPLIT_ALGORITHM_SET.contains(splitAlgorithm) == false)
        {
            throw new IllegalArgumentException("Invalid split algorithm");
        }

        this.fileName = fileName;
        this.splitAlgorithm = splitAlgorithm;
        // The line comment is stored without any check.
        this.lineComment = lineComment;
    }

    public ClusterJobSplitFileInfo(JsonObject o)
    {
        // Missing keys become empty strings; an empty algorithm is not in the set, so JSON without
        // "splitAlgorithm" always throws below.
        this.fileName = o.getString("fileName", "");
        this.splitAlgorithm = o.getString("splitAlgorithm", "");
        this.lineComment = o.getString("lineComment", "");

        if(VerifyBasicInput.verifyFileOrDirectoryName(this.fileName) == false)
        {
            throw new IllegalArgumentException("Illegal file name");
        }
        if(VALID_SPLIT_ALGORITHM_SET.contains(this.splitAlgorithm) == false)
        {
            throw new IllegalArgumentException("Invalid split algorithm");
        }
    }

    public String getFileName()
    {
        return this.fileName;
    }

    public String getSplitAlgorithm()
    {
        return this.splitAlgorithm;
    }

    public String getLineComment()
    {
        return this.lineComment;
    }

    public JsonObject toJsonObject()
    {
        JsonObject o = new JsonObject();
        o.add("fileName", this.fileName);
        o.add("splitAlgorithm", this.splitAlgorithm);
        o.add("lineComment", this.lineComment);
        return o;
    }
}
