/*
 * Hands values through hooks that each act alone and keep nothing between calls; the only field is
 * the log, which setLog must fill before onExecute runs, because onExecute writes to it.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Example plug-in for AbstractJavaTestPluginExecute: onInitialize joins its input values, onExecute
 * turns them to upper case and fails the session on the value "fail", onDeconstruct counts them.
 */
public class ExampleTextPlugin implements AbstractJavaTestPluginInterface {

    private LogAdapterInterface log;

    @Override
    public void setLog(LogAdapterInterface log) {
        this.log = log;
    }

    @Override
    public List<String> onInitialize(AbstractJavaTest abstractJavaTest, AbstractJavaTestPluginContext pluginContext,
            List<String> inputValues) {
        // Every input value becomes part of one joined output value; for example [a, b] gives
        // [a+b], and an empty list gives a single empty string.
        return List.of(String.join("+", inputValues));
    }

    @Override
    public List<String> onExecute(AbstractJavaTestPluginContext pluginContext, List<String> inputValues)
            throws AbstractJavaTestPluginSessionFailedException {
        List<String> output = new ArrayList<>();
        for (String value : inputValues) {
            // The check comes before the log call, so a failing session logs nothing, and the
            // upper-cased values gathered before "fail" are lost with the exception.
            if (value.equals("fail"))
                throw new AbstractJavaTestPluginSessionFailedException("input value 'fail'");
            output.add(value.toUpperCase());
        }
        log.message(7, "upper-cased " + output.size() + " values");
        return output;
    }

    @Override
    public List<String> onDeconstruct(AbstractJavaTestPluginContext pluginContext, List<String> inputValues) {
        return List.of(String.valueOf(inputValues.size()));
    }
}
