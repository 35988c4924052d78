package com.galnemex.tools.lib;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.List;

/**
 * Example plug-in for SourceCodeModifierPluginExecute: replaces each occurrence of its first input
 * value in the source code by the second.
 */
public class ExampleSourceCodeModifierPlugin implements SourceCodeModifierPluginInterface {

    @Override
    public void setLog(LogAdapterInterface log) {
    }

    @Override
    public String onExecute(String pluginClassName, String inputSourceCode, List<String> onExecuteInputValues) {
        return inputSourceCode.replace(onExecuteInputValues.get(0), onExecuteInputValues.get(1));
    }
}
