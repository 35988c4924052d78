/*
 * Builds a GitHubTarget with an owner, a repository and pull request number 42L. It reads each
 * back and checks that toBuilder().build() is equal to the original.
 */
package software.amazon.awssdk.services.continuum.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GitHubTargetTest {
    @Test
    void buildsReadsBackAndCopies() {
        GitHubTarget m = GitHubTarget.builder().owner("octo").repository("repo").pullRequestNumber(42L).build();
        assertEquals("octo", m.owner());
        assertEquals("repo", m.repository());
        assertEquals(42L, m.pullRequestNumber());
        assertEquals(m, m.toBuilder().build());
    }
}
