package eu.jaldato.vprotect.engine.datamanager.cbt;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/** A changed block of a disk: where it starts and how long it is. */
@Getter
@EqualsAndHashCode
@ToString
@RequiredArgsConstructor
public class CbtRecord {
    private final long offset;
    private final long length;
}
