package com.galnemex.tools.javatest;

import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.List;

/**
 * Example plug-in for AbstractJavaTestHttpPluginExecute: onHttpRequest adds the header field named by
 * its first input value with the second as value and returns the request URL, onHttpResponse returns
 * the status code and the response content.
 */
public class ExampleHttpPlugin implements AbstractJavaTestHttpPluginInterface {

    @Override
    public void setLog(LogAdapterInterface log) {
    }

    @Override
    public List<String> onInitialize(AbstractJavaTest abstractJavaTest, AbstractJavaTestPluginContext pluginContext,
            List<String> inputValues) {
        return inputValues;
    }

    @Override
    public List<String> onHttpRequest(AbstractJavaTestPluginContext pluginContext, List<String> inputValues,
            HTTPRequest httpRequest) {
        httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(inputValues.get(0), inputValues.get(1));
        return List.of(httpRequest.getUrl());
    }

    @Override
    public List<String> onHttpResponse(AbstractJavaTestPluginContext pluginContext, List<String> inputValues,
            HTTPResponse httpResponse) throws Exception {
        return List.of(String.valueOf(httpResponse.getHttpStatusCode()),
                httpResponse.getHttpResponseContent().getContentAsString());
    }

    @Override
    public void onDeconstruct(AbstractJavaTestPluginContext pluginContext) {
    }
}
