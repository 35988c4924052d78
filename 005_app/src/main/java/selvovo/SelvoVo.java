/*
 * Abstract base with no members for the SelvoVo variants the config transformer builds.
 */
package selvovo;

import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public abstract class SelvoVo {}
