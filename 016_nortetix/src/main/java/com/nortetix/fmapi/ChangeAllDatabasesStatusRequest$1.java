/*
 * Builds the future that reports when a status change on all databases has taken effect. If the
 * owner's checkResult flag is set, a background thread lists the databases once a second until
 * every one reports a status its newStatus accepts, and completes with that listing. Otherwise it
 * lists the databases once and completes at once. The thread and the latest listing are kept in
 * fields so that the future's cancel can log the last listing and interrupt the poller.
 */
package com.nortetix.fmapi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

class ChangeAllDatabasesStatusRequest$1 extends ExecuteResult<CompletableFuture<Collection<Database>>> {
    /**
     * Stays null unless checkResult started the polling thread, so cancel interrupts only in that
     * case.
     */
    Thread thread = null;
    /**
     * Written by the polling thread on each pass and read by cancel for its log message.
     */
    Collection<Database> updatedStatus;
    final AdminClient adminClient;
    final HttpURLConnection connection;
    final ChangeAllDatabasesStatusRequest owner;

    ChangeAllDatabasesStatusRequest$1(ChangeAllDatabasesStatusRequest owner, HttpURLConnection resultConnection, ApiRequest request, String description, AdminClient adminClient, HttpURLConnection connection) {
        super(resultConnection, request, description);
        this.owner = owner;
        this.adminClient = adminClient;
        this.connection = connection;
    }

    public CompletableFuture<Collection<Database>> parse() {
        // Overrides cancel to log the pending change and, when interruption is allowed, interrupt
        // the poller. An interrupt during the sleep throws InterruptedException, which the catch
        // below turns into an exceptional completion.
        CompletableFuture<Collection<Database>> result = new CompletableFuture<Collection<Database>>() {
            public boolean cancel(boolean mayInterruptIfRunning) {
                ChangeAllDatabasesStatusRequest.log.warning("CompletableFuture canceled while waiting for status change to " + owner.newStatus + " on FileMaker Server " + adminClient.getServer() + " while waiting for status to change to " + Arrays.toString(owner.newStatus.expectedStatus) + "\nLast status update while waiting: " + updatedStatus);
                if (mayInterruptIfRunning && thread != null) {
                    ChangeAllDatabasesStatusRequest.log.info("Interrupting thread " + thread);
                    thread.interrupt();
                }

                return true;
            }
        };
        if (this.owner.checkResult) {
            this.thread = new Thread("Wait for database " + this.owner.newStatus + " operation to complete") {
                public void run() {
                    try {
                        // Poll the database list once a second until every database reaches the expected status
                        while(true) {
                            ChangeAllDatabasesStatusRequest$1.this.updatedStatus = (Collection) (new ListDatabasesRequest()).execute(ChangeAllDatabasesStatusRequest$1.this.adminClient).parse();
                            // allMatch is true for an empty listing, so a server with no databases
                            // completes on the first pass.
                            boolean finished = ChangeAllDatabasesStatusRequest$1.this.updatedStatus.stream().allMatch((db) -> {
                                return ChangeAllDatabasesStatusRequest$1.this.owner.newStatus.isExpected(db.getStatus());
                            });
                            if (finished) {
                                result.complete(ChangeAllDatabasesStatusRequest$1.this.updatedStatus);
                                return;
                            }

                            // Runs after the finished check, so an encrypted database without a
                            // saved key fails the wait only while some database is still not in an
                            // expected status. It fails only when the target is OPENED. For
                            // example, one closed encrypted file with no saved key makes an OPENED
                            // request fail on its first poll, while a CLOSED request keeps
                            // waiting.
                            Optional<Database> encryptedDb = ChangeAllDatabasesStatusRequest$1.this.updatedStatus.stream().filter((db) -> {
                                return db.isEncrypted() && !db.isHasSavedDecryptKey();
                            }).findAny();
                            if (encryptedDb.isPresent() && ChangeAllDatabasesStatusRequest$1.this.owner.newStatus == ChangeDatabaseStatusRequest.Status.OPENED) {
                                result.completeExceptionally(new MissingEncryptionKeyException("One or more databases (first occurrence '" + ((Database)encryptedDb.get()).getDatabaseName() + "') is encrypted and has no saved key. These must be opened manually.", ChangeAllDatabasesStatusRequest$1.this.connection.getURL()));
                                return;
                            }
                            // Waits one second (1000 ms) between listings.
                            Thread.sleep(1000L);
                        }
                    } catch (Throwable t) {
                        result.completeExceptionally(t);
                    }

                }
            };
            this.thread.start();
        } else {
            // Without checkResult the single listing reflects whatever state the server reports
            // right after the request.
            try {
                Collection<Database> updatedStatus = (Collection) (new ListDatabasesRequest()).execute(this.adminClient).parse();
                result.complete(updatedStatus);
            } catch (IOException e) {
                result.completeExceptionally(e);
            }
        }

        return result;
    }
}
