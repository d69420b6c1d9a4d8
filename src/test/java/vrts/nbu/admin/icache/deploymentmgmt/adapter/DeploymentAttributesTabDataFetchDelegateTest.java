/*
 * Starts a server portal, runs getData on DeploymentAttributesTabDataFetchDelegate and waits for
 * its listener callback, then checks that no background task reported an exception and what client
 * and server lists the event carries.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentAttributesTabDataListener;
import vrts.shared.server.StandInLogin;

/**
 * The hosts a deployment policy's dialog offers to add: the policies' clients with their
 * hardware and OS, and the servers that can deploy, the master among them (server packages take only it).
 */
class DeploymentAttributesTabDataFetchDelegateTest {

    @Test
    void fetchesThePolicyClientsAndTheServersThatCanDeploy() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PortalControl.createServerPortal(null, login.subject, "localhost");
            CompletableFuture<DeploymentAttributesTabDataFetchEvent> done = new CompletableFuture<>();
            // A one-slot array holder lets the anonymous listener store the exceptions, since it
            // cannot assign a local variable.
            PortalExceptionEvent[][] failures = new PortalExceptionEvent[1][];
            new DeploymentAttributesTabDataFetchDelegate(login.subject, "localhost").getData(new IDeploymentAttributesTabDataListener() {
                public void backgroundTasksFinished(DeploymentAttributesTabDataFetchEvent event, PortalExceptionEvent[] exceptions) {
                    failures[0] = exceptions;
                    done.complete(event);
                }
                public void timedOutError() {
                    // Completing exceptionally makes done.get below throw instead of waiting out
                    // the 60 seconds.
                    done.completeExceptionally(new AssertionError("timed out"));
                }
                public void mediaServerFound(int index) {
                }
            });
            DeploymentAttributesTabDataFetchEvent event = done.get(60, TimeUnit.SECONDS);
            // The exceptions array must have exactly seven entries and all of them null.
            assertArrayEquals(new PortalExceptionEvent[7], failures[0]);
            Client client1 = event.getPolicyClientsList().stream().filter(c -> c.getName().equals("client1")).findFirst().get();
            // Hardware Linux and OS RedHat, joined with a space.
            assertEquals("Linux RedHat", client1.getHardwareType() + " " + client1.getOS());
            // Set.of also throws IllegalArgumentException if the returned array holds a server
            // twice, so duplicates fail the test.
            assertEquals(Set.of(login.master.getMasterName(), "media1", "media2"), Set.of(event.getDeploymentMediaServers()));
            // Pairs with createServerPortal at the start.
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
