package com.dorsarix.swputil;

import java.util.Arrays;

/**
 * Command line of the packing tool: -i INPUT [-o OUTPUT] [-abencalg N] and any further key=value
 * settings, which ConfigMapParser applies to a task config.
 */
public class SWPCmdLineParser {
    private final String[] mArgs;
    private String mInputFilePath = null;
    private String mOutputFilePath = null;
    // 默认1
    private int mAbEncAlgIndex = 1;

    public SWPCmdLineParser(String[] args) {
        mArgs = args == null ? new String[0] : args;
        for (int i = 0; i < mArgs.length; i++) {
            String value = i + 1 < mArgs.length ? mArgs[i + 1] : null;
            if (value == null) {
                break;
            }
            switch (mArgs[i]) {
                case "-i":
                    mInputFilePath = value;
                    i++;
                    break;
                case "-o":
                    mOutputFilePath = value;
                    i++;
                    break;
                case "-abencalg":
                    mAbEncAlgIndex = Integer.parseInt(value);
                    i++;
                    break;
                default:
                    break;
            }
        }
    }

    public String getInputFilePath() {
        return mInputFilePath;
    }

    public String getOutputFilePath() {
        return mOutputFilePath;
    }

    public int getAbEncAlgIndex() {
        return mAbEncAlgIndex;
    }

    /** The whole command line, arguments separated by single spaces. */
    public String getCmdLineString() {
        return String.join(" ", Arrays.asList(mArgs));
    }
}
