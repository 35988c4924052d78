package com.nortetix.aws.ses;

import com.nortetix.aws.Signer;

/**
 * A mail sent through SES with the server's own account ({@link Signer#fromEnvironment()}), for code that has
 * no AWS credentials of its own.
 */
public class SimpleEmailProxySender extends SimpleEmailSender {
    public SimpleEmailProxySender() {
        super(Signer.fromEnvironment());
    }
}
